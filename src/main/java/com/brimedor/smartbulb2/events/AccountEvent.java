/*
 * Empty marker event whose type alone is the signal; it carries no data.
 */
package com.brimedor.smartbulb2.events;

public class AccountEvent {
}
