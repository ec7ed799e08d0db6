/*
 * Confirm listener for a CompletedDialog: onConfirm passes the dialog fixed at create to
 * BulbsFragment.onConfirmCompleted, so the fragment learns which dialog was confirmed even though
 * the listener interface does not supply it.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.CompletedDialog;

final class CompletedDialogListener implements CompletedDialog.OnOkListener {

    private final BulbsFragment fragment;
    private final CompletedDialog dialog;

    private CompletedDialogListener(BulbsFragment fragment, CompletedDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static CompletedDialog.OnOkListener create(BulbsFragment fragment, CompletedDialog dialog) {
        return new CompletedDialogListener(fragment, dialog);
    }

    @Override
    public void onConfirm() {
        fragment.onConfirmCompleted(dialog);
    }
}
