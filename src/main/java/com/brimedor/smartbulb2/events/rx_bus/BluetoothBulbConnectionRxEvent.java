/*
 * Connection-result event for a Bulb, built one of two ways: with a connected flag for a normal
 * outcome, or with a Throwable for a failure.
 */
package com.brimedor.smartbulb2.events.rx_bus;

import com.brimedor.smartbulb2.model.Bulb;

public class BluetoothBulbConnectionRxEvent {
    public final boolean isException;
    public final boolean isConnected;
    public final Bulb bulb;
    public final Throwable throwable;

    /**
     * Normal outcome: isException is false and throwable is null.
     */
    public BluetoothBulbConnectionRxEvent(Bulb bulb, boolean isConnected) {
        this.bulb = bulb;
        this.isConnected = isConnected;
        this.isException = false;
        this.throwable = null;
    }

    /**
     * Failure outcome: isConnected is forced false and isException is true, even if the passed
     * throwable is null.
     */
    public BluetoothBulbConnectionRxEvent(Bulb bulb, Throwable throwable) {
        this.bulb = bulb;
        this.isConnected = false;
        this.isException = true;
        this.throwable = throwable;
    }
}
