/*
 * Holds the fields of a login reply, mapped from JSON by Gson through the @SerializedName keys.
 * Every accessor plainly reads or writes one field, so values arrive exactly as the server sent
 * them. The nested ApplogicData object is decoded into its own model type. Any key missing from
 * the reply leaves its field null, or false for the boolean.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class LoginApiResponse {

    /**
     * A primitive boolean, so an absent IsFirstTimeLogin key reads as false. The accessors follow
     * the is/set pattern, isFirstTimeLogin and setFirstTimeLogin, while Gson fills the field
     * directly by its key.
     */
    @SerializedName("IsFirstTimeLogin")
    private boolean isFirstTimeLogin;

    @SerializedName("Username")
    private String userName;

    @SerializedName("Name")
    private String name;

    @SerializedName("MobileNo")
    private String mobileNo;

    @SerializedName("CustomerID")
    private String customerID;

    @SerializedName("EmailID")
    private String emailID;

    @SerializedName("ApplogicData")
    private AppLogicData applogicData;

    /**
     * Kept as a String rather than a boolean, so callers must compare its text themselves; a
     * missing key gives null, not false.
     */
    @SerializedName("VerificationRequired")
    private String verificationRequired;

    @SerializedName("ActivationToken")
    private String activationToken;

    @SerializedName("FirstTimeLoginMessage")
    private String firstTimeLoginMessage;

    /**
     * ApiToken, ActivationToken and SSOSessionData are held as plain strings with no parsing here.
     */
    @SerializedName("ApiToken")
    private String apiToken;

    /**
     * The field name keeps the key's capitalised spelling, and its accessors are getSSOSessionData
     * and setSSOSessionData.
     */
    @SerializedName("SSOSessionData")
    private String SSOSessionData;

    @SerializedName("BrandingImageURL")
    private String brandingImageURL;

    public boolean isFirstTimeLogin() {
        return isFirstTimeLogin;
    }

    public void setFirstTimeLogin(boolean firstTimeLogin) {
        isFirstTimeLogin = firstTimeLogin;
    }

    public String getBrandingImageURL() {
        return brandingImageURL;
    }

    public void setBrandingImageURL(String brandingImageURL) {
        this.brandingImageURL = brandingImageURL;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public AppLogicData getApplogicData() {
        return applogicData;
    }

    public void setApplogicData(AppLogicData applogicData) {
        this.applogicData = applogicData;
    }

    public String getVerificationRequired() {
        return verificationRequired;
    }

    public void setVerificationRequired(String verificationRequired) {
        this.verificationRequired = verificationRequired;
    }

    public String getActivationToken() {
        return activationToken;
    }

    public void setActivationToken(String activationToken) {
        this.activationToken = activationToken;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getSSOSessionData() {
        return SSOSessionData;
    }

    public void setSSOSessionData(String SSOSessionData) {
        this.SSOSessionData = SSOSessionData;
    }


    public String getFirstTimeLoginMessage() {
        return firstTimeLoginMessage;
    }

    public void setFirstTimeLoginMessage(String firstTimeLoginMessage) {
        this.firstTimeLoginMessage = firstTimeLoginMessage;
    }
}
