package com.brimedor.smartbulb2.ui.fragments;

import rx.b.b_2;
import rx.d_2;

final class RemoteChangePasswordResultAction implements b_2 {

    private final RemoteChangePasswordFragment fragment;

    private RemoteChangePasswordResultAction(final RemoteChangePasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static b_2 create(final RemoteChangePasswordFragment fragment) {
        return new RemoteChangePasswordResultAction(fragment);
    }

    @Override
    public void a(final Object item) {
        // Each emission must be a d_2 or the cast throws; it goes to the fragment bound at
        // creation.
        RemoteChangePasswordFragment.handleChangeResult(fragment, (d_2) item);
    }

}
