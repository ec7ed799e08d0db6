/*
 * Resolves the day or night palette for the current DialogTheme mode and caches one instance per
 * mode in static fields, so repeated lookups return the same object.
 */
package com.brimedor.smartbulb2.ui.help;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.brimedor.smartbulb2.R;

public class ThemeColors {

    private static ThemeColors dayColors;
    private static ThemeColors nightColors;

    public final boolean isDay;
    public final int textColor;
    public final int backgroundColor;
    public final int itemBackgroundColor;
    /** The help pages' names for the item and page backgrounds. */
    public final int containerColor;
    public final int rootColor;

    /**
     * Each palette is resolved on the first call for its mode, using that call's context; later
     * calls ignore their context. Switching the mode back and forth just alternates between the
     * two cached objects.
     */
    public static ThemeColors forCurrentMode(Context context) {
        if (DialogTheme.getMode() == 0) {
            if (dayColors == null) dayColors = createDay(context);
            return dayColors;
        } else {
            if (nightColors == null) nightColors = createNight(context);
            return nightColors;
        }
    }

    private static ThemeColors createDay(Context context) {
        return new ThemeColors(true,
                ContextCompat.getColor(context, R.color.dayTextColor),
                ContextCompat.getColor(context, R.color.dayBackground),
                ContextCompat.getColor(context, R.color.dayItemBackground));
    }

    private static ThemeColors createNight(Context context) {
        return new ThemeColors(false,
                ContextCompat.getColor(context, R.color.nightTextColor),
                ContextCompat.getColor(context, R.color.nightBackground),
                ContextCompat.getColor(context, R.color.nightItemBackground));
    }

    /**
     * The public constructor builds an uncached palette; containerColor is always set from
     * itemBackgroundColor and rootColor from backgroundColor.
     */
    public ThemeColors(boolean isDay, int textColor, int backgroundColor, int itemBackgroundColor) {
        this.isDay = isDay;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.itemBackgroundColor = itemBackgroundColor;
        this.containerColor = itemBackgroundColor;
        this.rootColor = backgroundColor;
    }
}
