// Stand-in for Firebase's instance id (com.google.firebase.iid.FirebaseInstanceId): makes a random token once per install, keeps it in SharedPreferences, and on making it starts the app's INSTANCE_ID_EVENT service (onTokenRefresh).
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceId {
    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /** The instance for this process's application (found through ActivityThread, as getInstance takes no context). */
    public static FirebaseInstanceId getInstance() {
        try {
            return new FirebaseInstanceId((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Firebase is not initialized in this process", e);
        }
    }

    public String getToken() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
            try {
                context.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()));
            } catch (RuntimeException e) {
                Log.w("FirebaseInstanceId", "token refresh not delivered", e);
            }
        }
        return token;
    }
}
