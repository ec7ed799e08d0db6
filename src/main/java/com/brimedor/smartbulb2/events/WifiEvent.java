/*
 * Event carrying one int state; toString yields, for example, WifiEvent{state=3} for logs.
 */
package com.brimedor.smartbulb2.events;

public class WifiEvent {
    public final int state;

    public WifiEvent(final int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "WifiEvent{" + "state=" + state + '}';
    }
}
