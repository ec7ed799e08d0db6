/*
 * InfoDialog button listener that captures an EditGroupFragment and a Group at creation. A click
 * calls onDeleteConfirmed with that group and the clicked dialog, so the group acted on is the
 * captured one.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;

final class EditGroupInfoDialogCallback implements InfoDialog.ButtonListener {
    private final Group group;
    private final EditGroupFragment fragment;

    private EditGroupInfoDialogCallback(EditGroupFragment fragment, Group group) {
        this.fragment = fragment;
        this.group = group;
    }

    public static InfoDialog.ButtonListener create(EditGroupFragment fragment, Group group) {
        return new EditGroupInfoDialogCallback(fragment, group);
    }

    @Override
    public void onClick(InfoDialog dialog) {
        fragment.onDeleteConfirmed(group, dialog);
    }
}
