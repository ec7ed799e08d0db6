/*
 * MaterialDialog button callback that passes the clicked dialog and the pressed DialogAction to
 * the bound PlayerFragment's onSettingsChosen. Which button was pressed is decided there, not
 * here.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PlayerActionDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final PlayerFragment fragment;

    private PlayerActionDialogCallback(final PlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Creates one callback per call, bound to the given fragment.
     */
    public static MaterialDialog.SingleButtonCallback create(final PlayerFragment fragment) {
        return new PlayerActionDialogCallback(fragment);
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        fragment.onSettingsChosen(dialog, which);
    }

}
