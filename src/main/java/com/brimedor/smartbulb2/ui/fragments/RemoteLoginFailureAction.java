package com.brimedor.smartbulb2.ui.fragments;

import rx.b.b_2;

final class RemoteLoginFailureAction implements b_2 {

    private final RemoteLoginFragment fragment;

    private RemoteLoginFailureAction(final RemoteLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static b_2 create(final RemoteLoginFragment fragment) {
        return new RemoteLoginFailureAction(fragment);
    }

    @Override
    public void a(final Object error) {
        // Shows the failure via showError; non-Throwable values throw ClassCastException before
        // anything is shown.
        fragment.showError((Throwable) error);
    }

}
