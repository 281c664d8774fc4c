/*
 * Feeds data-only pushes straight into the app's messaging service and checks the outcome on
 * Robolectric's shadows: the notifications posted, the count kept in shared preferences, and the
 * local broadcasts sent under "action_notification_cont_from_fcm". Before each test, setUp seeds
 * the count and registers a counting receiver. push then builds, delivers and flushes one message,
 * so each test only compares results.
 */
package com.niit.engagement.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.activity.NotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** A push handed to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Context app;
    private MySharePreference prefs;
    /**
     * A one-element array so the anonymous receiver can change the total; a captured local int
     * would have to be effectively final.
     */
    private final int[] countBroadcasts = new int[1];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = MySharePreference.getInstance(app);
        // Seeding "2" lets the first test expect exactly "3" after one push and the chat test
        // expect the value unchanged.
        prefs.setStringInPref("notification_count", "2");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                countBroadcasts[0]++;
            }
        }, new IntentFilter("action_notification_cont_from_fcm"));
    }

    private NotificationManager push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments are read as key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // LocalBroadcastManager hands broadcasts to receivers through the main looper, so without
        // this idle the receiver would not have counted anything yet.
        shadowOf(Looper.getMainLooper()).idle();
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushShowsANotificationOpeningNotificationsAndRaisesTheCount() {
        NotificationManager nm = push("subject", "Quiz 3", "message", "Quiz 3 opens tomorrow at 10:00.");
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Quiz 3", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Quiz 3 opens tomorrow at 10:00.", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("3", prefs.getStringInPref("notification_count", ""));
        assertEquals(1, countBroadcasts[0]);
    }

    @Test
    public void chatPushGoesToTheChatLibraryNotToTheList() {
        // A message carrying the AL_KEY and AL_VALUE keys is expected to post no notification,
        // leave the count at "2" and send no broadcast.
        NotificationManager nm = push("AL_KEY", "APPLOZIC_01", "AL_VALUE", "{}");
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("2", prefs.getStringInPref("notification_count", ""));
        assertEquals(0, countBroadcasts[0]);
    }
}
