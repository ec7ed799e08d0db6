package com.brimedor.smartbulb2.device;

import rx.e_2;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class TimersQueryAction implements e_2.a_2 {
    private static final TimersQueryAction INSTANCE = new TimersQueryAction();

    private TimersQueryAction() {
    }

    public static e_2.a_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        // Emits nothing.
    }
}
