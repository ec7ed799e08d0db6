package com.brimedor.smartbulb2.ui.fragments;

import com.annimon.stream.function.Predicate;
import com.brimedor.smartbulb2.web.model.RemoteBulb;

final class RemoteAddBulbsFilter implements Predicate {

    private static final RemoteAddBulbsFilter INSTANCE =
            new RemoteAddBulbsFilter();

    private RemoteAddBulbsFilter() {
        super();
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(final Object bulb) {
        // Answers with isEnabled; every element must be a RemoteBulb or the cast throws
        // ClassCastException.
        return RemoteAddBulbsFragment.isEnabled((RemoteBulb) bulb);
    }

}
