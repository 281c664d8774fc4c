/*
 * Bundles an event code with semester, customer, center, batch and course codes, for Gson to write
 * under the annotated keys. Callers set each String through its setter and nothing is validated.
 * Fields left null are omitted by a default Gson.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class QuizClickStreamRequestModel {
    /**
     * event_code is snake case while the other keys are capitalised. Gson writes each spelling
     * exactly as annotated, so every key must stay exactly as the receiving end expects.
     */
    @SerializedName("event_code")
    private String eventCode;

    @SerializedName("SemesterCode")
    private String semesterCode;

    @SerializedName("CustomerID")
    private String customerId;

    @SerializedName("CenterCode")
    private String centerCode;

    @SerializedName("BatchCode")
    private String batchCode;

    @SerializedName("CourseCode")
    private String courseCode;

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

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

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }
}
