/*
 * Event carrying a WifiController, a Bulb and its TimerSchedule list. The list is kept as the same
 * reference passed in, not copied.
 */
package com.brimedor.smartbulb2.events.rx_bus;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.device.wifi.WifiController;

import java.util.List;

public class WifiBulbTimersRxEvent {
    public final WifiController controller;
    public final Bulb bulb;
    public final List<TimerSchedule> timers;

    public WifiBulbTimersRxEvent(WifiController controller, Bulb bulb, List<TimerSchedule> timers) {
        this.controller = controller;
        this.bulb = bulb;
        this.timers = timers;
    }
}
