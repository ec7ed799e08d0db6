/*
 * Event with one boolean, read through isStartScan, fixed at construction and never changed.
 */
package com.brimedor.smartbulb2.events;

public class BluetoothScanEvent {
    private final boolean isStartScan;

    public BluetoothScanEvent(final boolean isStartScan) {
        this.isStartScan = isStartScan;
    }

    public boolean isStartScan() {
        return isStartScan;
    }
}
