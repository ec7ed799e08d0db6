package com.brimedor.smartbulb2.ui.fragments;

import com.annimon.stream.function.Function;
import com.brimedor.smartbulb2.web.model.RemoteBulb;

final class RemoteAddBulbsMapper implements Function {

    private static final RemoteAddBulbsMapper INSTANCE =
            new RemoteAddBulbsMapper();

    private RemoteAddBulbsMapper() {
        super();
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object bulb) {
        // Turns each RemoteBulb into its key via toBulb; other element types fail the cast.
        return RemoteAddBulbsFragment.toBulb((RemoteBulb) bulb);
    }

}
