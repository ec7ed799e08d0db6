/*
 * Passes each error, cast to Throwable, to the bound RemoteAddBulbsFragment's onSendFailed. A
 * value that is not a Throwable throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class RemoteAddBulbsErrorAction implements Action1 {

    private final RemoteAddBulbsFragment fragment;

    private RemoteAddBulbsErrorAction(final RemoteAddBulbsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteAddBulbsFragment fragment) {
        return new RemoteAddBulbsErrorAction(fragment);
    }

    @Override
    public void call(final Object error) {
        fragment.onSendFailed((Throwable) error);
    }

}
