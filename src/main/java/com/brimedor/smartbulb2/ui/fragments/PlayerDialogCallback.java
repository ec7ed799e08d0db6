/*
 * MaterialDialog button callback bound to one PlayerFragment. A click passes the dialog and the
 * pressed DialogAction to that fragment's onSettingsChosen, which decides what the choice means.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PlayerDialogCallback implements MaterialDialog.SingleButtonCallback {

    /**
     * Set once at creation; the fragment stays reachable for as long as something holds this
     * callback.
     */
    private final PlayerFragment fragment;

    private PlayerDialogCallback(final PlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static MaterialDialog.SingleButtonCallback create(final PlayerFragment fragment) {
        return new PlayerDialogCallback(fragment);
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        fragment.onSettingsChosen(dialog, which);
    }

}
