/*
 * Event carrying one Bulb reference, set once at construction.
 */
package com.brimedor.smartbulb2.events;

import com.brimedor.smartbulb2.model.Bulb;

public class BulbEvent {
    public final Bulb bulb;

    public BulbEvent(final Bulb bulb) {
        this.bulb = bulb;
    }
}
