/*
 * Gson request body for downloading a book. It combines the student, device, registration, book,
 * item, centre, batch and semester ids with the delivery mode, student name, book type and
 * customer id. Most keys match those in BookTrackTime and BookListRequest. Here, though, the
 * semester goes under smstr_cd, while BookListRequest uses SemesterCode, so the two cannot share
 * one set of names.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class DownloadBookRequest {

    /**
     * Under Gson's default settings a null field is left out of the JSON, so a value that was
     * never set is missing from the body rather than sent as null.
     */
    @SerializedName("Student_ID")
    private String studentID;
    @SerializedName("Device_ID")
    private String deviceID;
    @SerializedName("Registration_Cd")
    private String registrationCode;
    @SerializedName("Book_ID")
    private String bookId;
    @SerializedName("Item_CD")
    private String itemCode;
    @SerializedName("CenterCode")
    private String centerCode;
    @SerializedName("BatchCode")
    private String batchCode;
    @SerializedName("smstr_cd")
    private String semesterCode;
    /**
     * The capitalized field name matches its key, and the setter assigns the field directly
     * because its parameter name differs only in case.
     */
    @SerializedName("DeliveryMode")
    private String DeliveryMode;
    /**
     * This all lower case key is the same one used by BookTrackTime and
     * EBookClickStreamRequestModel.
     */
    @SerializedName("studentname")
    private String studentName;
    @SerializedName("Book_Type")
    private String bookType;
    /**
     * Here CustomerID is capitalized throughout, unlike customerId in ApplozicRegistrationRequest
     * and DiscussionRequestModel.
     */
    @SerializedName("CustomerID")
    private String customerID;

    public String getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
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

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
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

    public String getSemesterCode() {
        return semesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }
}
