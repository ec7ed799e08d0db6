/*
 * Shared RxJava action that casts each emitted value to AccountResponse and hands it to the static
 * RemoteAccountFragment.handleAccountResponse. A value of any other type fails the cast with
 * ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.AccountResponse;

import rx.functions.Action1;

final class RemoteAccountResponseAction implements Action1 {

    private static final RemoteAccountResponseAction INSTANCE =
            new RemoteAccountResponseAction();

    private RemoteAccountResponseAction() {
        super();
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object response) {
        RemoteAccountFragment.handleAccountResponse((AccountResponse) response);
    }

}
