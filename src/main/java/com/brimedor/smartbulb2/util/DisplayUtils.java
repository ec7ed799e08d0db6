/*
 * Converts dp to pixels like Analytics.dpToPx, but also takes fractional dp values.
 */
package com.brimedor.smartbulb2.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
