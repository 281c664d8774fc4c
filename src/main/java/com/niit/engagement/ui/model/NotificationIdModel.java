/*
 * Request body pairing a device id with a notification id: two write-only strings that Gson sends
 * under DeviceId and NotificationId.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class NotificationIdModel {
    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("NotificationId")
    private String notificationId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
