package com.niit.engagement.ui.model;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * Same key shape as QuizWebViewWeeklyData, but stored in its own table. One row per enrollmentNo,
 * registrationNo and summaryValue, and Room requires every key column to be non-null.
 */
@Entity(primaryKeys = {"enrollmentNo", "registrationNo", "summaryValue"})
public class StartLearningWebViewWeeklyData {

    private String SSOUrl;

    private long currentTimestamp;

    private String token;

    private String expiryDate;

    @NonNull
    private String enrollmentNo;

    @NonNull
    private String summaryValue;

    private int webViewType;

    @NonNull
    private String registrationNo;

    @NonNull
    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(@NonNull String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }

    public void setCurrentTimestamp(long currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public String getSSOUrl() {
        return SSOUrl;
    }

    public void setSSOUrl(String SSOUrl) {
        this.SSOUrl = SSOUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    // Never pass null here or to setSummaryValue below. Both values are part of the primary key.
    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getSummaryValue() {
        return summaryValue;
    }

    public void setSummaryValue(String summaryValue) {
        this.summaryValue = summaryValue;
    }

    public int getWebViewType() {
        return webViewType;
    }

    public void setWebViewType(int webViewType) {
        this.webViewType = webViewType;
    }
}
