/*
 * Tests SplashActivity's delayed hand-off to the next screen. afterSplash builds the screen,
 * advances the main looper by SplashActivity.SPLASH_TIME and returns the intent the screen
 * started, or null. The stored "is_user_login" flag chooses between the login and courses screens.
 * A back press before the delay ends leads to no started screen. A "key_rooted_device" value of
 * "rooted" keeps the splash open with a dialog showing.
 */
package com.niit.engagement.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.niit.engagement.sharedpreference.MySharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private MySharePreference prefs;

    @Before
    public void setUp() {
        com.niit.engagement.TestServer.get();
        prefs = MySharePreference.getInstance(RuntimeEnvironment.getApplication());
    }

    private Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor runs only the main-looper tasks due within SPLASH_TIME, so the delayed start is
        // reached without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void leadsToLoginOrCoursesByTheLoginFlag() {
        prefs.setBooleanInPref("is_user_login", false);
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
        prefs.setBooleanInPref("is_user_login", true);
        // Each afterSplash call builds a fresh splash, so the second call reads the flag as just
        // rewritten.
        assertEquals(MyCoursesActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void backBeforeTheDelayEndsStartsNoScreen() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        c.get().onBackPressed();
        // The activity is pressed back and torn down before the looper advances, so a start still
        // due after destruction would show up as a non-null intent.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void rootedFlagKeepsTheSplashWithTheRootAlert() {
        prefs.setStringInPref("key_rooted_device", "rooted");
        // With the flag set, no screen has started after the full delay.
        assertNull(afterSplash());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
