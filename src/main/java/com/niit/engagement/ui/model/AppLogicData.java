package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Chat account of a student or faculty member. Serializable because FacultyDataModel, which
 * travels inside MyCoursesModel in an Intent, embeds it.
 */
public class AppLogicData implements Serializable {
    @SerializedName("DeviceKey")
    private String deviceKey;
    @SerializedName("UserKey")
    private String userKey;
    @SerializedName("UserId")
    private String userId;
    @SerializedName("Password")
    private String password;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
