/*
 * Group create or update body with a title and an optional remote id.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;
import com.brimedor.smartbulb2.model.Group;

public class GroupRequest {

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public String id;

    /**
     * Empty body in which both fields stay null.
     */
    public GroupRequest() {

    }

    /**
     * Sets the title only, so id stays null and Gson leaves it out by default.
     */
    public GroupRequest(String title) {
        this.title = title;
    }

    /**
     * Maps a local group's name to title and its remote id to id.
     */
    public GroupRequest(Group group) {
        this.title = group.name;
        this.id = group.remoteId;
    }
}
