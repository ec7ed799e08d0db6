/*
 * Request body that links one bulb to a list of groups, with both sides sent as remote ids.
 */
package com.brimedor.smartbulb2.web.model;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Group;

import java.util.List;

public class BulbGroupsRequest {

    @SerializedName("bulbId")
    public String bulbId;

    @SerializedName("groups")
    public List<String> groupIds;

    /**
     * Copies only each group's remote id, keeping list order, so a group that has no remote id
     * adds a null entry.
     */
    public BulbGroupsRequest(Bulb bulb, List<Group> groups) {
        this.bulbId = bulb.remoteId;
        this.groupIds = Stream
                .of(groups)
                .map(group -> group.remoteId)
                .toList();
    }
}
