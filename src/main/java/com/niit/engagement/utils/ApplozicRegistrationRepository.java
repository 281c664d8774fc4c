/*
 * Signs the stored user into the Applozic chat SDK and signs them out again, and can show a
 * blocking progress dialog while the login runs. loginToApplozic reads the user id, password,
 * email and name from shared preferences into fields, builds a User from them and runs
 * UserLoginTask. On success, the task's listener dismisses the dialog, configures the client and
 * the logout callback activity, and notifies the caller's ApplozicLoginListener. When a Firebase
 * device token is stored, it also registers for push notifications. isApplozicLogin checks the
 * SDK's login flag and starts a silent login when that flag is false and the network is up.
 */
package com.niit.engagement.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.ApplozicClient;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.api.account.user.UserLoginTask;
import com.applozic.mobicomkit.api.account.user.UserLogoutTask;
import com.applozic.mobicomkit.listners.AlPushNotificationHandler;
import com.applozic.mobicomkit.uiwidgets.ApplozicSetting;
import com.niit.engagement.EngagementApplication;
import com.niit.engagement.R;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.activity.LoginActivity;
import com.niit.engagement.ui.interfaces.ApplozicLoginListener;

import java.util.HashMap;
import java.util.Map;

public class ApplozicRegistrationRepository {
    private String applozicUserId, applozicPassword, emailId, studentName;
    private Context mContext;
    private ProgressDialog pDialog;
    /**
     * Holds the one shared instance; volatile so the double-checked locking in getInstance hands
     * other threads a fully constructed object.
     */
    private static volatile ApplozicRegistrationRepository sInstance = null;
    private UserLogoutTask userLogoutTask;

