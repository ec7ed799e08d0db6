package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

import java.util.List;

import rx.Observable;

/**
 * The music and disco tabs' brightness commands: each is the colour at the level the beat gives,
 * sent as ColorCommands sends a colour.
 */
final class BulbCommands {

    private BulbCommands() {
    }

    static Observable<byte[]> brightnessCommand(int color) {
        return ColorCommands.setColor(color);
    }

    static Observable<byte[]> brightnessCommand(int color, List<Bulb> bulbs) {
        return ColorCommands.setColor(color, bulbs);
    }

    static Observable<byte[]> forAll(int color) {
        return ColorCommands.setColor(color);
    }

    static Observable<byte[]> forBulbs(int color, List<Bulb> bulbs) {
        return ColorCommands.setColor(color, bulbs);
    }
}
