/*
 * Error action bound to one RemoteForgotPasswordFragment. Every error value is cast to Throwable
 * and shown through that fragment's showError; a non-Throwable value fails with
 * ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class RemoteForgotPasswordErrorAction implements Action1 {

    private final RemoteForgotPasswordFragment fragment;

    private RemoteForgotPasswordErrorAction(final RemoteForgotPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteForgotPasswordFragment fragment) {
        return new RemoteForgotPasswordErrorAction(fragment);
    }

    @Override
    public void call(final Object error) {
        fragment.showError((Throwable) error);
    }

}
