/*
 * Exercises the home screen MyCoursesActivity as reached through a real sign-in of S1001: the
 * course tabs and refresh, the drawer, the notification badge, stored configuration, device
 * registration, branding, log-out, queued reading times and download broadcasts. signIn drives
 * LoginActivity and builds the home screen from the intent it starts, settling the server after
 * each step. setUp empties S1001's devices array on the server and tearDown restores the copy
 * taken before it, so every test starts with a free device slot. Tests that rename server data
 * undo the change in finally blocks.
 */
package com.niit.engagement.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.niit.engagement.R;
import com.niit.engagement.TestServer;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.adapter.ViewPagerAdapter;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.model.BookTrackTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyCoursesActivityTest {

    /**
     * The device id this class registers; deviceRegistrationAfterLoginStoresTheKeys checks that
     * the server's list contains it.
     */
    private static final String DEVICE = "i7h-home-device";
    private StubServer server;
    private MySharePreference prefs;
    /**
     * devices is the live array inside the server's data, so removing elements changes what the
     * server sees. devicesBefore is a deep copy, which the later edits to the live array do not
     * reach.
     */
    private JsonArray devices, devicesBefore;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        prefs = MySharePreference.getInstance(RuntimeEnvironment.getApplication());
        prefs.setStringInPref("android_device_id", DEVICE);
        // S1001 may register one device: free the slot for this test and give it back after.
        devices = student().getAsJsonArray("devices");
        devicesBefore = devices.deepCopy();
        while (devices.size() > 0) devices.remove(0);
    }

    @After
    public void tearDown() {
        while (devices.size() > 0) devices.remove(0);
        // The array is emptied first so the restored list does not keep devices added during the
        // test, such as DEVICE itself.
        devices.addAll(devicesBefore);
    }

    /** Signs in as S1001 on LoginActivity and opens the home screen with the intent it starts. */
    private ActivityController<MyCoursesActivity> signIn() {
        // LoginActivity is built without an intent. The controller for the home screen is returned
        // so tests can pause, stop and resume it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etStudentId)).setText("S1001");
        ((TextView) login.findViewById(R.id.etPassword)).setText("Learn@1001");
        login.findViewById(R.id.cbTermsConditions).performClick();
        login.findViewById(R.id.tvSignIn).performClick();
        TestServer.settle();
        Intent home = shadowOf(login).getNextStartedActivity();
        // The home screen is built from the intent the login started, including its caller_type
        // extra.
        ActivityController<MyCoursesActivity> c = Robolectric.buildActivity(MyCoursesActivity.class, home).setup();
        TestServer.settle();
        return c;
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by '|'; a header
     * with a name label and an email label gives "name|email|". This lets tests search rows
     * without knowing their layout.
     */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    private JsonObject course(String name) {
        for (JsonElement c : server.data().getAsJsonArray("courses")) {
            JsonObject o = c.getAsJsonObject();
            // The courses array holds rows for several students, so a course is matched on both
            // the student and the name. A missing course fails the test with its name as the
            // message.
            if (o.get("student").getAsString().equals("S1001") && o.get("CourseName").getAsString().equals(name)) return o;
        }
        throw new AssertionError(name);
    }

    @Test
    public void coursesFetchedIntoBothTabsOnceADayAndOnPullToRefresh() throws Exception {
        ActivityController<MyCoursesActivity> c = signIn();
        MyCoursesActivity a = c.get();
        ViewPager pager = a.findViewById(R.id.viewpagerhome);
        // getItem(0) and getItem(1) are the in-progress and completed pages; their views are read
        // directly without switching tabs.
        View inProgress = ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        View completed = ((ViewPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue(texts(inProgress).contains("Java Programming"));
        assertTrue(texts(completed).contains("Web Design"));
        assertFalse(texts(inProgress).contains("Web Design"));
        a.findViewById(R.id.tabCompleted).performClick();
        assertEquals(1, pager.getCurrentItem());
        a.findViewById(R.id.tabInProgress).performClick();
        assertEquals(0, pager.getCurrentItem());

        JsonObject java = course("Java Programming");
        java.addProperty("CourseName", "Java Programming 2");
        try {
            // Pausing and resuming does not fetch again, because the once-a-day fetch has already
            // run, so the renamed course must not appear yet.
            c.pause().resume();
            TestServer.settle();
            assertFalse(texts(inProgress).contains("Java Programming 2"));

            // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
            // reflection and called as a pull gesture would; this fetch must pick up the new name.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swipeRefresh))).onRefresh();
            TestServer.settle();
            assertTrue(texts(inProgress).contains("Java Programming 2"));
        } finally {
            java.addProperty("CourseName", "Java Programming");
        }
    }

    @Test
    public void drawerShowsTheStudentAndAboutUsTheVersion() {
        MyCoursesActivity a = signIn().get();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        NavigationView nav = a.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START, false);
        // Header texts in tree order: the name, then the email, each followed by the separator.
        assertEquals("Asha Verma|asha.verma@example.com|", texts(nav.getHeaderView(0)));

        // About Us shows the version and hides the course list; choosing My Courses again reverses
        // both.
        nav.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rvAboutUs).getVisibility());
        assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.tvVersion)).getText().toString());
        nav.getMenu().performIdentifierAction(R.id.nav_my_courses, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMyCourses).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rvAboutUs).getVisibility());
    }

    @Test
    public void badgeShowsTheServersUnreadCountAndOpensNotifications() {
        // The expected badge value is counted from the server data: unread notifications of
        // customer C1001, which is S1001's customer.
        int unread = 0;
        for (JsonElement n : server.data().getAsJsonArray("notifications")) {
            JsonObject o = n.getAsJsonObject();
            if (o.get("customer").getAsString().equals("C1001") && !o.get("read").getAsBoolean()) unread++;
        }
        MyCoursesActivity a = signIn().get();
        TextView badge = a.findViewById(R.id.tvNotificationCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(unread), badge.getText().toString());

        ((View) badge.getParent()).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mobileConfigurationIsStored() {
        signIn();
        // Expected URLs are built from server.url(), so the check holds wherever the server
        // listens.
        String base = server.url();
        assertEquals(base + "ebook", prefs.getStringInPref("pref_ebook_download_url", ""));
        assertEquals(base + "web/learning/", prefs.getStringInPref("pref_start_learning_url", ""));
        assertEquals(base + "web/error", prefs.getStringInPref("student_web_error", ""));
        assertEquals(base + "web/session-expired", prefs.getStringInPref("student_session_expiration", ""));
        JsonObject config = server.data().getAsJsonObject("mobileConfig");
        assertEquals(config.get("BOOK_READING_INTERVAL_TIME").getAsString(), prefs.getStringInPref("pref_book_reading_interval_time", ""));
        assertEquals(config.get("OrgId").getAsString(), prefs.getStringInPref("pref_orgid_value", ""));
    }

    private JsonObject student() {
        for (JsonElement s : server.data().getAsJsonArray("students")) {
            if (s.getAsJsonObject().get("id").getAsString().equals("S1001")) return s.getAsJsonObject();
        }
        throw new AssertionError();
    }

    @Test
    public void deviceRegistrationAfterLoginStoresTheKeys() {
        signIn();
        assertTrue(devices.contains(new JsonPrimitive(DEVICE)));
        assertEquals("Y", prefs.getStringInPref("ebook_access_status", ""));
        // Both stored keys are checked only by length, 16 characters each.
        assertEquals(16, prefs.getStringInPref("unique_decryp_key", "").length());
        assertEquals(16, prefs.getStringInPref("decryption_four_key", "").length());
    }

    @Test
    public void revokedDeviceWipesTheBooksAfterLogin() throws Exception {
        // Under this device id, sign-in sets the access status to "D", deletes the book file made
        // below and stores an error message mentioning de-registration.
        prefs.setStringInPref("android_device_id", "retired-device-01");
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "BK101/book.pdf");
        book.getParentFile().mkdirs();
        // createNewFile returns true only when it creates the file, so the file surely exists
        // before sign-in and its absence afterwards shows the wipe ran.
        assertTrue(book.createNewFile());
        signIn();
        assertEquals("D", prefs.getStringInPref("ebook_access_status", ""));
        assertFalse(book.exists());
        assertTrue(prefs.getStringInPref("ebook_error_message", "").contains("de-registered"));
    }

    @Test
    public void brandingLogoIsFetchedAndShown() {
        MyCoursesActivity a = signIn().get();
        // The logo URL is named after brandColor, and the branding_image preference must hold
        // exactly that URL.
        String colour = server.data().get("brandColor").getAsString();
        assertEquals(server.url() + "img/" + colour + ".png", prefs.getStringInPref("branding_image", ""));
        ImageView logo = a.findViewById(R.id.ivBrandImage);
        // Up to ten rounds of 250 ms of looper time, each followed by a settle, stopping as soon
        // as the image view has a drawable.
        for (int i = 0; i < 10 && logo.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // Picasso's batch delay
            TestServer.settle();
        }
        // brandColor is a hex RGB string parsed in base 16 and OR-ed with 0xFF000000 for full
        // alpha, so "1A2B3C" gives 0xFF1A2B3C, the colour of an opaque pixel in the logo.
        assertEquals(0xFF000000 | Integer.parseInt(colour, 16), ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToLogin() {
        MyCoursesActivity a = signIn().get();
        // MobiComUserPreference must report logged in first, so the false reported at the end
        // shows that log-out cleared it.
        assertTrue(MobiComUserPreference.getInstance(a).isLoggedIn());
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        NavigationView nav = a.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START, false);
        nav.getMenu().performIdentifierAction(R.id.nav_log_out, 0);
        TestServer.settle();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the login intent drops the home screen from the task, so
        // back cannot return to it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        assertFalse(prefs.getBooleanInPref("is_user_login", true));
        // A default of "?" tells a value stored as empty apart from a key that was removed; each
        // must read back as "".
        assertEquals("", prefs.getStringInPref("name", "?"));
        assertEquals("", prefs.getStringInPref("api_server_token", "?"));
        assertEquals("", prefs.getStringInPref("customer_id", "?"));
        assertFalse(MobiComUserPreference.getInstance(a).isLoggedIn());
    }

    @Test
    public void aRefusedReadingTimeUploadIsSentAgainByTheNextOpening() {
        ScheduleActivitiesDAO dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).getScheduleActivitiesDAO();
        // nanoTime makes the device id unique, so the final search matches only an upload from
        // this test and not earlier records on the server.
        String device = "i15-home-" + System.nanoTime();
        BookTrackTime time = new BookTrackTime();
        time.setBookId(""); // the server refuses a reading time without a book
        time.setDeviceID(device);
        time.setBookDuration(60);
        dao.saveBookReadingTime(time);
        // The first opening sends the row without a book, which the server refuses. The table is
        // then cleared and the same record saved again with a book id, and the second opening must
        // deliver it.
        Robolectric.buildActivity(MyCoursesActivity.class).setup();
        TestServer.settle();
        dao.deleteAllBooksReadingTime();
        time.setBookId("BK101");
        dao.saveBookReadingTime(time);
        Robolectric.buildActivity(MyCoursesActivity.class).setup();
        TestServer.settle();
        assertTrue(server.readingTimes().stream().anyMatch(t -> t.get("Device_ID").getAsString().equals(device)));
    }

    @Test
    public void downloadErrorToastsOnceAfterReturningToTheScreen() {
        ActivityController<MyCoursesActivity> c = signIn();
        // The full pause, stop, start and resume cycle comes before the broadcast, and the toast
        // count must rise by exactly one, so the screen shows one toast per broadcast after coming
        // back.
        c.pause().stop().start().resume();
        int before = ShadowToast.shownToastCount();
        EBookResponseModel book = new EBookResponseModel();
        book.setBookTitle("Java Basics");
        // sendBroadcastSync delivers on this thread before returning, so the toast count can be
        // read right away; message "0" with the book as data is the download-error case, whose
        // toast names the book.
        LocalBroadcastManager.getInstance(c.get()).sendBroadcastSync(
                new Intent("action_downloading").putExtra("message", "0").putExtra("data", book));
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Java Basics"));
    }
}
