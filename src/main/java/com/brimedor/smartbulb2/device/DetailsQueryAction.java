package com.brimedor.smartbulb2.device;

import rx.e_2;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class DetailsQueryAction implements e_2.a_2 {
    private static final DetailsQueryAction INSTANCE = new DetailsQueryAction();

    private DetailsQueryAction() {
    }

    public static e_2.a_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        // Emits nothing.
    }
}
