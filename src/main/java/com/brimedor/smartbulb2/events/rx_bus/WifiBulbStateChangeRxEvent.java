/*
 * State-change event for a Bulb that also carries its WifiController. It holds either raw bytes or
 * a parsed BulbInfo: each constructor sets one and leaves the other null.
 */
package com.brimedor.smartbulb2.events.rx_bus;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.device.wifi.WifiController;

public class WifiBulbStateChangeRxEvent {
    public final WifiController controller;
    public final Bulb bulb;
    public final byte[] data;
    public final BulbInfo bulbInfo;

    /**
     * Raw form: data holds the given array and bulbInfo is null.
     */
    public WifiBulbStateChangeRxEvent(WifiController controller, Bulb bulb, byte[] data) {
        this.controller = controller;
        this.bulb = bulb;
        this.data = data;
        this.bulbInfo = null;
    }

    /**
     * Parsed form: data is null, so readers must null-check to tell the two forms apart.
     */
    public WifiBulbStateChangeRxEvent(WifiController controller, Bulb bulb, BulbInfo bulbInfo) {
        this.controller = controller;
        this.bulb = bulb;
        this.data = null;
        this.bulbInfo = bulbInfo;
    }
}
