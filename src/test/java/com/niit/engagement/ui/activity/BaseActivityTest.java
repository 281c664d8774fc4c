package com.niit.engagement.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.niit.engagement.R;
import com.niit.engagement.TestServer;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The checks every screen runs (BaseActivity), seen on the screens that extend it. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private StubServer server;
    private Context app;
    private ConnectivityManager cm;
    private NetworkInfo online;

    @Before
    public void setUp() {
        server = TestServer.get();
        app = RuntimeEnvironment.getApplication();
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so a test that clears the network can put the original one back.
        online = cm.getActiveNetworkInfo();
    }

    /** The shown dialogs whose message contains the text. */
    private static List<Dialog> dialogsWith(String text) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.tvDialogDescription);
            // Only dialogs still showing count, so one that was already dismissed does not match.
            if (d.isShowing() && message != null && message.getText().toString().contains(text)) shown.add(d);
        }
        return shown;
    }

    /** The shown dialog whose message contains the text, or null. */
    private static Dialog dialogWith(String text) {
        List<Dialog> shown = dialogsWith(text);
        return shown.isEmpty() ? null : shown.get(0);
    }

    @Test
    public void updateDialogOnlyWhenTheServerHasANewerVersion() {
        JsonObject android = server.data().getAsJsonObject("appVersions").getAsJsonObject("android");
        JsonElement served = android.get("Version");
        try {
            android.addProperty("Version", "0.9");
            ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
            TestServer.settle();
            android.addProperty("Version", "1.0");
            screen.pause().resume();
            TestServer.settle();
            assertNull(dialogWith("older version"));

            android.addProperty("Version", "1.1");
            screen.pause().resume();
            TestServer.settle();
            Dialog update = dialogWith("Current version is 1.1,");
            // tvRight is the prompt's confirm button; it is expected to open the AppUpdateURL from
            // the same data with ACTION_VIEW.
            update.findViewById(R.id.tvRight).performClick();
            Intent store = shadowOf(screen.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(android.get("AppUpdateURL").getAsString(), store.getDataString());
        } finally {
            // Put back in finally so later tests see the original version.
            android.add("Version", served);
        }
    }

    @Test
    public void compareVersionNamesComparesEachNumberThenTheLength() {
        // Built without setup, so no lifecycle callbacks run; only the comparison method is
        // called.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        assertEquals(0, activity.compareVersionNames("1.0", "1.0"));
        // Parts compare as numbers, not text, so 9 < 10 gives −1.
        assertEquals(-1, activity.compareVersionNames("1.9", "1.10"));
        assertEquals(1, activity.compareVersionNames("10.0", "9.9"));
        // With an equal prefix the longer name is greater, so "1.0.1" outranks "1.0". "1.01" reads
        // as 1 and beats 0 before length matters.
        assertEquals(-1, activity.compareVersionNames("1.0", "1.0.1"));
        assertEquals(1, activity.compareVersionNames("2.0.1", "2"));
        assertEquals(1, activity.compareVersionNames("1.01", "1.0.5"));
    }

    @Test
    public void exceptionLogStoredOfflineIsUploadedByTheNextScreenOnline() {
        String marker = "i8 offline failure " + System.nanoTime();
        ScheduleActivitiesDAO dao = AppDatabase.getAppDatabase(app).getScheduleActivitiesDAO();
        // With no active network, the failure is expected to go to the local table rather than to
        // the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        CommonUtils.printStackTrace(new IllegalStateException(marker));
        // Robolectric starts each test with fresh app files, so this row is expected to be the
        // only one.
        assertEquals(1, dao.getExceptionLogCount());
        assertTrue(dao.getAllLoggedExceptions().get(0).getExceptionDetails().contains(marker));

        shadowOf(cm).setActiveNetworkInfo(online);
        Robolectric.buildActivity(NotificationActivity.class).setup();
        TestServer.settle();
        assertEquals(0, dao.getExceptionLogCount());
        boolean uploaded = false;
        for (JsonObject log : server.exceptionLogs()) {
            // Accumulates with |= over all logs, so any upload carrying both the type and this
            // test's marker passes.
            uploaded |= log.get("ExceptionType").getAsString().equals("Mobile App Exception")
                    && log.get("ExceptionDetails").getAsString().contains(marker);
        }
        assertTrue(uploaded);
    }

    @Test
    public void rootedFlagOfflineShowsOneAlertWhoseOkClosesTheScreen() {
        // Set before the screen is built so its check sees the flag, and cleared in finally even
        // if an assertion fails.
        MySharePreference.getInstance(app).setStringInPref("key_rooted_device", "rooted");
        try {
            shadowOf(cm).setActiveNetworkInfo(null);
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            List<Dialog> alerts = dialogsWith(app.getString(R.string.rooted_device_message));
            // Exactly one alert is expected, so a check that ran twice would show a duplicate and
            // fail here.
            assertEquals(1, alerts.size());
            alerts.get(0).findViewById(R.id.tvRight).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            MySharePreference.getInstance(app).setStringInPref("key_rooted_device", "");
        }
    }
}
