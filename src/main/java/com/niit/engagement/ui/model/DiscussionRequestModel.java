/*
 * Gson request body describing one discussion access. It pairs the student, customer, faculty,
 * centre, course and batch with an event code, a discussion type and the access time. The keys mix
 * camel case, snake case and capitalized forms side by side, so each must be kept exactly as
 * written.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class DiscussionRequestModel {


    /**
     * Only this key and event_code start with a lower case letter; the rest are capitalized.
     */
    @SerializedName("customerId")
    private String customerId;

    @SerializedName("FacultyCode")
    private String facultyCode;
    @SerializedName("event_code")
    private String eventCode;
    @SerializedName("CenterCode")
    private String centerCode;
    @SerializedName("CourseCode")
    private String courseCode;
    @SerializedName("BatchCode")
    private String batchCode;
    @SerializedName("DiscussionType")
    private String discussionType;
    /**
     * Sent as a plain string, so the date and time format is whatever the caller puts here.
     */
    @SerializedName("AccessDateTime")
    private String accessDateTime;
    /**
     * The student id and the customer id are separate keys, so setting one does not fill the
     * other.
     */
    @SerializedName("StudentId")
    private String studentId;

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFacultyCode() {
        return facultyCode;
    }

    public void setFacultyCode(String facultyCode) {
        this.facultyCode = facultyCode;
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

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getDiscussionType() {
        return discussionType;
    }

    public void setDiscussionType(String discussionType) {
        this.discussionType = discussionType;
    }

    public String getAccessDateTime() {
        return accessDateTime;
    }

    public void setAccessDateTime(String accessDateTime) {
        this.accessDateTime = accessDateTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
