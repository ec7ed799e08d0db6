package com.brimedor.smartbulb2.ui.fragments;

import rx.b.b_2;
import rx.d_2;

final class RemoteAddBulbsResultAction implements b_2 {

    private final RemoteAddBulbsFragment fragment;

    private RemoteAddBulbsResultAction(final RemoteAddBulbsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static b_2 create(final RemoteAddBulbsFragment fragment) {
        return new RemoteAddBulbsResultAction(fragment);
    }

    @Override
    public void a(final Object result) {
        // Each emission must be a d_2 or the cast throws; it is handed on together with the bound
        // fragment.
        RemoteAddBulbsFragment.handleResult(fragment, (d_2) result);
    }

}
