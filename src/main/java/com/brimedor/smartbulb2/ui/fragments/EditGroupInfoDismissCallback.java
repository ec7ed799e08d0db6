/*
 * InfoDialog button listener bound to an EditGroupFragment. A click passes the dialog to
 * onDeleteCancelled; unlike the confirm listener, it carries no Group.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;

final class EditGroupInfoDismissCallback implements InfoDialog.ButtonListener {
    private final EditGroupFragment fragment;

    private EditGroupInfoDismissCallback(EditGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static InfoDialog.ButtonListener create(EditGroupFragment fragment) {
        return new EditGroupInfoDismissCallback(fragment);
    }

    @Override
    public void onClick(InfoDialog dialog) {
        fragment.onDeleteCancelled(dialog);
    }
}
