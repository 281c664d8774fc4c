/*
 * Write-only request body describing a student on a device: the app id and version and the device
 * OS, model and OS version, all strings that Gson sends under their @SerializedName keys. position
 * is the only field with a getter, so it is the one value a caller can read back from the request.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class StudentRegistrationApi {
    @SerializedName("Student_ID")
    private String studentId;
    @SerializedName("Device_ID")
    private String deviceId;
    @SerializedName("AppId")
    private String appId;
    @SerializedName("AppVersion")
    private String appVersion;
    @SerializedName("DeviceOS")
    private String deviceOS;
    @SerializedName("DeviceModel")
    private String deviceModel;
    @SerializedName("DeviceOSVersion")
    private String deviceOSVersion;
    /**
     * transient keeps the course row out of the JSON; it only comes back with the request object.
     */
    private transient int position;

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    /**
     * Reads 0 unless setPosition ran, and 0 is also a valid first row.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
