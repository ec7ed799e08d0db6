/*
 * Named light-effect programme identified by a one-byte code, with a table of twenty built-in
 * presets. Equality and hashing use only the code, so the name is a label that never affects
 * comparisons.
 */
package com.brimedor.smartbulb2.model;

import java.io.Serializable;

public class LightEffect implements Serializable {

    /**
     * Codes run without gaps in array order, so PRESETS[i].code equals 0x25 + i; for example,
     * index 11 holds 0x30.
     */
    public static final LightEffect PRESETS[] = new LightEffect[]{
            new LightEffect("g_color_01", (byte) 0x25),
            new LightEffect("g_red_02", (byte) 0x26),//red
            new LightEffect("g_green_03", (byte) 0x27),//green
            new LightEffect("g_blue_04", (byte) 0x28),//blue
            new LightEffect("g_yellow_05", (byte) 0x29),//yellow
            new LightEffect("g_cyan_06", (byte) 0x2A),//cyan
            new LightEffect("g_purple_07", (byte) 0x2B),//purple
            new LightEffect("g_white_08", (byte) 0x2C),// white
            new LightEffect("g_green_red_09", (byte) 0x2D),// green & red
            new LightEffect("g_blue_red_10", (byte) 0x2E),//red & blue
            new LightEffect("g_blue_green_11", (byte) 0x2F),//green & blue
            new LightEffect("f_color_12", (byte) 0x30),
            new LightEffect("f_red_13", (byte) 0x31),//red
            new LightEffect("f_green_14", (byte) 0x32),//green
            new LightEffect("f_blue_15", (byte) 0x33),//blue
            new LightEffect("f_yellow_16", (byte) 0x34), //yellow
            new LightEffect("f_cyan_17", (byte) 0x35),//cyan
            new LightEffect("f_purple_18", (byte) 0x36),//purple
            new LightEffect("f_white_19", (byte) 0x37),// white
            new LightEffect("j_color_20", (byte) 0x38)
    };
    public String name;
    // 一组灯光变化效果的序号 :0x25 to 0x38
    // sequence of what effect: 0x25 to 0x38
    public byte code;

    public LightEffect(String n, byte value) {
        super();
        this.name = n;
        this.code = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LightEffect that = (LightEffect) o;

        // Compares code alone, so an effect built with any name but code 0x26 equals the preset at
        // index 1.
        return code == that.code;

    }

    @Override
    public int hashCode() {
        // Every preset code is below 0x80, so the cast never goes negative for presets; 0x25
        // hashes to 37.
        return (int) code;
    }

}
