/*
 * Click-stream request body carrying one event code plus the student, enrollment, centre, course,
 * status and delivery-mode identifiers it applies to. Gson serialises the eight string fields
 * under the keys from @SerializedName, and a default Gson instance drops any field still null.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class ServiceClickStreamRequestModel {


    /**
     * The event key is snake_case while every other key is PascalCase. Gson sends each key exactly
     * as spelled here, so changing one changes the request.
     */
    @SerializedName("event_code")
    private String eventCode;

    @SerializedName("StudentID")
    private String studentID;

    /**
     * The field is customerId but the key is CustomerID. Gson uses the annotation, so the Java
     * name can change without touching the JSON.
     */
    @SerializedName("CustomerID")
    private String customerId;

    @SerializedName("EnrollmentNo")
    private String enrollmentNo;

    @SerializedName("CenterCode")
    private String centerCode;

    @SerializedName("CourseCode")
    private String courseCode;


    @SerializedName("StudentStatus")
    private String studentStatus;



    @SerializedName("DeliveryMode")
    private String deliveryMode;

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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getStudentStatus() {
        return studentStatus;
    }

    public void setStudentStatus(String studentStatus) {
        this.studentStatus = studentStatus;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }
}
