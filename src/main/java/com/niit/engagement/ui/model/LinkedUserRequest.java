/*
 * Request body carrying one e-mail address under the JSON key EmailID.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class LinkedUserRequest {
    @SerializedName("EmailID")
    private String emailId;

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
