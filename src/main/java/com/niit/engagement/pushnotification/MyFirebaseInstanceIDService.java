/*
 * Reacts to a new Firebase Cloud Messaging token by handing it to Applozic and saving it in shared
 * preferences. When the chat user is already registered, it also updates Applozic's server record.
 * It then starts RegistrationIntentService with the token as the "fcm_token" extra, so the token
 * reaches the app's own backend.
 */
package com.niit.engagement.pushnotification;

import android.content.Intent;

import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.api.account.register.RegisterUserClientService;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.utils.CommonUtils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // A null or empty token skips every step, so a token stored earlier is not overwritten.
        if (refreshedToken != null && !refreshedToken.isEmpty()) {
            Applozic.getInstance(this).setDeviceRegistrationId(refreshedToken);
            // The "firebase_device_token" key is the fallback that RegistrationIntentService reads
            // when neither its intent nor Firebase supplies a token.
            MySharePreference.getInstance(this).setStringInPref("firebase_device_token", refreshedToken);
            //Register the push token on the Applozic server if the user is already registered there.
            if (MobiComUserPreference.getInstance(this).isRegistered()) {
                // A failed Applozic update is only logged, so the token is still sent to the app's
                // backend below.
                try {
                    new RegisterUserClientService(this).updatePushNotificationId(refreshedToken);
                } catch (Exception e) {
                    CommonUtils.printStackTrace(e);
                }
            }

            sendRegistrationToServer(refreshedToken);
            CommonUtils.logD("firebase_token : ",refreshedToken);
        }

    }

    private void sendRegistrationToServer(String token) {
        try {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            intent.putExtra("fcm_token", token);
            startService(intent);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

    }

}
