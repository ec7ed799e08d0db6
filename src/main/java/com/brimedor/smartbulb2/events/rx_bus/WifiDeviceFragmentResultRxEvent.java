/*
 * Result event holding a success flag and two network ids, old and new, all fixed at construction.
 */
package com.brimedor.smartbulb2.events.rx_bus;

public class WifiDeviceFragmentResultRxEvent {
    public final boolean isSuccess;
    public final int oldNetworkId;
    public final int newNetworkId;

    public WifiDeviceFragmentResultRxEvent(boolean isSuccess, int oldNetworkId, int newNetworkId) {
        this.isSuccess = isSuccess;
        this.oldNetworkId = oldNetworkId;
        this.newNetworkId = newNetworkId;
    }
}
