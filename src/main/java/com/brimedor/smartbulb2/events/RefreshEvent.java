/*
 * Empty marker event with no fields; its type alone is the signal.
 */
package com.brimedor.smartbulb2.events;

public class RefreshEvent {
}
