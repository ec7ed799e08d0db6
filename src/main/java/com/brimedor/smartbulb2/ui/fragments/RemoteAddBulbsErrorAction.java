package com.brimedor.smartbulb2.ui.fragments;

import rx.b.b_2;

final class RemoteAddBulbsErrorAction implements b_2 {

    private final RemoteAddBulbsFragment fragment;

    private RemoteAddBulbsErrorAction(final RemoteAddBulbsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static b_2 create(final RemoteAddBulbsFragment fragment) {
        return new RemoteAddBulbsErrorAction(fragment);
    }

    @Override
    public void a(final Object error) {
        // Error path: the value must be a Throwable, otherwise the cast throws instead of
        // reporting it.
        RemoteAddBulbsFragment.handleError(fragment, (Throwable) error);
    }

}
