/*
 * Gson request body for one click-stream event on an e-book. It ties the event code to the
 * customer, centre, batch, student, registration, semester, book, item, distribution and device
 * involved, plus the time the book was opened. The keys use three styles: capitalized (CustomerID,
 * CenterCode, BatchCode, StudentID, SemesterCode), snake case (event_code, registration_code,
 * book_id and others) and all lower case (studentname). They differ from DownloadBookRequest for
 * the same values, for example book_id against Book_ID, so one model cannot serve both calls.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class EBookClickStreamRequestModel {

    /**
     * Under Gson's default settings null fields are dropped, so any value left unset is absent
     * from the body rather than sent as null.
     */
    @SerializedName("CustomerID")
    private String customerId;
    @SerializedName("CenterCode")
    private String centerCode;
    @SerializedName("BatchCode")
    private String batchCode;
    @SerializedName("event_code")
    private String eventCode;
    @SerializedName("StudentID")
    private String studentID;
    @SerializedName("registration_code")
    private String registrationCode;
    @SerializedName("book_id")
    private String bookId;
    @SerializedName("item_code")
    private String itemCode;
    /**
     * None of the other book request models here has a distribution id.
     */
    @SerializedName("distribution_id")
    private String distributionId;
    @SerializedName("device_id")
    private String deviceId;
    /**
     * The open time is a string, so its format is whatever the caller builds before sending.
     */
    @SerializedName("book_open_time")
    private String bookOpenTime;
    @SerializedName("SemesterCode")
    private String semesterCode;
    @SerializedName("studentname")
    private String studentName;

    public String getSemesterCode() {
        return semesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBookOpenTime() {
        return bookOpenTime;
    }

    public void setBookOpenTime(String bookOpenTime) {
        this.bookOpenTime = bookOpenTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
