/*
 * Request body that carries an application, a student, a request URL and session data, each with a
 * getter and a setter so callers can both fill it and read it back. Gson sends the ten string
 * fields under the keys in their @SerializedName annotations, so the server sees those exact
 * spellings whatever the Java names are.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class SSOTokenGenerationRequestModel {
    /**
     * ApplicationName, ApplicationType, StudentID, DeliveryMode and SSOSessionData are capitalized
     * fields that their setters assign directly. Only setSSOSessionData needs this, because its
     * parameter has exactly the field's name.
     */
    @SerializedName("ApplicationName")
    private String ApplicationName;
    @SerializedName("ApplicationType")
    private String ApplicationType;
    @SerializedName("StudentID")
    private String StudentID;
    /**
     * The keys requesturl and customerid are all lower case, unlike ApplicationName and StudentID
     * beside them. Changing an annotation changes the key the server receives.
     */
    @SerializedName("requesturl")
    private String requesturl;
    @SerializedName("customerid")
    private String customerid;
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("DeliveryMode")
    private String DeliveryMode;
    @SerializedName("SSOSessionData")
    private String SSOSessionData;
    /**
     * Sent as a plain JSON string. Any structured data put here goes out as an escaped string, not
     * as a nested object.
     */
    @SerializedName("UrlData")
    private String urlData;


    /**
     * transient keeps position out of the JSON. It only holds local state and is 0 until set.
     */
    private transient int position;

    public String getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getSSOSessionData() {
        return SSOSessionData;
    }

    public void setSSOSessionData(String SSOSessionData) {
        this.SSOSessionData = SSOSessionData;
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

    public String getApplicationName() {
        return ApplicationName;
    }

    public void setApplicationName(String applicationName) {
        ApplicationName = applicationName;
    }

    /**
     * Returns the string exactly as stored, so a caller that wants structure has to parse it.
     */
    public String getUrlData() {
        return urlData;
    }

    public void setUrlData(String urlData) {
        this.urlData = urlData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
