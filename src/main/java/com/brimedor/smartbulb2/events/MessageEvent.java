/*
 * Event wrapping one ChatMessage, exposed read-only through getMessage. The reference is fixed at
 * construction.
 */
package com.brimedor.smartbulb2.events;

import com.brimedor.smartbulb2.web.model.ChatMessage;

public class MessageEvent {
    private final ChatMessage message;

    public MessageEvent(final ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
