/*
 * InputDialog result callback that captures an EditGroupFragment and a Group. On a result it calls
 * onRenameConfirmed with that group and the dialog itself, rather than any text taken from the
 * dialog.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.ui.dialogs.InputDialog;

final class EditGroupInputDialogCallback implements InputDialog.InputDialogCallback {
    private final Group group;
    private final EditGroupFragment fragment;

    private EditGroupInputDialogCallback(EditGroupFragment fragment, Group group) {
        this.fragment = fragment;
        this.group = group;
    }

    public static InputDialog.InputDialogCallback create(EditGroupFragment fragment, Group group) {
        return new EditGroupInputDialogCallback(fragment, group);
    }

    @Override
    public void onResult(InputDialog dialog) {
        fragment.onRenameConfirmed(group, dialog);
    }
}
