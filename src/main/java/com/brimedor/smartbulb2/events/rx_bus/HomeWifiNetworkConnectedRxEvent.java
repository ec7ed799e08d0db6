/*
 * Empty marker event for the Rx bus; it holds no data.
 */
package com.brimedor.smartbulb2.events.rx_bus;

public class HomeWifiNetworkConnectedRxEvent {
}
