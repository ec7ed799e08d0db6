/*
 * InputDialog result callback bound to an EditGroupFragment. Each result passes only the dialog to
 * onRenameCancelled, with no Group captured, unlike EditGroupInputDialogCallback.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class EditGroupInputDismissCallback implements InputDialog.InputDialogCallback {
    private final EditGroupFragment fragment;

    private EditGroupInputDismissCallback(EditGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static InputDialog.InputDialogCallback create(EditGroupFragment fragment) {
        return new EditGroupInputDismissCallback(fragment);
    }

    @Override
    public void onResult(InputDialog dialog) {
        fragment.onRenameCancelled(dialog);
    }
}
