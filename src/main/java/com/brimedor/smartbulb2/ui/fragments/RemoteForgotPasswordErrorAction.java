package com.brimedor.smartbulb2.ui.fragments;

import rx.b.b_2;

final class RemoteForgotPasswordErrorAction implements b_2 {

    private final RemoteForgotPasswordFragment fragment;

    private RemoteForgotPasswordErrorAction(final RemoteForgotPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static b_2 create(final RemoteForgotPasswordFragment fragment) {
        return new RemoteForgotPasswordErrorAction(fragment);
    }

    @Override
    public void a(final Object error) {
        // Passes the error straight to showError; a value that is not a Throwable fails the cast
        // instead.
        fragment.showError((Throwable) error);
    }

}
