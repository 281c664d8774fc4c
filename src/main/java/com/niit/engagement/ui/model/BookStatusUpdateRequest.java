/*
 * Request body that pairs a student, a device and a distribution with a status. Gson writes each
 * field under the key in its @SerializedName, so renaming a Java field leaves the JSON unchanged.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class BookStatusUpdateRequest {
    @SerializedName("Student_ID")
    private String studentId;
    @SerializedName("Device_ID")
    private String deviceId;
    @SerializedName("Distribution_ID")
    private String distributionId;
    @SerializedName("Status")
    private String status;

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
