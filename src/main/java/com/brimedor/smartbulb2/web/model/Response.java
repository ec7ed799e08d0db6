/*
 * One entry of a command reply, holding a device mac, a data string and a timeout.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("mac") public String mac;
    @SerializedName("data") public String data;
    @SerializedName("timeout") public int timeout;
}
