/*
 * Request body holding only ApplicationType; its setter is the single way to fill it before it is
 * sent.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class GlobalResourceApiRequest {
    @SerializedName("ApplicationType")
    private String applicationType;

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }
}
