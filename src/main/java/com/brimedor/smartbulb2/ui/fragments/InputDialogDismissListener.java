/*
 * Shared stateless InputDialog callback; onResult hands the dialog to the static
 * BulbsFragment.onDialogClosed, exactly as InputDialogCancelListener does, so the two behave the
 * same wherever attached.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class InputDialogDismissListener implements InputDialog.InputDialogCallback {

    private static final InputDialogDismissListener INSTANCE = new InputDialogDismissListener();

    private InputDialogDismissListener() {
    }

    public static InputDialog.InputDialogCallback instance() {
        return INSTANCE;
    }

    @Override
    public void onResult(InputDialog picker) {
        BulbsFragment.onDialogClosed(picker);
    }
}
