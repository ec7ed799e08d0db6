/*
 * DBFlow model-change listener bound to a ColorFragment. Each change notification is cast to a
 * DBFlow Model and passed to onFavoritesChanged, and a non-Model object throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ColorDbCallback implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {
    private final ColorFragment fragment;

    private ColorDbCallback(ColorFragment fragment) {
        this.fragment = fragment;
    }

    public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener create(ColorFragment fragment) {
        return new ColorDbCallback(fragment);
    }

    @Override
    public void onModelChanged(Object table) {
        fragment.onFavoritesChanged((com.raizlabs.android.dbflow.structure.Model) table);
    }
}
