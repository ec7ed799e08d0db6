/*
 * Request body that links one group to a list of bulbs, the reverse of BulbGroupsRequest.
 */
package com.brimedor.smartbulb2.web.model;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Group;

import java.util.List;

public class GroupBulbsRequest {

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("bulbs")
    public List<String> bulbIds;

    /**
     * Keeps each bulb's remote id in list order, so a bulb that has no remote id adds a null
     * entry.
     */
    public GroupBulbsRequest(Group group, List<Bulb> bulbs) {
        this.groupId = group.remoteId;
        this.bulbIds = Stream
                .of(bulbs)
                .map(bulb -> bulb.remoteId)
                .toList();


    }
}
