/*
 * Write-only request body of six string fields, each set through its own setter and sent by Gson
 * under the key in its @SerializedName. The class has no getters, so callers build it and hand it
 * on without reading it back.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Keys as in the body GetFileAsync sends to the e-book download URL.
 */
public class DeviceHandlerRequest {
    @SerializedName("Device_ID")
    private String deviceId;
    @SerializedName("Distribution_ID")
    private String distributionId;
    @SerializedName("HandlerRequest")
    private String handlerRequest;
    @SerializedName("Organization_ID")
    private String organizationId;
    @SerializedName("Student_ID")
    private String studentId;
    /**
     * Start_Download_From is a string like the other fields, so nothing in this class converts it
     * and callers pass it already formatted.
     */
    @SerializedName("Start_Download_From")
    private String startDownloadFrom;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public void setHandlerRequest(String handlerRequest) {
        this.handlerRequest = handlerRequest;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStartDownloadFrom(String startDownloadFrom) {
        this.startDownloadFrom = startDownloadFrom;
    }
}
