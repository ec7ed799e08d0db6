/*
 * Action1 that remembers a chatId given at creation. For each emitted object, it casts the object
 * to ChatBaseResponse and calls the fragment's onMessageSent with that same id and the response.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.ChatBaseResponse;

final class ChatMessageCallback implements rx.functions.Action1 {
    private final String chatId;
    private final ChatFragment fragment;

    private ChatMessageCallback(ChatFragment fragment, String chatId) {
        this.fragment = fragment;
        this.chatId = chatId;
    }

    public static rx.functions.Action1 create(ChatFragment fragment, String chatId) {
        return new ChatMessageCallback(fragment, chatId);
    }

    @Override
    public void call(Object chatBaseResponse) {
        fragment.onMessageSent(chatId, (ChatBaseResponse) chatBaseResponse);
    }
}
