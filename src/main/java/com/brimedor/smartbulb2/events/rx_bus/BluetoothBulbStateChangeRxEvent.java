/*
 * Event pairing a Bulb with its BulbInfo. Both references are stored as given and never
 * reassigned.
 */
package com.brimedor.smartbulb2.events.rx_bus;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbInfo;

public class BluetoothBulbStateChangeRxEvent {
    public final Bulb bulb;
    public final BulbInfo bulbInfo;

    public BluetoothBulbStateChangeRxEvent(Bulb bulb, BulbInfo bulbInfo) {
        this.bulb = bulb;
        this.bulbInfo = bulbInfo;
    }
}
