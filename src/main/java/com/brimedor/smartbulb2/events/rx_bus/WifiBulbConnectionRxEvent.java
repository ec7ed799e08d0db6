/*
 * Connection-result event for a Bulb that also carries its WifiController, so listeners can act on
 * that controller. One constructor takes a connected flag and the other takes a Throwable.
 */
package com.brimedor.smartbulb2.events.rx_bus;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.device.wifi.WifiController;

public class WifiBulbConnectionRxEvent {
    public final boolean isException;
    public final boolean isConnected;
    public final WifiController controller;
    public final Bulb bulb;
    public final Throwable throwable;

    /**
     * Normal outcome: isException is false and throwable is null, so check isException before
     * reading throwable.
     */
    public WifiBulbConnectionRxEvent(WifiController controller, Bulb bulb, boolean isConnected) {
        this.controller = controller;
        this.bulb = bulb;
        this.isConnected = isConnected;
        this.isException = false;
        this.throwable = null;
    }

    /**
     * Failure outcome: isConnected is forced false and isException is true, whatever the throwable
     * is.
     */
    public WifiBulbConnectionRxEvent(WifiController controller, Bulb bulb, Throwable throwable) {
        this.controller = controller;
        this.bulb = bulb;
        this.isConnected = false;
        this.isException = true;
        this.throwable = throwable;
    }
}
