package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

/**
 * Passes the dialog result to onBulbEdited with the bulb bound at creation, and keeps the
 * fragment referenced while the dialog holds this.
 */
final class BulbInputSaveListener implements InputDialog.InputDialogCallback {

    private final BulbsFragment fragment;
    private final Bulb bulb;

    private BulbInputSaveListener(BulbsFragment fragment, Bulb bulb) {
        this.fragment = fragment;
        this.bulb = bulb;
    }

    public static InputDialog.InputDialogCallback create(BulbsFragment fragment, Bulb bulb) {
        return new BulbInputSaveListener(fragment, bulb);
    }

    @Override
    public void onResult(InputDialog dialog) {
        fragment.onBulbEdited(bulb, dialog);
    }
}
