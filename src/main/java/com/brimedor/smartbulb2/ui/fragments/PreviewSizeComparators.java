package com.brimedor.smartbulb2.ui.fragments;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes by area, smallest first, as the picture size search does.
 */
final class PreviewSizeComparators implements Comparator<Camera.Size> {

    private static final PreviewSizeComparators INSTANCE = new PreviewSizeComparators();

    private PreviewSizeComparators() {
    }

    static Comparator<Camera.Size> getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Camera.Size first, Camera.Size second) {
        return Integer.compare(first.width * first.height, second.width * second.height);
    }
}
