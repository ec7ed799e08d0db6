package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;

/**
 * No fields, so one shared instance is enough; each click hands only the dialog to
 * onLogoutRefused.
 */
final class RemoteAccountDismissCallback implements InfoDialog.ButtonListener {

    private static final RemoteAccountDismissCallback INSTANCE =
            new RemoteAccountDismissCallback();

    private RemoteAccountDismissCallback() {
        super();
    }

    public static InfoDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final InfoDialog dialog) {
        RemoteAccountFragment.onLogoutRefused(dialog);
    }

}
