/*
 * Room entity for a web view sign-on entry: the URL with its token and expiry, the time it was
 * saved and a web view type, keyed by student and summary value. Room reads and writes the private
 * fields through the getter and setter pairs.
 */
package com.niit.engagement.ui.model;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * The key is all three columns together, so two rows may share an enrollment number as long as the
 * registration number or the summary value differs.
 */
@Entity(primaryKeys = {"enrollmentNo", "registrationNo","summaryValue"})
public class AlliedServicesWebViewWeeklyData {
    private String SSOUrl;
    private String token;
    private String expiryDate;
    // Room rejects nullable primary key columns, so each of the three key fields carries @NonNull.
    @NonNull
    private String enrollmentNo;
    @NonNull
    private String registrationNo;
    private long currentTimestamp;
    @NonNull
    private String summaryValue;
    private int webViewType;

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
