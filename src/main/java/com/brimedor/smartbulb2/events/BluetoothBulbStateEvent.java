/*
 * Event pairing a Bulb with a raw byte array. The array is stored uncopied, so later changes to it
 * show through.
 */
package com.brimedor.smartbulb2.events;

import com.brimedor.smartbulb2.model.Bulb;

public class BluetoothBulbStateEvent {
    public final Bulb bulb;
    public final byte[] data;

    public BluetoothBulbStateEvent(final Bulb bulb, final byte[] data) {
        this.bulb = bulb;
        this.data = data;
    }
}
