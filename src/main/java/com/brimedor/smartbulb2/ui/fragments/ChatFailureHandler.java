package com.brimedor.smartbulb2.ui.fragments;

/**
 * Holds no fragment; the handler runs statically for every error.
 */
final class ChatFailureHandler implements rx.b.b_2 {
    private static final ChatFailureHandler INSTANCE = new ChatFailureHandler();

    private ChatFailureHandler() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object throwable) {
        ChatFragment.access$2800((Throwable) throwable);
    }
}
