package com.brimedor.smartbulb2.device;

import rx.e_2;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class CommandQueryAction implements e_2.a_2 {
    private static final CommandQueryAction INSTANCE = new CommandQueryAction();

    private CommandQueryAction() {
    }

    public static e_2.a_2 instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {
        // Emits nothing.
    }
}
