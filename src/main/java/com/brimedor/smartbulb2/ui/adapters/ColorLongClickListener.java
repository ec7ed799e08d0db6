/*
 * Binds one BulbColor to a long-click listener, so a long press on that color's view goes to the
 * owning ColorsAdapter with the color and the view.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;

import com.brimedor.smartbulb2.model.BulbColor;

final class ColorLongClickListener implements View.OnLongClickListener {

    private final ColorsAdapter adapter;
    private final BulbColor color;

    private ColorLongClickListener(ColorsAdapter adapter, BulbColor color) {
        this.adapter = adapter;
        this.color = color;
    }

    public static View.OnLongClickListener create(ColorsAdapter adapter, BulbColor color) {
        return new ColorLongClickListener(adapter, color);
    }

    @Override
    public boolean onLongClick(View v) {
        // Android treats a true return as the press being consumed, so the adapter's answer
        // decides whether a normal click still follows.
        return adapter.onLongClick(color, v);
    }
}
