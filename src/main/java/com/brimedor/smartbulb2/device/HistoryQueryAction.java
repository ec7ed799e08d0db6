package com.brimedor.smartbulb2.device;

import rx.e_2;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class HistoryQueryAction implements e_2.a_2 {
    private static final HistoryQueryAction INSTANCE = new HistoryQueryAction();

    private HistoryQueryAction() {
    }

    public static e_2.a_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        // Emits nothing.
    }
}
