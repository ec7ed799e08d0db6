package com.brimedor.smartbulb2.web.model;

import com.b.a.b_2;
import com.google.gson.annotations.SerializedName;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Group;

import java.util.List;

public class BulbGroupsRequest {

    @SerializedName("bulbId")
    public String bulbId;

    @SerializedName("groups")
    public List<String> groupIds;

    public BulbGroupsRequest(Bulb bulb, List<Group> groups) {
        this.bulbId = bulb.remoteId;
        this.groupIds = b_2
                .a(groups)
                .a(group -> group.remoteId)
                .a();
    }
}
