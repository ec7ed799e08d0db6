/*
 * Same delegation as ColorDbCallback. Each model-change notification is cast to a DBFlow Model and
 * given to the ColorFragment's onFavoritesChanged; the two classes differ only in name.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ColorDbErrorCallback implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {
    private final ColorFragment fragment;

    private ColorDbErrorCallback(ColorFragment fragment) {
        this.fragment = fragment;
    }

    public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener create(ColorFragment fragment) {
        return new ColorDbErrorCallback(fragment);
    }

    @Override
    public void onModelChanged(Object table) {
        fragment.onFavoritesChanged((com.raizlabs.android.dbflow.structure.Model) table);
    }
}
