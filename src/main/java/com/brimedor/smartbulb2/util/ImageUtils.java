package com.brimedor.smartbulb2.util;

import android.content.Context;

/**
 * A collection of image related methods.
 */
public class ImageUtils {

    public static final String TAG = ImageUtils.class.getName();

    /**
     * Gets the drawable id from a given drawable name, given a context.
     *
     * @param context  To find the drawable
     * @param drawable Name of the drawable
     * @return Id of the drawable
     */
    public static int getDrawableId(Context context, String drawable) {
        // Returns 0 when no drawable has that name in this package.
        return context.getResources().getIdentifier(
                drawable, "drawable", context.getPackageName());
    }

    /**
     * Converts the YUV pixel at (x, y) of a semi-planar frame to RGB and moves each
     * component of {@code out} towards it by 1/{@code tran} of the difference.
     */
    public static void convertYuvPixel(byte[] data, int[] out, int tran, int x, int y,
                                       int width, int height) {
        // This is a semi-planar layout: width*height luma bytes, then interleaved chroma pairs
        // shared by each 2x2 block. For a 4x2 frame, pixel (3,1) reads luma at 7 and chroma at 10
        // and 11.
        int frameSize = width * height;
        int yValue = data[y * width + x] & 0xff;
        int uValue = x / 2 * 2 + frameSize + y / 2 * width;
        int vValue = x / 2 * 2 + frameSize + 1 + y / 2 * width;
        int rt;
        int gt;
        int bt;

        // Check if the values we are reading are valid to prevent probable index out of bounds
        if (uValue < 0 || vValue < 0 || data.length <= vValue || data.length <= uValue) {
            // A short buffer leaves out untouched, with no error raised.
            return;
        }

        float uValueS = (data[uValue] & 0xff) - 128.0f;
        float vValueS = (data[vValue] & 0xff) - 128.0f;
        float r = 1.164f * yValue - 16 + 1.596f * uValueS;
        float g = 1.164f * yValue - 16 - 0.813f * uValueS - 0.391f * vValueS;
        float b = 1.164f * yValue - 16 + 2.018f * vValueS;
        // Clamping values
        if (r < 0.0f) {
            rt = 0;
        } else if (r > 255) {
            rt = 255;
        } else {
            rt = (int) r;
        }

        if (g < 0) {
            gt = 0;
        } else if (g > 255) {
            gt = 255;
        } else {
            gt = (int) g;
        }

        if (b < 0) {
            bt = 0;
        } else if (b > 255) {
            bt = 255;
        } else {
            bt = (int) b;
        }
        // Integer division: with out at 100, a target of 200 and tran 4, out becomes 125. A tran
        // of 1 jumps straight to the target, and 0 throws ArithmeticException.
        out[0] += (rt - out[0]) / tran;
        out[1] += (gt - out[1]) / tran;
        out[2] += (bt - out[2]) / tran;
    }

}
