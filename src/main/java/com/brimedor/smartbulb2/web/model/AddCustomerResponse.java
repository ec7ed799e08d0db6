/*
 * Gson-mapped reply with an integer error code, unlike the String error of BaseControllerResponse.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

public class AddCustomerResponse {

    @SerializedName("error")
    public int error;
}
