/*
 * Empty marker event for the Rx bus, carrying nothing beyond its type.
 */
package com.brimedor.smartbulb2.events.rx_bus;

public class WifiBulbConfiguringDialogCompletionRxEvent {
}
