/*
 * Empty marker event for the Rx bus; its type alone carries meaning.
 */
package com.brimedor.smartbulb2.events.rx_bus;

public class AllPermissionsGrantedRxEvent {
}
