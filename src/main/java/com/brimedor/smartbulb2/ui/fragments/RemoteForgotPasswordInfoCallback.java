/*
 * InfoDialog button listener bound to one RemoteForgotPasswordFragment; a click passes the dialog
 * to that fragment's onSuccessConfirmed.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;

final class RemoteForgotPasswordInfoCallback implements InfoDialog.ButtonListener {

    private final RemoteForgotPasswordFragment fragment;

    private RemoteForgotPasswordInfoCallback(final RemoteForgotPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Builds a fresh listener on each call, tied to the fragment given.
     */
    public static InfoDialog.ButtonListener create(final RemoteForgotPasswordFragment fragment) {
        return new RemoteForgotPasswordInfoCallback(fragment);
    }

    @Override
    public void onClick(final InfoDialog dialog) {
        fragment.onSuccessConfirmed(dialog);
    }

}
