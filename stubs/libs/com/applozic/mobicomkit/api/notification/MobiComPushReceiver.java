// Stand-in for Applozic's push receiver (com.applozic.mobicomkit.api.notification.MobiComPushReceiver): a push is a chat push when its data carries the key "AL_KEY"; such pushes are accepted and logged, as there is no chat server to sync with.
package com.applozic.mobicomkit.api.notification;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobiComPushReceiver {
    public static boolean isMobiComPushNotification(Map<String, String> data) {
        return data != null && data.containsKey("AL_KEY");
    }

    public static void processMessageAsync(Context context, Map<String, String> data) {
        Log.i("MobiComPushReceiver", "chat push received: " + data);
    }
}
