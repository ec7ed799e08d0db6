/*
 * Gson-mapped user profile from the account reply, with the server id read from userId, an email,
 * a daysLife count and a creation date.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class User {

    @SerializedName("userId")
    public String id;

    @SerializedName("email")
    public String email;

    @SerializedName("daysLife")
    public int daysLife;

    @SerializedName("createdAt")
    public Date createdAt;

    /**
     * Leaves daysLife out of the text.
     */
    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", email='" + email + '\'' +
                ", createdAt=" + createdAt +
                '}';
    }
}
