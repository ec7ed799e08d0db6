/*
 * Stateless Func1 shared as one instance. It casts its input to MessagesResponse and returns
 * whatever the static ChatFragment.messagesOf gives back.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.MessagesResponse;

final class ChatMessageCountMapper implements rx.functions.Func1 {
    private static final ChatMessageCountMapper INSTANCE = new ChatMessageCountMapper();

    private ChatMessageCountMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object messagesResponse) {
        return ChatFragment.messagesOf((MessagesResponse) messagesResponse);
    }
}
