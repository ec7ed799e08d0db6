/*
 * Runnable bound to a ColorFragment. Each run calls setPickerRadius on it and does nothing else.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ColorRefreshRunnable implements Runnable {
    private final ColorFragment fragment;

    private ColorRefreshRunnable(ColorFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ColorFragment fragment) {
        return new ColorRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.setPickerRadius();
    }
}
