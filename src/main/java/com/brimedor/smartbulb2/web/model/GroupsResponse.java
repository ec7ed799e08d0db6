/*
 * Reply that lists remote groups, each turned into a local Group by toGroup.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupsResponse extends BaseControllerResponse {

    @SerializedName("list")
    public List<RemoteGroup> groups;
}
