package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;
import rx.Notification;

final class RemoteAddBulbsResultAction implements Action1 {

    private final RemoteAddBulbsFragment fragment;

    private RemoteAddBulbsResultAction(final RemoteAddBulbsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteAddBulbsFragment fragment) {
        return new RemoteAddBulbsResultAction(fragment);
    }

    @Override
    public void call(final Object result) {
        // Each emission must be a Notification or the cast throws; it is handed on together with the bound
        // fragment.
        fragment.dismissWaitDialog();
    }

}
