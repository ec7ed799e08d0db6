/*
 * MaterialDialog single-button callback bound to a DiscoFragment. Whichever button it is attached
 * to, a click passes the dialog and the DialogAction that fired to onSettingsChosen, which can
 * tell buttons apart by that action.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class DiscoDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final DiscoFragment fragment;

    private DiscoDialogCallback(DiscoFragment fragment) {
        this.fragment = fragment;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(DiscoFragment fragment) {
        return new DiscoDialogCallback(fragment);
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        fragment.onSettingsChosen(dialog, which);
    }
}
