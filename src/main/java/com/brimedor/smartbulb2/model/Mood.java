package com.brimedor.smartbulb2.model;

import java.io.Serializable;

/**
 * A built-in light mood: a few colours the bulb cycles through. name picks the title string
 * moods_m_ + name, image names the mood's drawable, and data is the payload that the device layers
 * frame for their bulbs (0x99 … 0xFF 0x66 over Bluetooth, 0x51 … 0xFF 0x0F over Wi-Fi): the colours
 * as red, green, blue bytes, then the speed and the transition, as in a custom mode.
 */
public class Mood implements Serializable {

    public static final Mood ALL[] = new Mood[]{
            new Mood("relax", 0x2040FF, 0x00A0A0, 0x4000C0),
            new Mood("romance", 0xFF0040, 0xC00080, 0xFF4000),
            new Mood("party", 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00),
            new Mood("reading", 0xFFE0A0, 0xFFF0C0),
            new Mood("sunset", 0xFF6000, 0xFF2000, 0xC00040),
            new Mood("forest", 0x00C000, 0x60FF00, 0x008040)
    };

    private static final byte SPEED = 50;
    private static final byte TRANSITION = 58;

    public final String name;
    public final String image;
    public final byte[] data;

    public Mood(String name, int... colors) {
        this.name = name;
        this.image = "mood_" + name;
        data = new byte[colors.length * 3 + 2];
        for (int i = 0; i < colors.length; i++) {
            data[i * 3] = (byte) (colors[i] >> 16);
            data[i * 3 + 1] = (byte) (colors[i] >> 8);
            data[i * 3 + 2] = (byte) colors[i];
        }
        data[data.length - 2] = SPEED;
        data[data.length - 1] = TRANSITION;
    }

    /**
     * Moods are equal by name.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Mood && name.equals(((Mood) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
