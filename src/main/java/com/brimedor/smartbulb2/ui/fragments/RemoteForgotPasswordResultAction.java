package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;
import rx.Notification;

final class RemoteForgotPasswordResultAction implements Action1 {

    private final RemoteForgotPasswordFragment fragment;

    private RemoteForgotPasswordResultAction(final RemoteForgotPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteForgotPasswordFragment fragment) {
        return new RemoteForgotPasswordResultAction(fragment);
    }

    @Override
    public void call(final Object item) {
        // Each emission must be a Notification, otherwise ClassCastException; it is passed on with the
        // fragment bound here.
        fragment.dismissWaitDialog();
    }

}
