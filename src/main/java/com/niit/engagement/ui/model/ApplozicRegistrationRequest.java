/*
 * Request body for a chat registration call, turned into JSON by Gson under the keys given in
 * @SerializedName. The keys mix their cases, so each must stay exactly as written.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class ApplozicRegistrationRequest {

    @SerializedName("customerId")
    private String customerId;
    @SerializedName("CenterCode")
    private String centerCode;
    @SerializedName("CustomerType")
    private String customerType;
    @SerializedName("Name")
    private String name;
    @SerializedName("EmailID")
    private String emailID;
    /**
     * Gson skips transient fields, so callerType and position never go into the JSON. They stay on
     * the object only, as the same caller type and position pair that ApplozicRegistrationApiEvent
     * carries.
     */
    private transient int callerType;
    private transient int position;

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

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public int getCallerType() {
        return callerType;
    }

    public void setCallerType(int callerType) {
        this.callerType = callerType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
