/*
 * One faculty entry, read from JSON by Gson and stored by Room. It holds codes and contact details
 * under short server keys, plus an unReadCount counter. The same class also appears as the list
 * inside ApplogicDataModel, where it is stored through a converter rather than in this table.
 */
package com.niit.engagement.ui.model;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class FacultyDataModel implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int serNo;
    /**
     * The fields of AppLogicData become columns in this table. If that class shares a column name
     * with these fields, Room reports a clash unless a prefix is given.
     */
    @Embedded
    @SerializedName("ApplogicData")
    private AppLogicData appLogicData;
    @SerializedName("fclty_cd")
    private String facultyCode;
    @SerializedName("src_icd")
    private String sourceIcd;
    @SerializedName("btch_cd")
    private String batchCode;
    @SerializedName("usr_empl_nm")
    private String userEmplName;
    @SerializedName("email_id")
    private String emailId;
    @SerializedName("fclty_typ")
    private String facultyType;
    private int unReadCount;

    public int getSerNo() {
        return serNo;
    }

    public void setSerNo(int serNo) {
        this.serNo = serNo;
    }

    public String getSourceIcd() {
        return sourceIcd;
    }

    public void setSourceIcd(String sourceIcd) {
        this.sourceIcd = sourceIcd;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getFacultyCode() {
        return facultyCode;
    }

    public void setFacultyCode(String facultyCode) {
        this.facultyCode = facultyCode;
    }

    public String getUserEmplName() {
        return userEmplName;
    }

    public void setUserEmplName(String userEmplName) {
        this.userEmplName = userEmplName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFacultyType() {
        return facultyType;
    }

    public void setFacultyType(String facultyType) {
        this.facultyType = facultyType;
    }

    public AppLogicData getAppLogicData() {
        return appLogicData;
    }

    public void setAppLogicData(AppLogicData appLogicData) {
        this.appLogicData = appLogicData;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
