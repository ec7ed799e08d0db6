/*
 * RxJava action bound to one RemoteForgotPasswordFragment. Each emission is cast to
 * ForgotPasswordResponse and passed to onForgotResponse, so the source stream must emit that type
 * or the cast throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.ForgotPasswordResponse;

import rx.functions.Action1;

final class RemoteForgotPasswordResponseAction implements Action1 {

    private final RemoteForgotPasswordFragment fragment;

    private RemoteForgotPasswordResponseAction(final RemoteForgotPasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteForgotPasswordFragment fragment) {
        return new RemoteForgotPasswordResponseAction(fragment);
    }

    @Override
    public void call(final Object response) {
        fragment.onForgotResponse((ForgotPasswordResponse) response);
    }

}
