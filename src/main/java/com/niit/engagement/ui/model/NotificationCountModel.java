/*
 * The count is held as text, so arithmetic needs a parse, which fails on non-numeric input.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class NotificationCountModel {
    @SerializedName("NotificationCount")
    private String notificationCount;

    public String getNotificationCount() {
        return notificationCount;
    }
}
