/*
 * Shared, stateless MaterialDialog button callback. A click passes the dialog and the DialogAction
 * to the static DiscoFragment.onSettingsRefused, so one instance can serve every dialog without
 * holding a fragment.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class DiscoDialogDismissCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private static final DiscoDialogDismissCallback INSTANCE = new DiscoDialogDismissCallback();

    private DiscoDialogDismissCallback() {
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        DiscoFragment.onSettingsRefused(dialog, which);
    }
}
