/*
 * RxJava error action shared as one instance. Each error value is cast to Throwable and passed to
 * the static RemoteAccountFragment.handleAccountError, so a non-Throwable value throws
 * ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class RemoteAccountErrorAction implements Action1 {

    private static final RemoteAccountErrorAction INSTANCE =
            new RemoteAccountErrorAction();

    private RemoteAccountErrorAction() {
        super();
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object error) {
        RemoteAccountFragment.handleAccountError((Throwable) error);
    }

}
