/*
 * Gson target for a session-rating response row, mapping six upper-case keys such as RGSTRTN_CD
 * and ACTUL_SSSN_DT onto readable field names. Every value stays a String, the date included, and
 * a key absent from the JSON leaves its field null.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class SessionRatingResponseModel {

    /**
     * Gson matches these upper-case keys case-sensitively, so a response sending rgstrtn_cd
     * instead would leave registrationCode null.
     */
    @SerializedName("RGSTRTN_CD")
    private String registrationCode;

    @SerializedName("SMSTR_CD")
    private String semesterCode;

    @SerializedName("BTCH_CD")
    private String batchCode;

    @SerializedName("SRC_ICD")
    private String srcCode;

    /**
     * Kept as received, in whatever format the response uses; callers do any date parsing.
     */
    @SerializedName("ACTUL_SSSN_DT")
    private String sessionDate;

    @SerializedName("CNTCT_NMBR")
    private String contactNo;

    public String getRegistrationCode() {
        return registrationCode;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public String getSemesterCode() {
        return semesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }
}
