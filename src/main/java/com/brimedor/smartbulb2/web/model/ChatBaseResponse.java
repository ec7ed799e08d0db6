/*
 * Chat reply base that maps the server's ok key onto a success flag.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

public class ChatBaseResponse {

    @SerializedName("ok")
    public boolean success;
}
