/*
 * RxJava Action1 that casts each received object to Throwable and reports it through onSendFailed
 * on the ChatFragment it was created with.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ChatFailureCallback implements rx.functions.Action1 {
    private final ChatFragment fragment;

    private ChatFailureCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(ChatFragment fragment) {
        return new ChatFailureCallback(fragment);
    }

    @Override
    public void call(Object throwable) {
        fragment.onSendFailed((Throwable) throwable);
    }
}
