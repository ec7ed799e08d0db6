/*
 * Binds one Bulb to an InputDialog result callback; onResult passes that bulb together with the
 * dialog to BulbsFragment.onBulbNamed, so the handler gets both the bulb and the dialog that
 * produced the result.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class BulbInputRenameListener implements InputDialog.InputDialogCallback {

    private final BulbsFragment fragment;
    private final Bulb bulb;

    private BulbInputRenameListener(BulbsFragment fragment, Bulb bulb) {
        this.fragment = fragment;
        this.bulb = bulb;
    }

    public static InputDialog.InputDialogCallback create(BulbsFragment fragment, Bulb bulb) {
        return new BulbInputRenameListener(fragment, bulb);
    }

    @Override
    public void onResult(InputDialog picker) {
        fragment.onBulbNamed(bulb, picker);
    }
}
