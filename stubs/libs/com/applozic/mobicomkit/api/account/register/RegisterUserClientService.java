// Stand-in for Applozic's registration client (com.applozic.mobicomkit.api.account.register.RegisterUserClientService): records a new push token for the logged-in user.
package com.applozic.mobicomkit.api.account.register;

import android.content.Context;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;

public class RegisterUserClientService {
    private final MobiComUserPreference preference;

    public RegisterUserClientService(Context context) {
        preference = MobiComUserPreference.getInstance(context);
    }

    /**
     * Stores the token only in local preferences, whereas Applozic's client sends it to its
     * server.
     */
    public RegistrationResponse updatePushNotificationId(String pushNotificationId) throws Exception {
        if (!preference.isLoggedIn())
            throw new Exception("User not logged in");
        preference.setDeviceRegistrationId(pushNotificationId);
        return new RegistrationResponse("PUSH_NOTIFICATION_ID_UPDATED", preference.getUserId());
    }
}
