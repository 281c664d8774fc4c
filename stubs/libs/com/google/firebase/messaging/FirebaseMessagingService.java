// Stand-in for Firebase's push service (com.google.firebase.messaging.FirebaseMessagingService): a push delivered as a MESSAGING_EVENT intent reaches onMessageReceived with the intent's string extras as its data.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Map<String, String> data = new HashMap<>();
        if (intent != null && intent.getExtras() != null)
            for (String key : intent.getExtras().keySet())
                if (intent.getExtras().get(key) instanceof String)
                    data.put(key, intent.getStringExtra(key));
        onMessageReceived(new RemoteMessage(data));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
