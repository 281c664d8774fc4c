/*
 * Write-only request body naming a student, device, registration, centre, batch, semester,
 * delivery mode, student name and customer, all nine as strings set one by one. Gson sends each
 * under its @SerializedName key, so the JSON keys mix styles such as smstr_cd, studentname and
 * CustomerID while the Java names stay uniform.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Keys as in DownloadBookRequest, which carries the same student, device and course fields.
 */
public class ValidateStudentApiRequest {
    @SerializedName("Student_ID")
    private String studentId;
    @SerializedName("Device_ID")
    private String deviceId;
    @SerializedName("Registration_Cd")
    private String registrationCode;
    @SerializedName("CenterCode")
    private String centerCode;
    @SerializedName("BatchCode")
    private String batchCode;
    /**
     * The key is smstr_cd while the field is semesterCode, so match server payloads by key, not by
     * field name.
     */
    @SerializedName("smstr_cd")
    private String semesterCode;
    @SerializedName("DeliveryMode")
    private String deliveryMode;
    /**
     * studentname is all lower case, unlike Student_ID above it.
     */
    @SerializedName("studentname")
    private String studentName;
    @SerializedName("CustomerID")
    private String customerID;

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }
}
