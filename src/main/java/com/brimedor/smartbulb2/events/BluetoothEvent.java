/*
 * Event carrying one int state, with a toString such as BluetoothEvent{state=2} for logging.
 */
package com.brimedor.smartbulb2.events;

public class BluetoothEvent {
    public final int state;

    public BluetoothEvent(final int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "BluetoothEvent{" + "state=" + state + '}';
    }
}
