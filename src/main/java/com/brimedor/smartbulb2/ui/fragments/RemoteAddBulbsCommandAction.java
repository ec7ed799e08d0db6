/*
 * RxJava action bound to one RemoteAddBulbsFragment. Each emission is cast to CommandResponse and
 * passed to onBulbsSent, so the stream it subscribes to must emit only CommandResponse values.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.CommandResponse;

import rx.functions.Action1;

final class RemoteAddBulbsCommandAction implements Action1 {

    private final RemoteAddBulbsFragment fragment;

    private RemoteAddBulbsCommandAction(final RemoteAddBulbsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteAddBulbsFragment fragment) {
        return new RemoteAddBulbsCommandAction(fragment);
    }

    @Override
    public void call(final Object response) {
        fragment.onBulbsSent((CommandResponse) response);
    }

}
