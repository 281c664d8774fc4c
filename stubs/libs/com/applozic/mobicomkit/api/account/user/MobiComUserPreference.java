// Stand-in for Applozic's stored session (com.applozic.mobicomkit.api.account.user.MobiComUserPreference): the chat user and push token of this install, kept in SharedPreferences.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class MobiComUserPreference {
    private static final String PREFS = "applozic_user_preference";
    private final SharedPreferences prefs;

    private MobiComUserPreference(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A new object on every call, unlike Applozic's shared instance; all copies read the same
     * SharedPreferences file.
     */
    public static MobiComUserPreference getInstance(Context context) {
        return new MobiComUserPreference(context);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId());
    }

    public boolean isRegistered() {
        return prefs.getBoolean("registered", false);
    }

    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    public String getDeviceRegistrationId() {
        return prefs.getString("device_registration_id", null);
    }

    public void setDeviceRegistrationId(String registrationId) {
        prefs.edit().putString("device_registration_id", registrationId).apply();
    }

    void setLoggedInUser(String userId) {
        prefs.edit().putString("user_id", userId).putBoolean("registered", userId != null).commit();
    }
}
