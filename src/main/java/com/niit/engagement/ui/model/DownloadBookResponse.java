/*
 * Read-only response in which Gson fills both fields from Distribution_ID and Organization_ID; a
 * getter returns null when its key is absent from the JSON.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class DownloadBookResponse {
    @SerializedName("Distribution_ID")
    private String distributionId;
    @SerializedName("Organization_ID")
    private String organizationId;

    public String getDistributionId() {
        return distributionId;
    }

    public String getOrganizationId() {
        return organizationId;
    }
}
