/*
 * Shared stateless MaterialDialog button callback that passes the dialog and the pressed action to
 * the static BaseCameraFragment.onPermissionDialogNegative; it holds no host, so one instance can
 * serve many dialogs.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogActionDefaultListener implements MaterialDialog.SingleButtonCallback {

    private static final DialogActionDefaultListener INSTANCE =
            new DialogActionDefaultListener();

    private DialogActionDefaultListener() {
    }

    public static MaterialDialog.SingleButtonCallback instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        BaseCameraFragment.onPermissionDialogNegative(dialog, which);
    }
}
