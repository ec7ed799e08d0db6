/*
 * InfoDialog button listener that captures a ColorFragment and a BulbColor at creation. A click
 * calls onDeleteConfirmed with that color and the clicked dialog, so the color is fixed when the
 * listener is made, not read at click time.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.BulbColor;
import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;

final class ColorInfoDialogCallback implements InfoDialog.ButtonListener {
    private final BulbColor color;
    private final ColorFragment fragment;

    private ColorInfoDialogCallback(ColorFragment fragment, BulbColor color) {
        this.fragment = fragment;
        this.color = color;
    }

    public static InfoDialog.ButtonListener create(ColorFragment fragment, BulbColor color) {
        return new ColorInfoDialogCallback(fragment, color);
    }

    @Override
    public void onClick(InfoDialog dialog) {
        fragment.onDeleteConfirmed(color, dialog);
    }
}
