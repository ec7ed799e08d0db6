package com.brimedor.smartbulb2.device;

import rx.e_2;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class ColorQueryAction implements e_2.a_2 {
    private static final ColorQueryAction INSTANCE = new ColorQueryAction();

    private ColorQueryAction() {
    }

    public static e_2.a_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        // Emits nothing.
    }
}
