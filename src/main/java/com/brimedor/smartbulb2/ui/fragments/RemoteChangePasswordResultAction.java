package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;
import rx.Notification;

final class RemoteChangePasswordResultAction implements Action1 {

    private final RemoteChangePasswordFragment fragment;

    private RemoteChangePasswordResultAction(final RemoteChangePasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteChangePasswordFragment fragment) {
        return new RemoteChangePasswordResultAction(fragment);
    }

    @Override
    public void call(final Object item) {
        // Each emission must be a Notification or the cast throws; it goes to the fragment bound at
        // creation.
        fragment.dismissWaitDialog();
    }

}
