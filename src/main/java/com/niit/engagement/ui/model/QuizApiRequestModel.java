/*
 * Collects the values of one JSON request: identity fields, a request URL, application details,
 * SSO session text and a delivery mode, all set through the setters. Gson writes them under the
 * annotated keys. Every value is a String passed through unchanged. The transient position field
 * stays out of the JSON.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class QuizApiRequestModel {
    @SerializedName("customerid")
    private String customerid;

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    /**
     * requesturl and UrlData are separate keys, and the class neither builds nor checks either
     * string.
     */
    @SerializedName("requesturl")
    private String requesturl;

    @SerializedName("UrlData")
    private String UrlData;

    @SerializedName("ApplicationName")
    private String ApplicationName;

    @SerializedName("StudentID")
    private String StudentID;

    @SerializedName("ApplicationType")
    private String ApplicationType;

    /**
     * The session text is sent exactly as set; this class neither creates nor validates it.
     */
    @SerializedName("SSOSessionData")
    private String SSOSessionData;

    @SerializedName("DeliveryMode")
    private String DeliveryMode;

    /**
     * transient keeps position out of Gson's output and input, so it is a local value only and
     * stays 0 on objects Gson creates.
     */
    private transient int position;

    public String getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getRequesturl() {
        return requesturl;
    }

    public void setRequesturl(String requesturl) {
        this.requesturl = requesturl;
    }

    public String getUrlData() {
        return UrlData;
    }

    public void setUrlData(String urlData) {
        UrlData = urlData;
    }

    public String getApplicationName() {
        return ApplicationName;
    }

    public void setApplicationName(String applicationName) {
        ApplicationName = applicationName;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getApplicationType() {
        return ApplicationType;
    }

    public void setApplicationType(String applicationType) {
        ApplicationType = applicationType;
    }

    public String getSSOSessionData() {
        return SSOSessionData;
    }

    public void setSSOSessionData(String SSOSessionData) {
        this.SSOSessionData = SSOSessionData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
