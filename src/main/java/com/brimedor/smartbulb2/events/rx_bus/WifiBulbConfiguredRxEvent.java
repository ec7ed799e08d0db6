/*
 * Event carrying one Bulb reference, fixed at construction and never reassigned.
 */
package com.brimedor.smartbulb2.events.rx_bus;

import com.brimedor.smartbulb2.model.Bulb;

public class WifiBulbConfiguredRxEvent {
    public final Bulb bulb;

    public WifiBulbConfiguredRxEvent(Bulb bulb) {
        this.bulb = bulb;
    }
}
