/*
 * Request body listing the student, course, centre and semester identifiers sent when asking for
 * schedule activities; Gson writes each field under the key given by @SerializedName. The course
 * name and course code are transient, so they travel with the object inside the app but are left
 * out of the JSON.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class ScheduleActivitiesRequestModel {

    public String getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    /**
     * With a default Gson instance, a field left null is omitted from the output rather than sent
     * as null, so unset identifiers simply disappear from the request.
     */
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("CustomerEmail")
    private String customerEmail;

    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("LoginID")
    private String loginID;
    @SerializedName("StudentId")
    private String studentId;
    /**
     * The capitalised field name is why the setter at the top assigns it without this. The wire
     * key is DeliveryMode either way.
     */
    @SerializedName("DeliveryMode")
    private String DeliveryMode;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    @SerializedName("CourseName")
    private transient String courseName;

    @SerializedName("CourseCode")
    private transient String courseCode;

    @SerializedName("CenterCode")
    private String centerCode;

    /**
     * This key starts lower-case while its neighbours are capitalised; the server receives it
     * exactly as written here.
     */
    @SerializedName("customerId")
    private String customerId;

    @SerializedName("scheduleDays")
    private String scheduleDays;

    @SerializedName("RegistrationCode")
    private String registrationCode;

    @SerializedName("SemesterCode")
    private String semesterCode;



    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getScheduleDays() {
        return scheduleDays;
    }

    public void setScheduleDays(String scheduleDays) {
        this.scheduleDays = scheduleDays;
    }

    public String getSemesterCode() {
        return semesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
