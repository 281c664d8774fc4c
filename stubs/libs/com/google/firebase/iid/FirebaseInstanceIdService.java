// Stand-in for Firebase's token service (com.google.firebase.iid.FirebaseInstanceIdService, 2018 API): an INSTANCE_ID_EVENT intent, sent when FirebaseInstanceId makes a token, calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
