/*
 * Error action bound to one RemoteChangePasswordFragment that reports each error through the
 * fragment's showError. Values must be Throwables, or the cast throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class RemoteChangePasswordErrorAction implements Action1 {

    private final RemoteChangePasswordFragment fragment;

    private RemoteChangePasswordErrorAction(final RemoteChangePasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteChangePasswordFragment fragment) {
        return new RemoteChangePasswordErrorAction(fragment);
    }

    @Override
    public void call(final Object error) {
        fragment.showError((Throwable) error);
    }

}
