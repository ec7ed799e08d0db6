package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.CommandResponse;

import rx.b.b_2;

/**
 * Bound to one fragment.
 */
final class RemoteAddBulbsCommandAction implements b_2 {

    private final RemoteAddBulbsFragment fragment;

    private RemoteAddBulbsCommandAction(final RemoteAddBulbsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static b_2 create(final RemoteAddBulbsFragment fragment) {
        return new RemoteAddBulbsCommandAction(fragment);
    }

    @Override
    public void a(final Object response) {
        // Expects a CommandResponse per emission; another type throws ClassCastException before
        // the fragment sees anything.
        RemoteAddBulbsFragment.handleCommand(fragment, (CommandResponse) response);
    }

}
