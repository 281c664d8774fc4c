/*
 * Gathers a learner's name, email, identifiers, course details and application fields into one
 * object that Gson writes as JSON under the annotated keys. Every value is a String set by callers
 * through the setters, and the class does no checking. Unset fields stay null, and a default Gson
 * leaves them out of the output. The transient position field stays on the Java side only and
 * never appears in the JSON.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class ProgramCoursesGenerationRequestModel {

    /**
     * Key spelling is exact, so NAME goes out in capitals while email is lowercase. The JSON
     * carries only these keys, never the Java field names.
     */
    @SerializedName("NAME")
    private String name;

    @SerializedName("email")
    private String email;

    /**
     * The Java field customerid is written as CustomerId, while its getter and setter follow the
     * field's lowercase spelling.
     */
    @SerializedName("CustomerId")
    private String customerid;

    @SerializedName("CenterCode")
    private String centerCode;

    @SerializedName("ContactNo")
    private String contactNo;

    @SerializedName("CourseName")
    private String courseName;

    @SerializedName("CourseCode")
    private String courseCode;

    /**
     * VistaEnrollmentNo, RegistrationID, EnrollmentNo and StudentID are four separate keys. The
     * class neither fills one from another nor checks that they agree.
     */
    @SerializedName("VistaEnrollmentNo")
    private String vistaEnrollmentNo;

    @SerializedName("RegistrationID")
    private String registrationID;

    @SerializedName("EnrollmentNo")
    private String enrollmentNo;

    @SerializedName("StudentStatus")
    private String studentStatus;

    @SerializedName("StudentID")
    private String studentID;

    /**
     * Kept as a String, so whatever text the caller sets goes out as a JSON string rather than a
     * JSON boolean.
     */
    @SerializedName("IsPaymentApplicable")
    private String isPaymentApplicable;

    @SerializedName("ApplicationName")
    private String applicationName;

    @SerializedName("ApplicationType")
    private String applicationType;

    /**
     * UrlData is passed through as given. Beyond Gson's normal string escaping, the class does no
     * encoding, so any URL encoding is up to the caller.
     */
    @SerializedName("UrlData")
    private String urlData;

    /**
     * The capitalised field name matches its key. Its setter assigns without this because the
     * parameter differs only in case.
     */
    @SerializedName("DeliveryMode")
    private String DeliveryMode;

    /**
     * transient makes Gson skip this field both when writing and when reading JSON, so it stays 0
     * on any object Gson builds.
     */
    private transient int position;

    public String getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getUrlData() {
        return urlData;
    }

    public void setUrlData(String urlData) {
        this.urlData = urlData;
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

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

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

    public String getVistaEnrollmentNo() {
        return vistaEnrollmentNo;
    }

    public void setVistaEnrollmentNo(String vistaEnrollmentNo) {
        this.vistaEnrollmentNo = vistaEnrollmentNo;
    }

    public String getRegistrationID() {
        return registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getStudentStatus() {
        return studentStatus;
    }

    public void setStudentStatus(String studentStatus) {
        this.studentStatus = studentStatus;
    }

    public String getIsPaymentApplicable() {
        return isPaymentApplicable;
    }

    public void setIsPaymentApplicable(String isPaymentApplicable) {
        this.isPaymentApplicable = isPaymentApplicable;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    /**
     * Returns 0 unless a caller has set it, since Gson never touches this field.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
