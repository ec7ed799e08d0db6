package com.brimedor.smartbulb2.device;

import rx.e_2;

/**
 * Holds no state, so a single shared instance serves every call.
 */
final class RegisterQueryAction implements e_2.a_2 {
    private static final RegisterQueryAction INSTANCE = new RegisterQueryAction();

    private RegisterQueryAction() {
    }

    public static e_2.a_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        // Emits nothing.
    }
}
