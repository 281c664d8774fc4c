// Stand-in for Applozic's UI settings (com.applozic.mobicomkit.uiwidgets.ApplozicSetting): holds the activity callbacks the app registers.
package com.applozic.mobicomkit.uiwidgets;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApplozicSetting {
    public enum RequestCode { USER_LOOUT }

    private static final ApplozicSetting INSTANCE = new ApplozicSetting();
    private final Map<RequestCode, String> activityCallbacks = new HashMap<>();

    public static ApplozicSetting getInstance(Context context) {
        return INSTANCE;
    }

    public ApplozicSetting setActivityCallbacks(Map<RequestCode, String> callbacks) {
        activityCallbacks.clear();
        activityCallbacks.putAll(callbacks);
        return this;
    }
}
