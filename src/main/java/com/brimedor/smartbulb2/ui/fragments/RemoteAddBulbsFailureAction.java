package com.brimedor.smartbulb2.ui.fragments;

import rx.b.b_2;

final class RemoteAddBulbsFailureAction implements b_2 {

    private final RemoteAddBulbsFragment fragment;

    private RemoteAddBulbsFailureAction(final RemoteAddBulbsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static b_2 create(final RemoteAddBulbsFragment fragment) {
        return new RemoteAddBulbsFailureAction(fragment);
    }

    @Override
    public void a(final Object error) {
        // Second error path for the same fragment; values must be Throwables or the cast throws
        // ClassCastException.
        RemoteAddBulbsFragment.handleFailure(fragment, (Throwable) error);
    }

}
