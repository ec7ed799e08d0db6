/*
 * Shared, stateless Func1 that casts each input to ChatBaseResponse and returns the result of the
 * static ChatFragment.isStored for it.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.ChatBaseResponse;

final class ChatResponseMapper implements rx.functions.Func1 {
    private static final ChatResponseMapper INSTANCE = new ChatResponseMapper();

    private ChatResponseMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object chatBaseResponse) {
        return ChatFragment.isStored((ChatBaseResponse) chatBaseResponse);
    }
}
