/*
 * One notification as received, with Gson filling its id, text, time and read state. setIsRead is
 * the only setter, so the read state can change locally while the rest stays as the server sent
 * it.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class NotificationModel {
    @SerializedName("NotificationId")
    private String notificationId;
    @SerializedName("NotificationDesc")
    private String notificationDesc;
    /**
     * Epoch seconds as text.
     */
    @SerializedName("NotificationDateTime")
    private String notificationDateTime;
    /**
     * "read" or "unread".
     */
    @SerializedName("IsRead")
    private String isRead;

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationDesc() {
        return notificationDesc;
    }

    /**
     * Returns the raw text, so turning it into a date is left to the caller.
     */
    public String getNotificationDateTime() {
        return notificationDateTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
