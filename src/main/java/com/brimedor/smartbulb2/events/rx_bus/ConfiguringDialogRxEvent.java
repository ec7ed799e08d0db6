/*
 * Event telling whether a dialog should show, with a lastingTime value.
 */
package com.brimedor.smartbulb2.events.rx_bus;

public class ConfiguringDialogRxEvent {
    public final boolean isShow;
    public final long lastingTime;

    /**
     * When no duration is given, lastingTime is 0.
     */
    public ConfiguringDialogRxEvent(boolean isShow) {
        this.isShow = isShow;
        this.lastingTime = 0L;
    }

    public ConfiguringDialogRxEvent(boolean isShow, long lastingTime) {
        this.isShow = isShow;
        this.lastingTime = lastingTime;
    }
}
