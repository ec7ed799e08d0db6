/*
 * Runnable holding a ColorFragment. Running it calls that fragment's attachColors, with no
 * arguments and no state of its own.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ColorUpdateRunnable implements Runnable {
    private final ColorFragment fragment;

    private ColorUpdateRunnable(ColorFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ColorFragment fragment) {
        return new ColorUpdateRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.attachColors();
    }
}
