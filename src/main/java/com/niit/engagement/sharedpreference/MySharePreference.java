/*
 * Wraps one private app-wide SharedPreferences file behind a lazily created singleton with typed
 * getters and setters. The first Context passed to getInstance opens the file, and later calls
 * return the same instance and ignore their Context. Every setter uses one shared Editor and
 * commits synchronously after its single put, so each write reaches disk before the method
 * returns; the commit's boolean result is dropped. clearAllPreference resets a fixed list of
 * session keys, while clearPref wipes the whole file.
 */
package com.niit.engagement.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MySharePreference {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MySharePreference INSTANCE;

    private static final String PREF_NAME = "com.niit.engagement.apppreference";

    private SharedPreferences mPrefs;
    /**
     * One editor reused by every setter; each put is committed at once, so no uncommitted changes
     * linger between calls.
     */
    private SharedPreferences.Editor mPrefsEditor;

    private MySharePreference(Context context) {

        this.mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        this.mPrefsEditor = mPrefs.edit();
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two instances with
     * separate editors.
     */
    public static synchronized MySharePreference getInstance(Context context){
        if (INSTANCE == null){
            INSTANCE = new MySharePreference(context);
        }

        return INSTANCE;
    }

    /**
     * Overwrites keys instead of removing them, so afterwards a getter returns false or "" rather
     * than its defValue; for example getStringInPref("api_token", "none") yields "". Each set
     * commits on its own. key_rooted_device is not in the list, so that stored flag survives.
     */
    public static void clearAllPreference(Context context) {
        getInstance(context).setBooleanInPref("is_schedule_api_Called", false);
        getInstance(context).setBooleanInPref("is_courses_Api_called", false);
        getInstance(context).setBooleanInPref("is_user_login", false);

        getInstance(context).setStringInPref("name", "");
        getInstance(context).setStringInPref("mobile_no", "");
        getInstance(context).setStringInPref("customer_id", "");
        getInstance(context).setStringInPref("email_id", "");
        getInstance(context).setStringInPref("verification_required", "");
        getInstance(context).setStringInPref("activation_token", "");
        getInstance(context).setStringInPref("api_token", "");

        getInstance(context).setStringInPref("applogic_device_key", "");
        getInstance(context).setStringInPref("applogic_user_key", "");

        MySharePreference.getInstance(context).setStringInPref("applogic_user_id", "");
        MySharePreference.getInstance(context).setStringInPref("applogic_user_password", "");
        MySharePreference.getInstance(context).setStringInPref("api_server_token", "");
        MySharePreference.getInstance(context).setStringInPref("notification_count", "");

        // Build Value info
        getInstance(context).setStringInPref("pref_build_value", "");
        getInstance(context).setStringInPref("pref_orgid_value", "");
        getInstance(context).setStringInPref("pref_stu_quiz_url", "");
        getInstance(context).setStringInPref("pref_allied_services_url", "");
        getInstance(context).setStringInPref("pref_start_learning_url", "");

        getInstance(context).setStringInPref("unique_decryp_key", "");
        getInstance(context).setStringInPref("decryption_four_key", "");

        getInstance(context).setStringInPref("ebook_error_message", "");
        getInstance(context).setStringInPref("ebook_access_status", "");
    }

    public void setStringInPref(String key, String value) {
        mPrefsEditor.putString(key, value);
        mPrefsEditor.commit();
    }

    public String getStringInPref(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }


    public void setHashSetInPref(String key, Set<String> values) {
        mPrefsEditor.putStringSet(key, values);
        mPrefsEditor.commit();
    }

    public Set<String> getHashSetFromPref(String key, Set<String> defValues) {
        return mPrefs.getStringSet(key, defValues);
    }

    public void setIntegerInPref(String key, int value) {
        mPrefsEditor.putInt(key, value);
        mPrefsEditor.commit();
    }

    public int getIntegerInPref(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void setLongInPref(String key, long value) {
        mPrefsEditor.putLong(key, value);
        mPrefsEditor.commit();
    }

    /**
     * The primitive from getLong is boxed into the returned Long.
     */
    public Long getLongInPref(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void setBooleanInPref(String key, boolean value) {
        mPrefsEditor.putBoolean(key, value);
        mPrefsEditor.commit();
    }

    public Boolean getBooleanInPref(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }


    /**
     * Removes every key in the file, so later getters fall back to their defaults.
     */
    public void clearPref() {
        mPrefsEditor.clear();
        mPrefsEditor.commit();
    }

}
