/*
 * Shared reply base with an ok flag and an error text, both Gson-mapped.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

public class BaseControllerResponse {

    @SerializedName("ok") public boolean ok;
    @SerializedName("error") public String error;
}
