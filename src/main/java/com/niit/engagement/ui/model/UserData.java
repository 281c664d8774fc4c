package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of login, forgot password and latest version. Each caller fills only the fields
 * it needs; Gson leaves null fields out of the body.
 */
public class UserData {
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Password")
    private String password;
    @SerializedName("AppID")
    private String appID;
    @SerializedName("AppName")
    private String appName;
    @SerializedName("DeviceType")
    private String deviceType;
    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("NotificationId")
    private String notificationId;
    @SerializedName("AppVersion")
    private String appVersion;
    /**
     * transient keeps this flag out of the JSON body; it only comes back with the request object.
     */
    private transient boolean fromFingerAuth;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isFromFingerAuth() {
        return fromFingerAuth;
    }

    public void setFromFingerAuth(boolean fromFingerAuth) {
        this.fromFingerAuth = fromFingerAuth;
    }
}
