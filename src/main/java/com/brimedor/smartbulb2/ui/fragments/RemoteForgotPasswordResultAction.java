package com.brimedor.smartbulb2.ui.fragments;

import rx.b.b_2;
import rx.d_2;

final class RemoteForgotPasswordResultAction implements b_2 {

    private final RemoteForgotPasswordFragment fragment;

    private RemoteForgotPasswordResultAction(final RemoteForgotPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static b_2 create(final RemoteForgotPasswordFragment fragment) {
        return new RemoteForgotPasswordResultAction(fragment);
    }

    @Override
    public void a(final Object item) {
        // Each emission must be a d_2, otherwise ClassCastException; it is passed on with the
        // fragment bound here.
        RemoteForgotPasswordFragment.handleResult(fragment, (d_2) item);
    }

}
