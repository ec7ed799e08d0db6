/*
 * Shared MaterialDialog button callback with no fields. Its clicks go, with the dialog and
 * DialogAction, to the static PlayerFragment.onSettingsRefused. No fragment instance is needed, so
 * one object created at class load serves all dialogs.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PlayerDismissCallback implements MaterialDialog.SingleButtonCallback {

    private static final PlayerDismissCallback INSTANCE =
            new PlayerDismissCallback();

    private PlayerDismissCallback() {
        super();
    }

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        PlayerFragment.onSettingsRefused(dialog, which);
    }

}
