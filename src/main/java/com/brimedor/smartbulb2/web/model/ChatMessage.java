/*
 * One chat message, either read from the server or built locally, with two transient flags for
 * display grouping that Gson neither reads nor writes.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ChatMessage {
    @SerializedName("message")
    public String content;

    @SerializedName("isNew")
    public boolean isNew;

    @SerializedName("type")
    public String type;

    @SerializedName("isOnline")
    public boolean isOnline;

    @SerializedName("senderId")
    public String senderId;

    @SerializedName("isMy")
    public boolean isMy;

    @SerializedName("createdAt")
    public Date createdAt;

    public transient boolean isLast;

    public transient boolean isFirst;

    /**
     * No-argument constructor for Gson to use when it builds messages from JSON, leaving every
     * field unset.
     */
    public ChatMessage() {

    }

    /**
     * A message built locally gets the current time, starts as the first of a run, and is typed
     * text or image from isText. isNew, isOnline and senderId stay unset.
     */
    public ChatMessage(String content, boolean isMy, boolean isText) {
        this.createdAt = new Date();
        this.isMy = isMy;
        isFirst = true;
        this.content = content;
        this.type = isText ? "text" : "image";
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "content='" + content + '\'' +
                ", isMy=" + isMy +
                ", type='" + type + '\'' +
                ", isLast=" + isLast +
                ", isFirst=" + isFirst +
                '}';
    }
}
