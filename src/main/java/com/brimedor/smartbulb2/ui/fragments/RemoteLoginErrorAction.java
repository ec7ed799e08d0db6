package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class RemoteLoginErrorAction implements Action1 {

    private final RemoteLoginFragment fragment;

    private RemoteLoginErrorAction(final RemoteLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteLoginFragment fragment) {
        return new RemoteLoginErrorAction(fragment);
    }

    @Override
    public void call(final Object error) {
        // Errors go to onSignInFailed rather than showError; values must be Throwables or the cast
        // throws.
        fragment.onSignInFailed((Throwable) error);
    }

}
