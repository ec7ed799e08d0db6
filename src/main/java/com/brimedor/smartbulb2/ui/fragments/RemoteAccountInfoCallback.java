/*
 * InfoDialog button listener bound to one RemoteAccountFragment; a click hands the dialog to that
 * fragment's onLogoutConfirmed.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;

final class RemoteAccountInfoCallback implements InfoDialog.ButtonListener {

    private final RemoteAccountFragment fragment;

    private RemoteAccountInfoCallback(final RemoteAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Creates a new listener on each call, so each fragment gets its own instead of sharing one.
     */
    public static InfoDialog.ButtonListener create(final RemoteAccountFragment fragment) {
        return new RemoteAccountInfoCallback(fragment);
    }

    @Override
    public void onClick(final InfoDialog dialog) {
        fragment.onLogoutConfirmed(dialog);
    }

}
