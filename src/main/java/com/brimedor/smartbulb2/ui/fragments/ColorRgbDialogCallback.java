/*
 * DBFlow model-change listener that holds a ColorFragment$4 and an RGBDialog. On each notification
 * it casts the object to a DBFlow Model and passes the owner, the dialog and the model to the
 * static ColorFragment$4.access$2100, so the dialog captured at creation travels with every
 * change.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.RGBDialog;

final class ColorRgbDialogCallback implements com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener {
    private final ColorFragment$4 owner;
    private final RGBDialog dialog;

    private ColorRgbDialogCallback(ColorFragment$4 owner, RGBDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static com.raizlabs.android.dbflow.structure.AsyncModel.OnModelChangedListener create(ColorFragment$4 owner, RGBDialog dialog) {
        return new ColorRgbDialogCallback(owner, dialog);
    }

    @Override
    public void onModelChanged(Object table) {
        ColorFragment$4.access$2100(owner, dialog, (com.raizlabs.android.dbflow.structure.Model) table);
    }
}
