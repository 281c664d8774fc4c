/*
 * Sends a Firebase push token to the app's backend together with the device id stored in shared
 * preferences. Work runs on the IntentService worker thread: onHandleIntent resolves the token,
 * and callNotificationInfoAPI enqueues the deviceInfo request asynchronously, so the service can
 * finish before any response arrives. Responses are ignored, and failures only cancel the call.
 */
package com.niit.engagement.pushnotification;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.NotificationIdModel;
import com.niit.engagement.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegistrationIntentService";

    /**
     * IntentService uses this name for its worker thread.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getFCMDeviceToken(intent);
    }

    /**
     * The token is taken from the "fcm_token" extra first, then from FirebaseInstanceId, then from
     * the "firebase_device_token" preference. The preference fallback runs only when Firebase
     * returns null; an empty string from Firebase skips it, and then no request is sent.
     */
    synchronized void getFCMDeviceToken(Intent intent) {
        try {
            //use the token passed in the intent, otherwise ask firebase for the current one.
            String token = intent != null ? intent.getStringExtra("fcm_token") : null;

            if (TextUtils.isEmpty(token)) {
                token = FirebaseInstanceId.getInstance().getToken();
                //in case if token is not obtained yet through firebase, fall back to the stored one.
                if (token==null) {
                    token = MySharePreference.getInstance(this).getStringInPref("firebase_device_token","");
                }
            }
            if (!TextUtils.isEmpty(token)) {
                sendRegistrationToServer(token);
            }
        } catch (Exception e) {
            // Any failure while resolving or sending the token is logged and dropped; nothing here
            // retries it.
            Log.d(TAG, "Failed to complete token refresh", e);
        }

    }

    /**
     * Sends the registration token to the server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        callNotificationInfoAPI(token);
    }

    private void callNotificationInfoAPI(String token) {
        try {
            NotificationIdModel notificationIdModel = new NotificationIdModel();
            // If no "android_device_id" was stored, an empty device id is sent with the token.
            notificationIdModel.setDeviceId(MySharePreference.getInstance(this).getStringInPref("android_device_id", ""));
            notificationIdModel.setNotificationId(token);

            Call<GenericApiResponse> notificationInfo = WebServiceCallHelper.deviceInfo(notificationIdModel);

            notificationInfo.enqueue(new Callback<GenericApiResponse>() {
                @Override
                public void onResponse(@NonNull Call<GenericApiResponse> call, @NonNull Response<GenericApiResponse> response) {
                }

                @Override
                public void onFailure(@NonNull Call<GenericApiResponse> call, @NonNull Throwable t) {
                    try {
                         call.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }
}
