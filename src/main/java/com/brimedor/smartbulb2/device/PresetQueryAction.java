package com.brimedor.smartbulb2.device;

import rx.e_2;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class PresetQueryAction implements e_2.a_2 {
    private static final PresetQueryAction INSTANCE = new PresetQueryAction();

    private PresetQueryAction() {
    }

    public static e_2.a_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        // Emits nothing.
    }
}
