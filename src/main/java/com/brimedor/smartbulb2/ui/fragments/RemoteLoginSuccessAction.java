/*
 * RxJava success action bound to one RemoteLoginFragment. Each emission is cast to AccountResponse
 * and passed to onLoginSuccess, so any other value type throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.AccountResponse;

import rx.functions.Action1;

final class RemoteLoginSuccessAction implements Action1 {

    private final RemoteLoginFragment fragment;

    private RemoteLoginSuccessAction(final RemoteLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteLoginFragment fragment) {
        return new RemoteLoginSuccessAction(fragment);
    }

    @Override
    public void call(final Object response) {
        fragment.onLoginSuccess((AccountResponse) response);
    }

}
