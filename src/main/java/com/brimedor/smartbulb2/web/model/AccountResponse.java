/*
 * Gson-mapped account reply that adds a session token, the count of unread messages and the user
 * record to the inherited ok and error fields.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

public class AccountResponse extends BaseControllerResponse {

    @SerializedName("token")
    public String token;

    @SerializedName("msgsUnreadCount")
    public int unreadMessages;

    public User user;

    @Override
    public String toString() {
        return "AccountResponse{" +
                "token='" + token + '\'' +
                ", user=" + user +
                '}';
    }
}
