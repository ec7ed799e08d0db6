package com.brimedor.smartbulb2.util;

import android.graphics.Color;

import java.util.Random;

/**
 * Utility methods for working with colors.
 */
public class ColorUtils {

    public static final String tag = ColorUtils.class.getName();

    /**
     * Sets the color brightness given a color and a brightness level between 0 and 100 (both
     * inclusive)
     *
     * @param color      Color to be changed
     * @param brightness Percentage of brightness
     */
    public static int setBrightness(int color, int brightness) {
        // Hue and saturation are kept and only the HSV value is replaced, so the result keeps the
        // same tint.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Not clamped: 50 gives a value of 0.5. The result is always fully opaque, whatever alpha
        // the input had.
        hsv[2] = brightness / 100f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Gets the color brightness in percentage from a given color.
     *
     * @param color To read the brightness from
     * @return Brightness from the given color as a percentage
     */
    public static int getBrightness(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Truncates rather than rounds, so a value of 0.996 reads back as 99, not 100.
        return (int) (hsv[2] * 100);
    }

    /**
     * Generates a random color
     *
     * @return Random color
     */
    public static int randomColor() {
        Random r = new Random();
        // Each channel is 0 to 255 inclusive, and the color is fully opaque.
        return Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256));
    }

    /**
     * The color at a level from 0 to 255 (the music and disco beats): 255 is full brightness.
     */
    public static int applyBrightness(int color, int level) {
        return setBrightness(color, level * 100 / 255);
    }

    public static int withLevel(int color, int level) {
        return applyBrightness(color, level);
    }

    /**
     * The disco beat changes the color as well as the level.
     */
    public static int getCurrentColor() {
        return randomColor();
    }

    /**
     * The music beat sets the level of white light.
     */
    public static int baseColor() {
        return Color.WHITE;
    }
}
