package com.brimedor.smartbulb2.ui.fragments;

import com.annimon.stream.function.Function;
import com.brimedor.smartbulb2.model.Bulb;

final class RemoteAddBulbsMapFunction implements Function {

    private static final RemoteAddBulbsMapFunction INSTANCE =
            new RemoteAddBulbsMapFunction();

    private RemoteAddBulbsMapFunction() {
        super();
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object bulb) {
        // Maps each Bulb through toRemoteBulb; a non-Bulb element fails the cast with
        // ClassCastException.
        return RemoteAddBulbsFragment.toRemoteBulb((Bulb) bulb);
    }

}
