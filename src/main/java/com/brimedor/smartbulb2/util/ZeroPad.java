package com.brimedor.smartbulb2.util;

/**
 * Helps us create zero-padded numbers
 */
public class ZeroPad {

    public static String toTwoDigits(long i) {
        // Only values below 10 get padded: 7 becomes "07" and 123 stays "123". Negative values
        // also get a leading zero.
        return i < 10 ? "0" + i : "" + i;
    }

}
