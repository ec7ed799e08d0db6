/*
 * Stateless MaterialDialog button callback kept as a single shared instance. Every click is
 * forwarded, with its dialog and DialogAction, to the static PlayerFragment.onSettingsRefused.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PlayerCloseDialogCallback implements MaterialDialog.SingleButtonCallback {

    private static final PlayerCloseDialogCallback INSTANCE =
            new PlayerCloseDialogCallback();

    private PlayerCloseDialogCallback() {
        super();
    }

    /**
     * Returns the same instance each time, so no fragment reference is held.
     */
    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        PlayerFragment.onSettingsRefused(dialog, which);
    }

}
