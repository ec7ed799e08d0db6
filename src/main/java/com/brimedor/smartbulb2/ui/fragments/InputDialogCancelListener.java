/*
 * Shared stateless InputDialog callback that passes the dialog to the static
 * BulbsFragment.onDialogClosed; its body is identical to InputDialogDismissListener.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class InputDialogCancelListener implements InputDialog.InputDialogCallback {

    private static final InputDialogCancelListener INSTANCE = new InputDialogCancelListener();

    private InputDialogCancelListener() {
    }

    public static InputDialog.InputDialogCallback instance() {
        return INSTANCE;
    }

    @Override
    public void onResult(InputDialog picker) {
        BulbsFragment.onDialogClosed(picker);
    }
}
