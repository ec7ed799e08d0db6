/*
 * Action1 bound to a ChatFragment. It casts each emitted object to a raw List and hands it to
 * showMessages; any other type throws ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

final class ChatListCallback implements rx.functions.Action1 {
    private final ChatFragment fragment;

    private ChatListCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(ChatFragment fragment) {
        return new ChatListCallback(fragment);
    }

    @Override
    public void call(Object adapters) {
        fragment.showMessages((List) adapters);
    }
}
