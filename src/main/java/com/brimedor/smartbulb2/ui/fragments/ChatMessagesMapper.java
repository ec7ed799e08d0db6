/*
 * Shared, stateless Func1 that maps each MessagesResponse to the result of the static
 * ChatFragment.isListed. The input is cast, so other types throw ClassCastException.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.MessagesResponse;

final class ChatMessagesMapper implements rx.functions.Func1 {
    private static final ChatMessagesMapper INSTANCE = new ChatMessagesMapper();

    private ChatMessagesMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object messagesResponse) {
        return ChatFragment.isListed((MessagesResponse) messagesResponse);
    }
}
