/*
 * RxJava action for one RemoteAddBulbsFragment. Each emitted value is cast to BulbsResponse and
 * given to onBulbsLoaded, so the source stream must emit BulbsResponse objects or the cast throws.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.BulbsResponse;

import rx.functions.Action1;

final class RemoteAddBulbsListAction implements Action1 {

    private final RemoteAddBulbsFragment fragment;

    private RemoteAddBulbsListAction(final RemoteAddBulbsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteAddBulbsFragment fragment) {
        return new RemoteAddBulbsListAction(fragment);
    }

    @Override
    public void call(final Object response) {
        fragment.onBulbsLoaded((BulbsResponse) response);
    }

}