    public ApplozicRegistrationRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Later calls return the first instance and ignore their context argument, so mContext stays
     * whatever context was passed on the very first call.
     */
    public static ApplozicRegistrationRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ApplozicRegistrationRepository.class) {
                if (sInstance == null) {
                    sInstance = new ApplozicRegistrationRepository(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * Replaces pDialog with a new non-cancellable dialog on each call. The message comes from the
     * local database's "PleaseWait" resource and falls back to the app string when the query
     * returns null. If show() throws, for example because the context's window is gone, the
     * exception is only logged.
     */
    public void showProgressDialog(Context context) {
        pDialog = new ProgressDialog(new ContextThemeWrapper(context, R.style.ProgressDialogCustom));
        String pleaseWaitMessage = AppDatabase.getAppDatabase(EngagementApplication.getInstance()).getScheduleActivitiesDAO().getResourceMessage("PleaseWait");
        pDialog.setMessage(pleaseWaitMessage == null ? context.getString(R.string.please_wait) : pleaseWaitMessage);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        try {
            pDialog.show();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * Only the most recently created dialog is dismissed; any exception during dismissal is logged
     * and swallowed.
     */
    public void dismissProgressDialog() {
        try {
            if (pDialog != null)
                pDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * Keys missing from preferences leave these fields null, and those nulls go straight into the
     * User built by loginToApplozic.
     */
    private void getPreferencesData() {
        applozicUserId = MySharePreference.getInstance(mContext).getStringInPref("applogic_user_id", null);
        applozicPassword = MySharePreference.getInstance(mContext).getStringInPref("applogic_user_password", null);
        emailId = MySharePreference.getInstance(mContext).getStringInPref("email_id", null);
        studentName = MySharePreference.getInstance(mContext).getStringInPref("name", null);
    }

    /**
     * Returns the current flag without waiting. When not logged in, it returns false even though a
     * background login with no dialog and no listener may have just been started, so a later call
     * can return true.
     */
    public boolean isApplozicLogin() {
        if (!MobiComUserPreference.getInstance(mContext).isLoggedIn()) {
            if (ConnectionManager.isNetworkEnable())
                loginToApplozic(mContext, false, null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * isProgressNeeded governs both showing and dismissing, so each callback dismisses only when
     * this call showed the dialog. The listener may be null and is then simply not notified.
     */
    public void loginToApplozic(final Context context,
                                final boolean isProgressNeeded, final ApplozicLoginListener applozicLoginListener) {
        if (isProgressNeeded)
            showProgressDialog(context);
        getPreferencesData();
        LogManager.printDebug("loginToApplozic");
        UserLoginTask.TaskListener taskListener = new UserLoginTask.TaskListener() {
            @Override
            public void onSuccess(RegistrationResponse registrationResponse, Context context) {
                if (isProgressNeeded)
                    dismissProgressDialog();
                ApplozicClient.getInstance(context).setContextBasedChat(true).setHandleDial(true);
                Map<ApplozicSetting.RequestCode, String> activityCallbacks = new HashMap<ApplozicSetting.RequestCode, String>();
                activityCallbacks.put(ApplozicSetting.RequestCode.USER_LOOUT, LoginActivity.class.getName());
                ApplozicSetting.getInstance(context).setActivityCallbacks(activityCallbacks);
                LogManager.printDebug("AppLozic user name = " + LoginActivity.class.getName());
                // The empty default means push registration is skipped when no token has been
                // saved.
                String firebaseDeviceToken = MySharePreference.getInstance(mContext).getStringInPref("firebase_device_token", "");
                // The caller hears of success before push registration is attempted.
                if (null != applozicLoginListener) {
                    applozicLoginListener.onSuccess();
                }
                if (null != firebaseDeviceToken && !firebaseDeviceToken.isEmpty()) {
                    setNotificationTaskUpdated(context);
                }
            }

            @Override
            public void onFailure(RegistrationResponse registrationResponse, Exception e) {
                if (isProgressNeeded)
                    dismissProgressDialog();
                if (null != applozicLoginListener) {
                    applozicLoginListener.onError();
                }
            }
        };
        User user = new User();
        user.setUserId(applozicUserId);
        user.setEmail(emailId);
        user.setDisplayName(studentName);
        user.setPassword(applozicPassword);
        user.setAuthenticationTypeId(User.AuthenticationType.APPLOZIC.getValue());
        // Runs asynchronously; the outcome is reported only through the listener methods above.
        new UserLoginTask(user, taskListener, mContext).execute((Void) null);
    }

    private void setNotificationTaskUpdated(final Context context) {
        // Push registration is attempted only when the SDK reports the user as registered, and
        // both of its outcomes are only logged.
        if (MobiComUserPreference.getInstance(context).isRegistered()) {
            Applozic.registerForPushNotification(context, Applozic.getInstance(context).getDeviceRegistrationId(), new AlPushNotificationHandler() {
                @Override
                public void onSuccess(RegistrationResponse registrationResponse) {
                    if (null != registrationResponse) {
                        try {
                            LogManager.printError("Notificatoin Task onSuccess = " + registrationResponse);
                        } catch (Exception e) {
                            CommonUtils.printStackTrace(e);
                        }
                    }
                }

                @Override
                public void onFailure(RegistrationResponse registrationResponse, Exception e) {
                    if (null != e) {
                        try {
                            LogManager.printError("Notificatoin Task onFailure = " + e.toString());
                        } catch (Exception e1) {
                            CommonUtils.printStackTrace(e1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts a logout task with no callback to the caller, using the application instance rather
     * than mContext. userLogoutTask is cleared on both success and failure, and any exception
     * while starting the task is logged.
     */
    public void logoutFromApplozic() {
        try {
            UserLogoutTask.TaskListener taskListener = new UserLogoutTask.TaskListener() {
                @Override
                public void onSuccess(Context context) {
                    userLogoutTask = null;
                }
                @Override
                public void onFailure(Exception e) {
                    userLogoutTask = null;
                }
            };
            userLogoutTask = new UserLogoutTask(taskListener, EngagementApplication.getInstance());
            userLogoutTask.execute((Void) null);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }
}
