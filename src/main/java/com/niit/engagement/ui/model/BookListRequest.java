/*
 * Gson turns this into the JSON body of a book list request. It has no logic beyond holding the
 * six values that the caller sets.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * pojo model for BookList API Request
 */
public class BookListRequest {

    @SerializedName("CenterCode")
    private String CenterCode;
    @SerializedName("Student_ID")
    private String Student_ID;
    @SerializedName("SemesterCode")
    private String SemesterCode;
    @SerializedName("Registration_Cd")
    private String Registration_Cd;
    @SerializedName("DeliveryMode")
    private String DeliveryMode;
    @SerializedName("Device_ID")
    private String Device_ID;

    public String getDeliveryMode() {
        return DeliveryMode;
    }

    /**
     * The parameter is lower case while the field is capitalized, so the plain assignment reaches
     * the field without needing this.
     */
    public void setDeliveryMode(String deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getStudent_ID() {
        return Student_ID;
    }

    public void setStudent_ID(String student_ID) {
        Student_ID = student_ID;
    }

    public String getRegistration_Cd() {
        return Registration_Cd;
    }

    public void setRegistration_Cd(String registration_Cd) {
        Registration_Cd = registration_Cd;
    }

    public String getDevice_ID() {
        return Device_ID;
    }

    public void setDevice_ID(String device_ID) {
        Device_ID = device_ID;
    }

    public String getSemesterCode() {
        return SemesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        SemesterCode = semesterCode;
    }

    public String getCenterCode() {
        return CenterCode;
    }

    public void setCenterCode(String centerCode) {
        CenterCode = centerCode;
    }
}
