/*
 * Holds the process's Application in a static for getInstance, null before onCreate, and hands it
 * to ConnectionManager.init at startup.
 */
package com.niit.engagement;

import android.app.Application;

import com.niit.engagement.utils.ConnectionManager;

public class EngagementApplication extends Application {

    private static EngagementApplication instance;

    public static EngagementApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ConnectionManager.init(this);
    }
}
