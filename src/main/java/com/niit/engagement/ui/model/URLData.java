/*
 * Gson model holding course and batch identifiers plus an enrollment number, all as strings. Field
 * names equal their JSON keys, yet each carries @SerializedName, so a field can be renamed without
 * changing the wire format. A key missing from the JSON leaves its field null.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class URLData {

    @SerializedName("VendorCourseID")
    private String VendorCourseID;
    @SerializedName("CourseCode")
    private String CourseCode;
    @SerializedName("BatchCode")
    private String BatchCode;

    @SerializedName("BatchId")
    private String BatchId;
    @SerializedName("BatchType")
    private String BatchType;
    @SerializedName("CourseID")
    private String CourseID;

    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String courseID) {
        CourseID = courseID;
    }

    public String getBatchCode() {
        return BatchCode;
    }

    public void setBatchCode(String batchCode) {
        BatchCode = batchCode;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String courseCode) {
        CourseCode = courseCode;
    }


    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }

    /**
     * The accessor keeps the key's upper-case spelling, so callers use getENROLLMENT_NO and
     * setENROLLMENT_NO.
     */
    public String getENROLLMENT_NO() {
        return ENROLLMENT_NO;
    }

    public void setENROLLMENT_NO(String ENROLLMENT_NO) {
        this.ENROLLMENT_NO = ENROLLMENT_NO;
    }

    /**
     * Declared below its accessors. Field order does not affect Gson, which maps this field by its
     * annotation.
     */
    @SerializedName("ENROLLMENT_NO")
    private String ENROLLMENT_NO;

    public String getVendorCourseID() {
        return VendorCourseID;
    }

    public void setVendorCourseID(String vendorCourseID) {
        VendorCourseID = vendorCourseID;
    }

    public String getBatchType() {
        return BatchType;
    }

    public void setBatchType(String batchType) {
        BatchType = batchType;
    }
}
