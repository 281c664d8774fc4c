/*
 * Static helpers shared across the app: pixel and dp conversion, network and storage checks,
 * device naming, time-range text, logging, and several dialogs built from app layouts. Most error
 * paths pass caught exceptions to printStackTrace, which trims the trace, hands it to
 * LogExceptionApiUtil and then writes it to java.util.logging. The dialog builders follow one
 * pattern: request no title before setting content, make the window transparent and
 * non-cancelable, then wire buttons that dismiss first and only then call the listener. The last
 * two public methods cancel and schedule a JobScheduler job for MyJobService, and the work
 * duration for that job comes from shared preferences.
 */
package com.niit.engagement.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PersistableBundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.niit.engagement.EngagementApplication;
import com.niit.engagement.MyJobService;
import com.niit.engagement.R;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.activity.CoursePDFActivity;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

@SuppressWarnings({"deprecation", "unused"})
public class CommonUtils {


    // Private so the class is used only through its static members.
    private CommonUtils() {
        // Required empty method
    }

    public static String TAG = "CommonUtils";


    // Divides by the system display density and truncates toward zero, so 100 px at density 2.75
    // is 36.36 and returns 36.
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    // True only when the stored user id and the stored password are both non-blank after trimming;
    // a missing key defaults to empty and so yields false.
    public static boolean isApplozicRegDataAvailable(Context context) {
        String userID = MySharePreference.getInstance(context).getStringInPref("applogic_user_id", "");
        String pwd = MySharePreference.getInstance(context).getStringInPref("applogic_user_password", "");
        if (userID.trim().length() != 0 && pwd.trim().length() != 0) {
            return true;
        } else
            return false;
    }

    // Multiplies by the system density and truncates, so 10 dp at density 2.75 is 27.5 and returns
    // 27.
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    // Returns the versionName of this app's own package. It returns an empty string when the
    // lookup throws or when no version name is declared, so callers never get null.
    public static String getAppVersion(Context context) {
        String appVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        if (appVersion == null) appVersion = "";
        return appVersion;
    }

