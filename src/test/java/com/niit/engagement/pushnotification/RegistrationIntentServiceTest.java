package com.niit.engagement.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.niit.engagement.TestServer;
import com.niit.engagement.sharedpreference.MySharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The push token reaching the server (save_notification_id) with the device id. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    private StubServer server;
    private String device;

    @Before
    public void setUp() {
        server = TestServer.get();
        // nanoTime makes the id unique, so an entry left in the server's map by an earlier test
        // cannot satisfy this one.
        device = "i8-push-" + System.nanoTime();
        MySharePreference.getInstance(RuntimeEnvironment.getApplication()).setStringInPref("android_device_id", device);
    }

    private String registered() throws InterruptedException {
        // Polls for at most 100 × 50 ms = 5 s; if the entry never arrives, the method returns null
        // and the assertion fails on that.
        for (int i = 0; i < 100 && !server.notificationIds().containsKey(device); i++) Thread.sleep(50);
        return server.notificationIds().get(device);
    }

    private static void register(Intent intent) {
        Robolectric.buildService(RegistrationIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void tokenRefreshRegistersTheNewTokenForThisDevice() throws Exception {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        Intent started;
        // Started services are drained in order until the one for RegistrationIntentService;
        // intents for other components, or with no component, are skipped.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!RegistrationIntentService.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        assertEquals(token, started.getStringExtra("fcm_token"));
        register(started);
        assertEquals(token, registered());
    }

    @Test
    public void aBlankTokenIsFetchedFromFirebaseRatherThanSent() throws Exception {
        // As the home screen sends it before any token was stored.
        register(new Intent(RuntimeEnvironment.getApplication(), RegistrationIntentService.class).putExtra("fcm_token", ""));
        String token = registered();
        assertFalse(token == null || token.isEmpty());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);
    }
}
