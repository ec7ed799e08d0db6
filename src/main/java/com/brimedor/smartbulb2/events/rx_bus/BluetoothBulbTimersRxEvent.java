/*
 * Event carrying a BLE device, a Bulb and a list of TimerSchedule entries. The list is stored
 * uncopied, so changes made through another reference to it show up here.
 */
package com.brimedor.smartbulb2.events.rx_bus;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.device.ble.BleBulbDevice;

import java.util.List;

public class BluetoothBulbTimersRxEvent {
    public final BleBulbDevice controller;
    public final Bulb bulb;
    public final List<TimerSchedule> timers;

    public BluetoothBulbTimersRxEvent(BleBulbDevice controller, Bulb bulb, List<TimerSchedule> timers) {
        this.controller = controller;
        this.bulb = bulb;
        this.timers = timers;
    }
}
