/*
 * Binds one BulbColor to a click listener, so a tap on that color's view calls the owning
 * ColorsAdapter with the color and the tapped view.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;

import com.brimedor.smartbulb2.model.BulbColor;

final class ColorClickListener implements View.OnClickListener {

    private final ColorsAdapter adapter;
    private final BulbColor color;

    private ColorClickListener(ColorsAdapter adapter, BulbColor color) {
        this.adapter = adapter;
        this.color = color;
    }

    /**
     * The factory returns the plain interface type, so callers cannot reach the stored adapter or
     * color.
     */
    public static View.OnClickListener create(ColorsAdapter adapter, BulbColor color) {
        return new ColorClickListener(adapter, color);
    }

    @Override
    public void onClick(View v) {
        adapter.onClick(color, v);
    }
}
