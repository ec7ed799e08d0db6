package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;

final class BulbMapper implements com.annimon.stream.function.Function {

    private final BulbsFragment fragment;

    private BulbMapper(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static com.annimon.stream.function.Function create(BulbsFragment fragment) {
        return new BulbMapper(fragment);
    }

    @Override
    public Object apply(Object value) {
        // The result of releaseDevice goes out as a plain Object, so the consumer must cast it back.
        return fragment.releaseDevice((Bulb) value);
    }
}
