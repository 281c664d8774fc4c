package com.niit.engagement.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.CommonUtils;

/**
 * This is the first screen that user sees when
 * he tries to open the application.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The time in milliseconds before leaving the splash screen.
     */
    public static final long SPLASH_TIME = 2000;
    private Context context;
    private TextView tvVersion;
    private HomeViewModel homeViewModel;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = SplashActivity.this;

        // Reset the book reading flag on launch.
        MySharePreference.getInstance(SplashActivity.this).setBooleanInPref("pref_for_book_reading", false);
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        getViewId();
        // The device id is stored before any navigation is scheduled.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        MySharePreference.getInstance(SplashActivity.this).setStringInPref("android_device_id", androidId);

        // Calling api to get global resource.
        homeViewModel.callGlobalResourceApi(SplashActivity.this);

        // If the stored flag equals "rooted" (case is ignored), the alert is shown and navigation
        // to login is never scheduled. The positive button closes the app. The negative button
        // leaves this screen open.
        if (MySharePreference.getInstance(SplashActivity.this).getStringInPref("key_rooted_device", "").equalsIgnoreCase("rooted")) {

            CommonUtils.showRootDeviceAlert(SplashActivity.this, new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    finish();
                }

                @Override
                public void onNegativeButtonClick() {

                }
            });

            return;
        }

        proceedForLogin(SPLASH_TIME);
    }

    private void proceedForLogin(long delay) {
        /* New Handler to start the next activity
         * and close this Splash-Screen after the delay.*/
        handler = new Handler();
        // The handler is created on the main thread, so run executes there after the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent;

                // The login flag is read when the delay ends, not in onCreate.
                boolean isLogin = MySharePreference.getInstance(SplashActivity.this).getBooleanInPref("is_user_login", false);

                // If user is already logged in then send to the course list, so user will not require to login again.
                if (isLogin) {
                    mainIntent = new Intent(SplashActivity.this, MyCoursesActivity.class);
                } else {
                    mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                }
                startActivity(mainIntent);
                CommonUtils.setScreenSlideAnimation(SplashActivity.this);
                // Finishing the splash screen keeps Back on the next screen from returning to it.
                finish();
            }

        }, delay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the delay ends starts no next screen.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    private void getViewId() {
        tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(getString(R.string.version) + " " + CommonUtils.getAppVersion(this));
    }
}
