/*
 * Request body for a notification query, filled through four setters and sent by Gson under the
 * key in each @SerializedName.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class NotificationRequestModel {
    /**
     * The key customerId starts lower-case, unlike the keys beside it; the annotation sets the
     * JSON name, not the field name.
     */
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("NotificationType")
    private String notificationType;
    @SerializedName("Page")
    private String page;
    @SerializedName("NotificationId")
    private String notificationId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
