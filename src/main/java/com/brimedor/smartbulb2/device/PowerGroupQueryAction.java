package com.brimedor.smartbulb2.device;

import rx.e_2;

/**
 * Holds no state, so a single shared instance serves every call.
 */
final class PowerGroupQueryAction implements e_2.a_2 {
    private static final PowerGroupQueryAction INSTANCE = new PowerGroupQueryAction();

    private PowerGroupQueryAction() {
    }

    public static e_2.a_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        // Emits nothing.
    }
}
