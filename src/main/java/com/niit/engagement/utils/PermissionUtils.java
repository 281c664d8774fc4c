package com.niit.engagement.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission check and request on behalf of an Activity.
 */
public class PermissionUtils {

    /**
     * True when the permission is granted (always so below Android 6).
     */
    public static boolean checkPermissions(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
