/*
 * Reply that lists remote bulbs with a total count, on top of the shared ok and error fields.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulbsResponse extends BaseControllerResponse {

    @SerializedName("total") public int total;

    @SerializedName("list") public List<RemoteBulb> bulbs;


}
