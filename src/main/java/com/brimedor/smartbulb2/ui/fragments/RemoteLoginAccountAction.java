/*
 * RxJava action bound to one RemoteLoginFragment: every emitted value is cast to AccountResponse
 * and handed to onSignInAnswered. A value of any other type throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.AccountResponse;

import rx.functions.Action1;

final class RemoteLoginAccountAction implements Action1 {

    private final RemoteLoginFragment fragment;

    private RemoteLoginAccountAction(final RemoteLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteLoginFragment fragment) {
        return new RemoteLoginAccountAction(fragment);
    }

    @Override
    public void call(final Object response) {
        fragment.onSignInAnswered((AccountResponse) response);
    }

}
