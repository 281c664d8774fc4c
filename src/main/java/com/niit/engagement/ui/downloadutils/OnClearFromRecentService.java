/*
 * Background service whose real work happens when the user removes the app's task: it gets the app
 * database and the downloads repository and calls updateStatus, then stops itself. Binding is
 * refused by returning null, and a start only logs.
 */
package com.niit.engagement.ui.downloadutils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.niit.engagement.EngagementApplication;
import com.niit.engagement.roomdatabase.AppDatabase;

public class OnClearFromRecentService extends Service {
    public static final String TAG = "ClearFromRecentService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "Service Started");
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e(TAG, "onTaskRemoved");
        AppDatabase db = AppDatabase.getAppDatabase(EngagementApplication.getInstance().getApplicationContext());
        DownloadsRepository.getInstance(EngagementApplication.getInstance().getApplicationContext(), db.getMyDownloadDao()).updateStatus();
        // The service was started, not bound, so it stays alive until stopSelf ends it after the
        // status update has been requested.
        stopSelf();
    }
}
