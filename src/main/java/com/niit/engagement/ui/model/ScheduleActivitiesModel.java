/*
 * Row type for one scheduled session activity, used both as the Gson target for the schedule JSON
 * and as a Room table. Gson fills the fields from the short payload keys through @SerializedName,
 * while Room stores them under the Java field names and assigns serNo on insert. Every payload
 * value, including dates and times, is kept as the raw string received, so nothing here parses or
 * validates it.
 */
package com.niit.engagement.ui.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class ScheduleActivitiesModel {


    /**
     * Gson matches keys case-sensitively, so this key and the next must keep their capitalised
     * form while the rest are lower-case. A key sent in another case leaves its field null.
     */
    @SerializedName("ActivityImageURL")
    private String activityImageURL;

    @SerializedName("ActivityStatus")
    private String activityStatus;

    @SerializedName("btch_cd")
    private String batchCode;

    @SerializedName("smstr_cd")
    private String semesterCode;

    /**
     * If a key is missing, Gson leaves the field null; nothing here falls back from one date to
     * the other.
     */
    @SerializedName("plnnd_sssn_dt")
    private String plannedSessionDate;

    @SerializedName("actul_sssn_dt")
    private String actualSessionDate;

    @SerializedName("sssn_starttime")
    private String sessionStartTime;

    @SerializedName("sssn_endtime")
    private String sessionEndTime;

    @SerializedName("sssn_cd")
    private String sessionCode;

    @SerializedName("cntct_nmbr")
    private String contactNumber;

    @SerializedName("stts")
    private String status;

    @SerializedName("actvty_sssn_des")
    private String actSessionDescription;

    @SerializedName("actvty_sssn_flag")
    private String actSessionFlag;

    @SerializedName("sssn_activity_dt")
    private String sessionActivityDate;

    @SerializedName("actvty_des")
    private String activityDescription;

    @SerializedName("sssn_clr")
    private  String sessionClear;

    @PrimaryKey(autoGenerate = true)
    private int serNo ;

    @SerializedName("actvty_type")
    private String activityType;

    @SerializedName("mdl_cd")
    private String modelCode;


    @SerializedName("mdl_vrsn")
    private String modelVersion;


    /**
     * Room needs a public getter and setter for each private field to read and write its column;
     * without the pair, Room cannot map that column.
     */
    public String getActSessionDescription() {
        return actSessionDescription;
    }

    public void setActSessionDescription(String actSessionDescription) {
        this.actSessionDescription = actSessionDescription;
    }

    public String getActSessionFlag() {
        return actSessionFlag;
    }

    public void setActSessionFlag(String actSessionFlag) {
        this.actSessionFlag = actSessionFlag;
    }

    public String getSessionActivityDate() {
        return sessionActivityDate;
    }

    public void setSessionActivityDate(String sessionActivityDate) {
        this.sessionActivityDate = sessionActivityDate;
    }

    public String getActivityImageURL() {
        return activityImageURL;
    }

    public void setActivityImageURL(String activityImageURL) {
        this.activityImageURL = activityImageURL;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getSemesterCode() {
        return semesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    public String getPlannedSessionDate() {
        return plannedSessionDate;
    }

    public void setPlannedSessionDate(String plannedSessionDate) {
        this.plannedSessionDate = plannedSessionDate;
    }

    public String getActualSessionDate() {
        return actualSessionDate;
    }

    public void setActualSessionDate(String actualSessionDate) {
        this.actualSessionDate = actualSessionDate;
    }

    public String getSessionStartTime() {
        return sessionStartTime;
    }

    public void setSessionStartTime(String sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public String getSessionEndTime() {
        return sessionEndTime;
    }

    public void setSessionEndTime(String sessionEndTime) {
        this.sessionEndTime = sessionEndTime;
    }

    public String getSessionCode() {
        return sessionCode;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }


    public String getSessionClear() {
        return sessionClear;
    }

    public void setSessionClear(String sessionClear) {
        this.sessionClear = sessionClear;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public int getSerNo() {
        return serNo;
    }

    /**
     * Room calls this setter when loading rows, so objects read back carry their assigned id.
     */
    public void setSerNo(int serNo) {
        this.serNo = serNo;
    }
}
