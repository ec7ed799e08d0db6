/*
 * Empty marker event; it carries no data, only its type.
 */
package com.brimedor.smartbulb2.events;

public class RefreshBulbsEvent {
}
