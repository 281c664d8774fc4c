/*
 * Request body for submitting a rating of one session. It identifies the student, centre,
 * registration, batch, semester and session number, carries the rating with remarks and a device
 * type, and adds the BUID, OrgId, CustomerId and rating-type values. Gson writes each field under
 * its @SerializedName key, and with a default Gson instance, null fields are left out of the JSON.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class SessionRatingRequestModel {

    /**
     * All values, including SessionNo and Rating, are strings, so Gson writes them quoted even
     * when they hold digits: SessionNo "12" goes out as "12", not 12.
     */
    @SerializedName("StudentCode")
    private String studentCode;
    @SerializedName("CenterCode")
    private String centerCode;
    @SerializedName("RegistrationCode")
    private String registrationCode;
    @SerializedName("BatchCode")
    private String batchCode;
    @SerializedName("SemesterCode")
    private String semesterCode;
    @SerializedName("SessionNo")
    private String sessionNo;
    /**
     * Rating is a String with no range or format check here, so whatever the caller sets, e.g. "4"
     * or "4.5", is sent as given.
     */
    @SerializedName("Rating")
    private String rating;
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("DeviceType")
    private String deviceType;
    /**
     * Keys differ in case style, BUID all capitals and OrgId mixed. Gson writes them exactly, so
     * each must stay as spelled.
     */
    @SerializedName("BUID")
    private String buid;
    @SerializedName("OrgId")
    private String orgId;
    @SerializedName("CustomerId")
    private String customerId;

    /**
     * The wire key is "SessionRatingType". The accessor names follow the field, so renaming the
     * field changes callers, not the JSON.
     */
    @SerializedName("SessionRatingType")
    private String sessionRatingType;


    public String getSessionRatingType() {
        return sessionRatingType;
    }

    public void setSessionRatingType(String sessionRatingType) {
        this.sessionRatingType = sessionRatingType;
    }

    /**
     * Plain accessors: Gson reads and writes the fields directly by reflection, so these serve
     * only app code.
     */
    public String getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getSemesterCode() {
        return semesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    public String getSessionNo() {
        return sessionNo;
    }

    public void setSessionNo(String sessionNo) {
        this.sessionNo = sessionNo;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
