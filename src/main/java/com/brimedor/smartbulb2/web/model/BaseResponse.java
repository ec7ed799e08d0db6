/*
 * Minimal Gson-mapped reply that carries only a success flag.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("success")
    public boolean success;
}
