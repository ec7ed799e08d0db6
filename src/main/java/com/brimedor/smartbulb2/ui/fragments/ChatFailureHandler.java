/*
 * Single shared Action1 with no state. It casts each item to Throwable and passes it to the static
 * ChatFragment.onLoadFailed.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ChatFailureHandler implements rx.functions.Action1 {
    private static final ChatFailureHandler INSTANCE = new ChatFailureHandler();

    private ChatFailureHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ChatFragment.onLoadFailed((Throwable) throwable);
    }
}
