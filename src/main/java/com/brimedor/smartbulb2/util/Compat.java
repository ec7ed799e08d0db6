package com.brimedor.smartbulb2.util;

import android.os.Build;

/**
 * A class to keep compatibility code.
 */
public final class Compat {

    /**
     * Provides properties about API level compatibility.
     */
    public static class ApiLevel {

        /**
         * Any SDK level above 18 maps to 7 and everything else to 6, so callers only ever see
         * these two values.
         */
        public static int getSdkLevel() {
            if (Build.VERSION.SDK_INT > 18) {
                return 7; //Build.VERSION_CODES.KITKAT or up
            }
            return 6; //Build.VERSION_CODES.JELLY_BEAN_MR2 or below
        }

    }

}
