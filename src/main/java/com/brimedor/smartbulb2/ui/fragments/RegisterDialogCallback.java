/*
 * MaterialDialog button callback that only dismisses the dialog it was clicked in and ignores
 * which button was pressed. It has no state, so one shared instance serves every dialog.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class RegisterDialogCallback implements MaterialDialog.SingleButtonCallback {

    private static final RegisterDialogCallback INSTANCE = new RegisterDialogCallback();

    private RegisterDialogCallback() {
        super();
    }

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        dialog.dismiss();
    }

}
