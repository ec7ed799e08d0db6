/*
 * Password reset reply that carries a status string, with STATUS_SENT as one named value.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse extends BaseControllerResponse {

    public static final String STATUS_SENT = "sent_email";

    @SerializedName("status")
    public String status;
}
