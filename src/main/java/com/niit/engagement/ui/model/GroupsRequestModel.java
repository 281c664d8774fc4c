/*
 * Collects the string values of one group request, which Gson writes under the keys given by
 * @SerializedName. Each accessor plainly reads or writes its field, and any field left unset stays
 * null.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class GroupsRequestModel {

    /**
     * Only this key is lower camel case while the others start with a capital. The server sees
     * these exact spellings whatever the Java field names are.
     */
    @SerializedName("customerId")
    private String customerId;

    public String getDiscussionType() {
        return discussionType;
    }

    public void setDiscussionType(String discussionType) {
        this.discussionType = discussionType;
    }

    @SerializedName("DiscussionType")
    private String discussionType;

    @SerializedName("CourseCode")
    private String courseCode;

    @SerializedName("CourseName")
    private String courseName;

    @SerializedName("BatchCode")
    private String batchCode;

    @SerializedName("CenterCode")
    private String centerCode;

    /**
     * The field name starts with a capital, so its setter assigns it without this. The parameter
     * deliveryMode differs in case and so doesn't shadow it.
     */
    @SerializedName("DeliveryMode")
    private String DeliveryMode;

    public String getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        DeliveryMode = deliveryMode;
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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }
}
