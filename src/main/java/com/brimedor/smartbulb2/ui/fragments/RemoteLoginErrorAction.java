package com.brimedor.smartbulb2.ui.fragments;

import rx.b.b_2;

final class RemoteLoginErrorAction implements b_2 {

    private final RemoteLoginFragment fragment;

    private RemoteLoginErrorAction(final RemoteLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static b_2 create(final RemoteLoginFragment fragment) {
        return new RemoteLoginErrorAction(fragment);
    }

    @Override
    public void a(final Object error) {
        // Errors go to handleError rather than showError; values must be Throwables or the cast
        // throws.
        RemoteLoginFragment.handleError(fragment, (Throwable) error);
    }

}
