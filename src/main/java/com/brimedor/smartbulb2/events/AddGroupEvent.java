/*
 * Empty marker event with no fields; subscribers react to its type alone.
 */
package com.brimedor.smartbulb2.events;

public class AddGroupEvent {

}
