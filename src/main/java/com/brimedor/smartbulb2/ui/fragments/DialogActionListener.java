/*
 * MaterialDialog button callback bound to one BaseCameraFragment host; each click calls the static
 * onPermissionDialogPositive with that host, the dialog and the pressed action, since the static
 * handler needs the host passed in.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogActionListener implements MaterialDialog.SingleButtonCallback {

    private final BaseCameraFragment host;

    private DialogActionListener(BaseCameraFragment host) {
        this.host = host;
    }

    public static MaterialDialog.SingleButtonCallback create(BaseCameraFragment host) {
        return new DialogActionListener(host);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        BaseCameraFragment.onPermissionDialogPositive(host, dialog, which);
    }
}
