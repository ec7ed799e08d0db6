/*
 * Chat reply that adds a list of messages to the success flag.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagesResponse extends ChatBaseResponse {

    @SerializedName("messages")
    public List<ChatMessage> messages;

}
