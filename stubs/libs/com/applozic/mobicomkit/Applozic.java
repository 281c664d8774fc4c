// Stand-in for Applozic's SDK entry point (com.applozic.mobicomkit.Applozic): keeps the device's push token and registers it for the logged-in chat user.
package com.applozic.mobicomkit;

import android.content.Context;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.listners.AlPushNotificationHandler;

public class Applozic {
    private final MobiComUserPreference preference;

    private Applozic(Context context) {
        preference = MobiComUserPreference.getInstance(context);
    }

    public static Applozic getInstance(Context context) {
        return new Applozic(context);
    }

    public String getDeviceRegistrationId() {
        return preference.getDeviceRegistrationId();
    }

    public Applozic setDeviceRegistrationId(String registrationId) {
        preference.setDeviceRegistrationId(registrationId);
        return this;
    }

    /**
     * Answers the handler at once on the calling thread with no server call, whereas Applozic's
     * SDK registers the token with its server in the background.
     */
    public static void registerForPushNotification(Context context, String pushToken, AlPushNotificationHandler handler) {
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        if (TextUtils.isEmpty(pushToken) || !preference.isLoggedIn()) {
            handler.onFailure(null, new Exception(TextUtils.isEmpty(pushToken) ? "No push token" : "User not logged in"));
            return;
        }
        preference.setDeviceRegistrationId(pushToken);
        handler.onSuccess(new RegistrationResponse("PUSH_REGISTERED", preference.getUserId()));
    }
}
