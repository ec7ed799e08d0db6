/*
 * Passes each error, cast to Throwable, to the bound RemoteAddBulbsFragment's onLoadFailed. This
 * keeps load failures on a different handler from the send failures that go to onSendFailed.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class RemoteAddBulbsFailureAction implements Action1 {

    private final RemoteAddBulbsFragment fragment;

    private RemoteAddBulbsFailureAction(final RemoteAddBulbsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteAddBulbsFragment fragment) {
        return new RemoteAddBulbsFailureAction(fragment);
    }

    @Override
    public void call(final Object error) {
        fragment.onLoadFailed((Throwable) error);
    }

}
