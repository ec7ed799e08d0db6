/*
 * Error action bound to one RemoteLoginFragment that reports each error through the fragment's
 * showError. A value that is not a Throwable fails the cast.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class RemoteLoginFailureAction implements Action1 {

    private final RemoteLoginFragment fragment;

    private RemoteLoginFailureAction(final RemoteLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteLoginFragment fragment) {
        return new RemoteLoginFailureAction(fragment);
    }

    @Override
    public void call(final Object error) {
        fragment.showError((Throwable) error);
    }

}
