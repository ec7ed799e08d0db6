/*
 * Command reply that holds a list of Response entries, each with a mac, data and a timeout.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommandResponse extends BaseControllerResponse {

    @SerializedName("responses") public List<Response> responses;
}
