/*
 * Binds one Bulb to an InputDialog result callback, so onResult hands that bulb and the dialog to
 * BulbsFragment.onBulbDeleteChosen and the fragment does not have to track which bulb opened the
 * dialog.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class BulbInputDialogListener implements InputDialog.InputDialogCallback {

    private final BulbsFragment fragment;
    private final Bulb bulb;

    private BulbInputDialogListener(BulbsFragment fragment, Bulb bulb) {
        this.fragment = fragment;
        this.bulb = bulb;
    }

    public static InputDialog.InputDialogCallback create(BulbsFragment fragment, Bulb bulb) {
        return new BulbInputDialogListener(fragment, bulb);
    }

    @Override
    public void onResult(InputDialog picker) {
        // The same bulb arrives with every result.
        fragment.onBulbDeleteChosen(bulb, picker);
    }
}