    // Hiding needs the window token of the focused view, so nothing happens when the activity is
    // null or no view has focus.
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    0);
        }
    }


    // Requires an active network that reports isConnected, so a network that is only connecting
    // counts as offline here, unlike ConnectionManager.isConnectionAvailable. A null context or a
    // missing service also yields false.
    public static boolean isInternetConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return (networkInfo != null && networkInfo.isConnected());
            }
        }
        return false;

    }


    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }


    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }


    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }

    // Shows the single-button custom dialog with the localized OK label and a listener that does
    // nothing, so the button only closes the dialog. Any exception while building the dialog is
    // logged instead of thrown.
    public static void showAlertDialog(Context context, String message) {
        try {
            customAlertDialog(context, message, context.getString(R.string.ok),
                    new AlertDialogClickListener() {
                        @Override
                        public void onPositiveButtonClick() {

                        }

                        @Override
                        public void onNegativeButtonClick() {

                        }
                    });
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    // Exceptions from showing the toast, such as those from a null context, go to printStackTrace
    // rather than to the caller.
    public static void showLongToast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }


    // When the trace has at least four frames, builds a short report: the exception class, the
    // message, then the top four frames, one per line. Shorter or missing traces fall back to the
    // full stack trace text. The report goes to LogExceptionApiUtil under the label "Mobile App
    // Exception" with empty URL, data and header fields, then to java.util.logging at INFO level.
    // A null exception is ignored.
    public static void printStackTrace(Exception e) {
        if (e != null) {
            Logger LOGGER = Logger.getLogger(CommonUtils.class.getName());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            String logErrorMessage = "";
            if (stackTraceElements != null && stackTraceElements.length >= 4) {
                logErrorMessage = e.getClass().getName() + " " + e.getMessage() + "\n" +
                        stackTraceElements[0] + "\n" +
                        stackTraceElements[1] + "\n" +
                        stackTraceElements[2] + "\n" +
                        stackTraceElements[3] + "\n";
            } else {
                logErrorMessage = Log.getStackTraceString(e);
            }
            new LogExceptionApiUtil(EngagementApplication.getInstance()).callExceptionLogApi(logErrorMessage, "Mobile App Exception", "", "", "");
            LOGGER.info(logErrorMessage);
        }
    }

    // Uses the same trimming as the single-argument version, but labels the report "API Exception"
    // and forwards the request URL, body and headers given by the caller.
    public static void printStackTrace(Exception e, String apiUrl, String data, String headers) {
        if (e != null) {
            Logger LOGGER = Logger.getLogger(CommonUtils.class.getName());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            String logErrorMessage;
            if (stackTraceElements != null && stackTraceElements.length >= 4) {
                logErrorMessage = e.getClass().getName() + " " + e.getMessage() + "\n" +
                        stackTraceElements[0] + "\n" +
                        stackTraceElements[1] + "\n" +
                        stackTraceElements[2] + "\n" +
                        stackTraceElements[3] + "\n";
            } else {
                logErrorMessage = Log.getStackTraceString(e);
            }
            new LogExceptionApiUtil(EngagementApplication.getInstance()).callExceptionLogApi(logErrorMessage, "API Exception", apiUrl, data, headers);
            LOGGER.info(logErrorMessage);
        }
    }

    // Throwable variant of the API overload, so errors that are not Exceptions are reported the
    // same way.
    public static void printStackTrace(Throwable e, String apiUrl, String data, String headers) {
        if (e != null) {
            Logger LOGGER = Logger.getLogger(CommonUtils.class.getName());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            String logErrorMessage = "";
            if (stackTraceElements != null && stackTraceElements.length >= 4) {
                logErrorMessage = e.getClass().getName() + " " + e.getMessage() + "\n" +
                        stackTraceElements[0] + "\n" +
                        stackTraceElements[1] + "\n" +
                        stackTraceElements[2] + "\n" +
                        stackTraceElements[3] + "\n";
            } else {
                logErrorMessage = Log.getStackTraceString(e);
            }
            new LogExceptionApiUtil(EngagementApplication.getInstance()).callExceptionLogApi(logErrorMessage, "API Exception", apiUrl, data, headers);
            LOGGER.info(logErrorMessage);
        }
    }

    // Short-duration counterpart of showLongToast, with the same exception handling.
    public static void showShortToast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    // Unlike the toast helpers, this catches nothing, so a failure to show the toast reaches the
    // caller.
    public static void showWebApiErrorAlert(Context context, String errorStr) {
        Toast.makeText(context, errorStr, Toast.LENGTH_SHORT).show();
    }

    // Keeps only the last space-separated token of each input and joins the two with " - ", so
    // "Mon 10:00" and "Mon 11:30" give "10:00 - 11:30". An input without a space is kept whole. A
    // null input throws inside the try and returns an empty string.
    public static String getStartEndTime(String startTime, String endTime) {
        String time;
        try {
            startTime = startTime.split(" ")[startTime.split(" ").length - 1];

            endTime = endTime.split(" ")[endTime.split(" ").length - 1];
            time = startTime + " - " + endTime;
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
            time = "";
        }

        return time;

    }

    // Uses the support AlertDialog with a plain message. Each button dismisses the dialog before
    // calling the matching listener method, so the listener must not be null.
    public static void setAlertDialog(Context context, String message, String positiveText, String negativeText,
                                      final AlertDialogClickListener alertDialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                alertDialogClickListener.onPositiveButtonClick();

            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                alertDialogClickListener.onNegativeButtonClick();
            }
        });
        builder.setMessage(message);
        builder.create().show();
    }


    // The left button only dismisses, while the right button dismisses and calls
    // onPositiveButtonClick, so this dialog never calls onNegativeButtonClick. The dialog is
    // non-cancelable, so back presses and outside taps do not close it and one of the two buttons
    // must be used.
    public static Dialog customVerificationDialog(Context context, String message,
                                                  String buttonRightText,
                                                  String buttonLeftText,
                                                  final AlertDialogClickListener alertDialogClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The no-title feature must be requested before setContentView, because the platform
        // rejects feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_verification_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvMessage = dialog.findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvMessage.setText(message);
        tvLeft.setText(buttonLeftText);
        tvRight.setText(buttonRightText);
        // Both buttons are forced to the dp_100 dimension. The casts assume that each button's
        // parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_100);
        tvLeft.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) tvRight.getLayoutParams();
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_100);
        tvRight.setLayoutParams(layoutParams);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                alertDialogClickListener.onPositiveButtonClick();

            }
        });
        dialog.show();
        return dialog;
    }

    // Shares the custom_dialog layout with customAlertDialog but keeps both buttons. The right
    // button runs the caller's listener directly and does not dismiss, so that listener has to
    // close the returned dialog itself. The left button only dismisses.
    public static Dialog customYesNoDialog(Context context, String message,
                                                  String buttonRightText,
                                                  String buttonLeftText,
                                                  View.OnClickListener alertDialogRightListener) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvMessage = dialog.findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvMessage.setText(message);
        tvLeft.setText(buttonLeftText);
        tvRight.setText(buttonRightText);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_100);
        tvLeft.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) tvRight.getLayoutParams();
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_100);
        tvRight.setLayoutParams(layoutParams);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvRight.setOnClickListener(alertDialogRightListener);
        dialog.show();
        return dialog;
    }

    // Looks up the message stored under "RootingMessage" through AppDatabase and falls back to the
    // rooted_device_message string when the lookup returns null. The OK button forwards only the
    // positive click to the caller's listener, which must not be null.
    public static void showRootDeviceAlert(final Context context, final AlertDialogClickListener alertDialogClickListener) {
        String message = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getResourceMessage("RootingMessage");
        message = (message == null) ? context.getString(R.string.rooted_device_message) : message;
        customAlertDialog(context, message, context.getString(R.string.ok), new AlertDialogClickListener() {
            @Override
            public void onPositiveButtonClick() {
                alertDialogClickListener.onPositiveButtonClick();
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
    }

    // Single-button dialog: the left button is hidden and the right one shows buttonText. Tapping
    // it dismisses the dialog and then calls onPositiveButtonClick; this dialog never uses the
    // negative callback.
    public static Dialog customAlertDialog(Context context, String message,
                                           String buttonText,
                                           final AlertDialogClickListener alertDialogClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        try {
            // setLayout is applied after setContentView so that the window spans the full width
            // and its height wraps the content. A failure here only loses that sizing and is
            // logged.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        TextView tvMessage = dialog
                .findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        tvLeft.setVisibility(View.GONE);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvMessage.setText(message);
        tvRight.setText(buttonText);
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                alertDialogClickListener.onPositiveButtonClick();
            }
        });
        dialog.show();
        return dialog;
    }


    // Works like customAlertDialog but uses the app_update_dialog layout, so the right button
    // keeps the label defined there. It is non-cancelable and returns nothing, so only its right
    // button closes it, and that button then calls onPositiveButtonClick.
    public static void appUpdateDialog(Context context, String updateMessage,
                                       final AlertDialogClickListener alertDialogClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.app_update_dialog);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        TextView tvMessage = dialog
                .findViewById(R.id.tvDialogDescription);
        TextView tvLeft = dialog.findViewById(R.id.tvLeft);
        tvLeft.setVisibility(View.GONE);
        TextView tvRight = dialog.findViewById(R.id.tvRight);
        tvMessage.setText(updateMessage);
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                alertDialogClickListener.onPositiveButtonClick();
            }
        });
        dialog.show();
    }

    // Loads the URL stored under "branding_image" with Picasso. When the stored value is empty or
    // blank, the image view is left untouched. Only exceptions thrown during the call itself are
    // caught and logged.
    public static void setBrandingImage(ImageView ivBrandLogo, Context context) {
        String imageUrl = MySharePreference.getInstance(context).getStringInPref(
                "branding_image", "");
        if (imageUrl != null && imageUrl.trim().length()>0) {
            try {
                Picasso.with(context).load(imageUrl).into(ivBrandLogo);
            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }
        }
    }

    //Check email
    public static final boolean isValidEmail(CharSequence target) {
        // Null is rejected first because the platform email pattern's matcher needs a non-null
        // sequence. An empty string simply fails the pattern.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    // Each animation helper must be called right after startActivity or finish for
    // overridePendingTransition to apply to that transition.
    public static void setScreenSlideAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public static void setWebViewOpenAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    public static void setWebViewCloseAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    public static void setScreenSlideBackAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_back_left, R.anim.slide_back_right);
    }

    // Fills a custom view with the message, then sets up the given NiftyDialogBuilder with no
    // title or built-in message, a transparent dialog colour and a 0.9 dim. It also sets a 700 ms
    // RotateBottom entrance and no dismissal on outside touch.
    public static void animatedDialog(final Context context, final NiftyDialogBuilder dialogBuilder, String message) {
        View view = View.inflate(context, R.layout.animted_dialog_custom_view, null);
        TextView tvMessage = view.findViewById(R.id.messageTv);
        TextView tvOkBtn = view.findViewById(R.id.tvOkButton);
        tvMessage.setText(message);
        dialogBuilder.getWindow().setDimAmount(0.9f);
        dialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBuilder
                .withTitle(null)
                .setCustomView(view, context)
                .withMessage(null)
                .withDialogColor(context.getResources().getColor(R.color.transparent))
                .isCancelableOnTouchOutside(false)
                .withDuration(700)
                .withEffect(Effectstype.RotateBottom)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .show();
        // The OK view belongs to the custom layout, so it needs its own listener, and that
        // listener dismisses the same builder as button 1.
        tvOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });

    }

    // If the model already starts with the manufacturer, the model is used alone so the name is
    // not repeated; otherwise the two are joined. The check is case-sensitive, so manufacturer
    // "maker" with model "X1" gives "Maker X1", and model "maker x1" gives "Maker X1" from the
    // model alone.
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    // Upper-cases the first letter at the start and after each whitespace character. Non-letters
    // before that letter keep the flag set, so "1plus one" becomes "1Plus One". Null or empty
    // input is returned as is.
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    // Deletes children depth-first before the entry itself, because File.delete cannot remove a
    // non-empty directory.
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    // Returns the free space on the partition holding the app's files directory in whole
    // mebibytes, truncated, so 5.9 MiB reports 5.
    public static long getInternalMemoryAvailableSpace(Context context) {
        long internalMemoryAvailableSpace = 0;
        File file = new File(context.getFilesDir().getAbsoluteFile().toString());
        internalMemoryAvailableSpace = file.getFreeSpace() / (1024 * 1024);

        return internalMemoryAvailableSpace;
    }

    // Converts the requirement from bytes to whole mebibytes, adds one to cover the truncated
    // remainder, and needs the result to be strictly less than the free amount. For 5,500,000
    // bytes the requirement becomes 5 and then 6, so 6 MiB free fails and 7 MiB passes.
    public static boolean isRequiredStorageAvailable(Context context, long requiredMemory) {
        boolean isStorageAvailable = false;
        long availableMemory = getInternalMemoryAvailableSpace(context);
        requiredMemory = requiredMemory / (1024 * 1024);
        requiredMemory++;
        if (requiredMemory < availableMemory) {
            isStorageAvailable = true;
        }
        return isStorageAvailable;
    }

    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }

    // Cancels only the first job in the pending list returned for this app, so any other pending
    // jobs remain. The outcome is logged at error level either way.
    public static void finishJob(Context context) {
        final JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobInfos = jobScheduler.getAllPendingJobs();
        if (jobInfos.size() > 0) {
            jobScheduler.cancel(jobInfos.get(0).getId());
            Log.e("JOB", "Job Cancelled");
        } else {
            Log.e("JOB", "No Job to Cancel");
        }
    }

    // Builds job 15 for MyJobService with no minimum delay, a 15,000 ms override deadline, any
    // network type, and no idle or charging requirement. The extras carry a work duration in
    // milliseconds under CoursePDFActivity.WORK_DURATION_KEY. Scheduling with an id that is
    // already in use replaces that job.
    public static void scheduleJob(Context context) {
        ComponentName serviceName = new ComponentName(context, MyJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(15, serviceName);
        if (!TextUtils.isEmpty("0")) {
            builder.setMinimumLatency(Long.valueOf("0") * 1000);
        }
        if (!TextUtils.isEmpty("15")) {
            builder.setOverrideDeadline(Long.valueOf("15") * 1000);
        }

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);  // require Any
        builder.setRequiresDeviceIdle(false);
        builder.setRequiresCharging(false); // we don't care if the device is charging or not

        PersistableBundle persistableBundle = new PersistableBundle();
        // The 300-second default is kept when the stored interval is empty, non-numeric or not
        // positive. A stored "120" gives 120,000 ms in the extras, and the default gives 300,000
        // ms.
        String jobSchedulerTime = "300";
        String jobSchedulerTimeInterval = MySharePreference.getInstance(context).getStringInPref("pref_job_scheduler_interval_time", "");
        if (jobSchedulerTimeInterval != null) {
            try {
                int interval = Integer.parseInt(jobSchedulerTimeInterval);
                if (interval>0)
                    jobSchedulerTime = "" + interval;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        persistableBundle.putLong(CoursePDFActivity.WORK_DURATION_KEY, Long.valueOf(jobSchedulerTime) * 1000);
        builder.setExtras(persistableBundle);
        Log.d("JOB", "Scheduling job");
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }
}
