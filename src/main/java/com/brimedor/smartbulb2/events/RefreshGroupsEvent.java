/*
 * Empty marker event; subscribers react to its type, as it holds nothing.
 */
package com.brimedor.smartbulb2.events;

public class RefreshGroupsEvent {

}
