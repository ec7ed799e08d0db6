/*
 * Empty marker event for the Rx bus, with no fields at all.
 */
package com.brimedor.smartbulb2.events.rx_bus;

public class AccountInfoChangedRxEvent {
}
