/*
 * Tests the course cards on both tabs of MyCoursesActivity for S1001 against the TestServer data.
 * setUp resets the server, stores the sign-in preferences through signIn and starts the activity,
 * and tearDown tears it down. Helpers switch tab, lay out the tab's list and find a card by course
 * name. next returns the intent the activity last started, and clickStreams lists the event codes
 * the server has recorded. Tests that change server data change the object returned by
 * server.data() and undo the change in finally blocks, so a failing assertion does not leave it in
 * place.
 */
package com.niit.engagement.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.google.gson.JsonObject;
import com.niit.engagement.R;
import com.niit.engagement.TestServer;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.activity.CoursePDFActivity;
import com.niit.engagement.ui.activity.MyCoursesActivity;
import com.niit.engagement.ui.activity.RewardsActivity;
import com.niit.engagement.ui.activity.WebViewActivity;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.viewmodel.HomeViewModel;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The course cards of both tabs of MyCoursesActivity, signed in as S1001, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InProgressCoursesFragmentTest {

    /**
     * Page selectors for list and card. Only IN_PROGRESS is compared against, so any other value
     * selects the Completed tab.
     */
    static final int IN_PROGRESS = 0, COMPLETED = 1;
    private StubServer server;
    private ActivityController<MyCoursesActivity> controller;
    private MyCoursesActivity activity;

    /** S1001 stored as LoginActivity stores it (after TestServer.get(), which starts the app afresh). */
    public static void signIn() {
        MySharePreference p = MySharePreference.getInstance(RuntimeEnvironment.getApplication());
        p.setBooleanInPref("is_user_login", true);
        p.setStringInPref("user_name", "S1001");
        p.setStringInPref("name", "Asha Verma");
        p.setStringInPref("customer_id", "C1001");
        p.setStringInPref("email_id", "asha.verma@example.com");
        p.setStringInPref("mobile_no", "9800000001");
        p.setStringInPref("android_device_id", "i7-test-device");
        p.setBooleanInPref("inprogress_ebook_api_call_condition", true);
        p.setBooleanInPref("ebook_api_call_condition", true);
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        signIn();
        // setup runs create through resume. settle then delivers the course lists before any test
        // reads a card.
        controller = Robolectric.buildActivity(MyCoursesActivity.class).setup();
        activity = controller.get();
        TestServer.settle();
    }

    @After
    public void tearDown() {
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // the screen's own teardown; nothing of this test depends on it
        }
    }

    private RecyclerView list(int page) {
        // The tab is clicked and the main looper idled so the switch completes before the
        // fragments are searched.
        activity.findViewById(page == IN_PROGRESS ? R.id.tabInProgress : R.id.tabCompleted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // For IN_PROGRESS this picks the InProgressCoursesFragment. Otherwise it picks the
            // first attached fragment that is not one.
            if ((f instanceof InProgressCoursesFragment) == (page == IN_PROGRESS)) {
                RecyclerView rv = f.getView().findViewById(R.id.rvCourses);
                // The explicit measure and layout create the list's child views, which Robolectric
                // would otherwise not lay out, so getChildAt can reach each card.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.AT_MOST));
                rv.layout(0, 0, 1080, rv.getMeasuredHeight());
                return rv;
            }
        }
        throw new AssertionError("no page " + page);
    }

    private View card(int page, String courseName) {
        RecyclerView rv = list(page);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View card = rv.getChildAt(i);
            // Cards are matched by the course name in tvSemester, and only laid-out children are
            // searched.
            if (((TextView) card.findViewById(R.id.tvSemester)).getText().toString().equals(courseName)) return card;
        }
        throw new AssertionError("no card " + courseName);
    }

    /** Clicks a view the user can see. */
    private static void click(View parent, int id) {
        View v = parent.findViewById(id);
        // isShown requires the view and every ancestor to be visible, so clicking a collapsed view
        // fails the test instead of firing silently. The resource entry name identifies the view
        // in the failure message.
        assertTrue("not shown: " + v.getResources().getResourceEntryName(id), v.isShown());
        v.performClick();
    }

    private Intent next() {
        // Each call consumes the recorded intent, so it returns the next started activity or null
        // when none is pending.
        return shadowOf(activity).getNextStartedActivity();
    }

    private List<String> clickStreams() {
        List<String> codes = new ArrayList<>();
        // Codes keep the order in which the server recorded the click streams.
        for (JsonObject o : server.clickStreams()) codes.add(o.get("event_code").getAsString());
        return codes;
    }

    @Test
    public void bothTabsListTheStudentsCourses() {
        RecyclerView inProgress = list(IN_PROGRESS);
        // S1001 has one in-progress course and two completed ones in the server data.
        assertEquals(1, inProgress.getAdapter().getItemCount());
        assertEquals("Java Programming", ((TextView) inProgress.getChildAt(0).findViewById(R.id.tvSemester)).getText().toString());
        assertEquals(2, list(COMPLETED).getAdapter().getItemCount());
        assertNotNull(card(COMPLETED, "Database Systems"));
        // All 12 sessions of Web Design held: the finish cone sits at the bar's end.
        android.widget.SeekBar held = card(COMPLETED, "Web Design").findViewById(R.id.seekBarHidden1);
        assertEquals(12, held.getMax());
        assertEquals(12, held.getProgress());
    }

    @Test
    public void aTabWhoseViewIsGoneNoLongerObservesItsCourses() {
        Fragment completed = null;
        // Exact class match, so only CompletedCoursesFragment itself is taken.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f.getClass() == CompletedCoursesFragment.class) completed = f;
        // The LiveData comes from the fragment's own view model, which outlives the detach, so the
        // same object can be checked before and after.
        LiveData<List<MyCoursesModel>> courses = ViewModelProviders.of(completed).get(HomeViewModel.class).getCompletedCourseList();
        assertTrue(courses.hasObservers());
        // The view goes (as on leaving for the back stack) while the fragment stays.
        activity.getSupportFragmentManager().beginTransaction().detach(completed).commitNow();
        assertFalse(courses.hasObservers());
    }

    @Test
    public void expandShowsTheDetailsAndCollapseHidesThem() {
        View card = card(IN_PROGRESS, "Java Programming");
        // Recording the count first means the event from this expand is found at index before,
        // whatever events setUp produced.
        int before = clickStreams().size();
        click(card, R.id.expandHandleLay);
        assertTrue(card.findViewById(R.id.hiddenLayout).isShown());
        // 8 of 10 sessions held gives 8 × 100 / 10 = 80, shown as "80% (8/10)".
        assertEquals("80% (8/10)", ((TextView) card.findViewById(R.id.tvSessionPercentage)).getText().toString());
        click(card, R.id.expandHandleLay);
        assertEquals(View.GONE, card.findViewById(R.id.hiddenLayout).getVisibility());
        // settle lets the click-stream request from the expand reach the server before the
        // recorded events are read.
        TestServer.settle();
        assertEquals("CourseProgress", clickStreams().get(before));
    }

    @Test
    public void cardServicesOpenTheServersPageWithItsToken() {
        View card = card(IN_PROGRESS, "Java Programming");
        click(card, R.id.llStartLearningView);
        TestServer.settle();
        Intent learning = next();
        assertEquals(WebViewActivity.class.getName(), learning.getComponent().getClassName());
        // The URL is the server base plus the learning path, with A=JAVA101 and B=B-JAVA-01 taken
        // from the course.
        assertEquals(server.url() + "web/learning/Learning/experience.aspx?A=JAVA101&B=B-JAVA-01", learning.getStringExtra("url"));
        assertEquals(301, learning.getIntExtra("caller_type", 0));
        // Only the token's presence and a length over 10 are checked, not its value.
        assertTrue(learning.getStringExtra("token").length() > 10);

        // The fresh token refilled the URL cache, so the quiz opens at once from it.
        click(card, R.id.llQuizView);
        // No settle comes before next, so the quiz intent must be started synchronously from the
        // cached URL.
        Intent quiz = next();
        assertEquals(server.url() + "web/quiz/Quiz/onlinequiz.aspx", quiz.getStringExtra("url"));
        assertEquals(303, quiz.getIntExtra("caller_type", 0));

        // Program services also opens without waiting for the server.
        click(card, R.id.llProgramServicesView);
        Intent services = next();
        assertEquals(302, services.getIntExtra("caller_type", 0));
        assertEquals(activity.getString(R.string.programme_services), services.getStringExtra("title"));

        // Course services sits in the hidden layout, so the card is expanded first, otherwise
        // click would fail its visibility check.
        click(card, R.id.expandHandleLay);
        click(card, R.id.llCourseServices);
        TestServer.settle();
        Intent courseServices = next();
        assertEquals(server.url() + "web/services/home.aspx?course=JAVA101", courseServices.getStringExtra("url"));
        assertEquals(activity.getString(R.string.course_services), courseServices.getStringExtra("title"));
        assertNotNull(courseServices.getStringExtra("token"));
        // containsAll checks that all three events arrived, in any order.
        assertTrue(clickStreams().containsAll(java.util.Arrays.asList("StartLearning", "StudentQuiz", "AlliedServices")));
    }

    @Test
    public void anExpiredCachedUrlIsFetchedAgain() {
        JsonObject data = server.data();
        long minutes = data.get("tokenMinutes").getAsLong();
        // A lifetime of -1 minutes makes every token come back already expired. The original value
        // is kept for the finally block.
        data.addProperty("tokenMinutes", -1);
        try {
            View card = card(IN_PROGRESS, "Java Programming");
            click(card, R.id.llStartLearningView);
            TestServer.settle();
            assertNotNull(next());
            click(card, R.id.llQuizView);
            // A null intent before settle shows the expired cached URL was not used. The quiz
            // opens only after a fresh request returns.
            assertNull(next());
            TestServer.settle();
            assertEquals(server.url() + "web/quiz/Quiz/onlinequiz.aspx", next().getStringExtra("url"));
        } finally {
            data.addProperty("tokenMinutes", minutes);
        }
    }

    /** Both tabs' three-URL requests (fired once the courses are listed) get a server error. */
    @Test
    public void aServerErrorOnTheCardsUrlRequestsCrashesNothing() {
        JsonObject data = server.data();
        // Removing tokenMinutes makes the server fail the cards' URL requests. The removed element
        // is kept so the finally block can put it back.
        com.google.gson.JsonElement minutes = data.remove("tokenMinutes");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught exceptions on the test thread, which Robolectric's main looper runs on, are
        // collected instead of failing the run, so the assertion can report them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Three seconds of looper time lets the requests that fire after listing run and their
            // error replies be handled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            TestServer.settle();
            // Comparing against an empty list shows any collected throwables in the failure
            // message.
            assertEquals(new ArrayList<Throwable>(), crashes);
            assertEquals(1, list(IN_PROGRESS).getAdapter().getItemCount());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            data.add("tokenMinutes", minutes);
        }
    }

    @Test
    public void theSessionExpiredPageClosesThePageWithItsMessage() throws Exception {
        click(card(COMPLETED, "Web Design"), R.id.llStartLearningView);
        TestServer.settle();
        Intent learning = next();
        // The page the server sends a browser without a valid token to.
        HttpURLConnection c = (HttpURLConnection) new URL(learning.getStringExtra("url")).openConnection();
        // With redirects off, the Location header names the page the server redirects to rather
        // than being followed.
        c.setInstanceFollowRedirects(false);
        String reached = c.getHeaderField("Location");
        c.disconnect();

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, learning).setup().get();
        android.webkit.WebView webView = web.findViewById(R.id.webView);
        // The WebViewClient is handed the redirect target as if navigation had started there, and
        // the web screen must finish itself.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, reached, null);
        assertTrue(web.isFinishing());
        // Robolectric does not deliver activity results on its own, so the web screen's result is
        // passed back by hand before the toast is read.
        shadowOf(activity).receiveResult(learning, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals(activity.getString(R.string.start_learning_session_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startLearningOfACourseOnHoldShowsAccessDenied() {
        // Database Systems is on hold in the server data. Start learning opens no screen and shows
        // a dialog carrying the server's reason.
        click(card(COMPLETED, "Database Systems"), R.id.llStartLearningView);
        TestServer.settle();
        assertNull(next());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(textsOf(dialog.getWindow().getDecorView()).contains("Your access is on hold until the pending fee is paid."));
    }

    /**
     * Collects the text of every TextView, EditText included as a subclass, depth-first with each
     * parent before its children. A non-TextView leaf contributes nothing.
     */
    public static List<String> textsOf(View v) {
        List<String> texts = new ArrayList<>();
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts.addAll(textsOf(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void discussWithBatchRegistersForChatThenOpensTheGroup() {
        click(card(IN_PROGRESS, "Java Programming"), R.id.llConnectWithBatchView);
        TestServer.settle();
        Intent chat = next();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // Group ID 41001 comes from the server, and the group name is the course name with the
        // batch code in parentheses.
        assertEquals(41001, chat.getIntExtra("groupId", 0));
        assertEquals("Java Programming (B-JAVA-01)", chat.getStringExtra("groupName"));
        // Registering for chat stores the student ID as "applogic_user_id".
        assertEquals("S1001", MySharePreference.getInstance(activity).getStringInPref("applogic_user_id", ""));
        assertTrue(clickStreams().contains("DiscussWithBatch"));
    }

    @Test
    public void connectWithFacultyListsTheFacultyAndOpensTheChat() {
        click(card(IN_PROGRESS, "Java Programming"), R.id.llConnectWithFacultyView);
        TestServer.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.rvFaculties);
        // Same forced layout as the course lists, so both faculty rows become children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals(2, rv.getChildCount());
        TextView first = rv.getChildAt(0).findViewById(R.id.tvFacultyName);
        assertEquals("Priya Nair", first.getText().toString());
        first.performClick();
        TestServer.settle();
        Intent chat = next();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("F501", chat.getStringExtra("userId"));
        // The last recorded click stream must be this faculty chat.
        JsonObject stream = server.clickStreams().get(server.clickStreams().size() - 1);
        assertEquals("DiscussWithFaculty", stream.get("event_code").getAsString());
    }

    /**
     * Finds S1001's session 10 in the server's schedule array. It throws when no entry matches, so
     * a change to the data shows up here.
     */
    private JsonObject pendingSession() {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("schedule")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("student").getAsString().equals("S1001") && a.get("no").getAsString().equals("10")) return a;
        }
        throw new AssertionError();
    }

    @Test
    public void pendingSessionRatingRefusesAMissingRatingAndReasonThenIsSubmitted() {
        int before = server.ratings().size();
        try {
            // The rating dialog is the one opened during setUp for S1001's pending session. No
            // click here opens it.
            Dialog rating = ShadowDialog.getLatestDialog();
            assertTrue(rating.isShowing());
            assertTrue(textsOf(rating.getWindow().getDecorView()).toString(), textsOf(rating.getWindow().getDecorView()).contains("Software Engineering"));
            // Submitting with no rating shows one toast. After Poor is picked, a missing reason
            // shows another and the dialog stays open.
            rating.findViewById(R.id.tvSubmitRating).performClick();
            assertEquals(activity.getString(R.string.select_any_rating), ShadowToast.getTextOfLatestToast());
            rating.findViewById(R.id.ivPoor).performClick();
            rating.findViewById(R.id.tvSubmitRating).performClick();
            assertEquals(activity.getString(R.string.please_provide_feedback), ShadowToast.getTextOfLatestToast());
            assertTrue(rating.isShowing());
            ((EditText) rating.findViewById(R.id.etReason)).setText("Too fast");
            rating.findViewById(R.id.tvSubmitRating).performClick();
            TestServer.settle();
            assertTrue(!rating.isShowing());
            JsonObject sent = server.ratings().get(before);
            // Poor is sent as "1", with the typed reason as Remarks and the pending session's
            // number 10.
            assertEquals("1", sent.get("Rating").getAsString());
            assertEquals("submit", sent.get("SessionRatingType").getAsString());
            assertEquals("Too fast", sent.get("Remarks").getAsString());
            assertEquals("10", sent.get("SessionNo").getAsString());
        } finally {
            // Sets the session's "rate" flag to true in finally, so this happens even when an
            // assertion fails.
            pendingSession().addProperty("rate", true);
        }
    }

    @Test
    public void iWasAbsentIsSentAsAbsent() {
        int before = server.ratings().size();
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tvIWasAbsent).performClick();
            TestServer.settle();
            assertEquals("absent", server.ratings().get(before).get("SessionRatingType").getAsString());
            // The absent choice is sent with type "absent" and a Rating of "99".
            assertEquals("99", server.ratings().get(before).get("Rating").getAsString());
        } finally {
            pendingSession().addProperty("rate", true);
        }
    }

    @Test
    public void myBooksOpensTheCoursesBooks() {
        // The one-time e-book prefetch runs a second after the list arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.settle();
        // E-book access "Y" and the storage permission are set so that My Books opens the PDF
        // screen.
        MySharePreference.getInstance(activity).setStringInPref("ebook_access_status", "Y");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        View card = card(IN_PROGRESS, "Java Programming");
        click(card, R.id.expandHandleLay);
        click(card, R.id.llMyBooks);
        Intent books = next();
        assertEquals(CoursePDFActivity.class.getName(), books.getComponent().getClassName());
        // The whole course travels as the serializable "CourseData" extra, checked here by its
        // registration number.
        assertEquals("R1001", ((MyCoursesModel) books.getSerializableExtra("CourseData")).getRegistrationNo());
    }

    @Test
    public void myRewardsShowsTheLevelWithConfettiAndTheGif() {
        View card = card(COMPLETED, "Web Design");
        click(card, R.id.expandHandleLay);
        click(card, R.id.llMyRewards);
        Intent rewards = next();
        assertEquals(RewardsActivity.class.getName(), rewards.getComponent().getClassName());
        // Only create runs at first, so the gif can be checked before the screen becomes visible.
        ActivityController<RewardsActivity> screen = Robolectric.buildActivity(RewardsActivity.class, rewards).create();
        View gif = screen.get().findViewById(R.id.gifView);
        assertEquals(View.INVISIBLE, gif.getVisibility());
        screen.start().resume().visible();
        // After the screen turns visible, three seconds of looper time let the reward level,
        // confetti and gif appear. Web Design maps to the gold level and drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity.getString(R.string.gold), ((TextView) screen.get().findViewById(R.id.tvRewardType)).getText().toString());
        assertEquals(R.drawable.reward_gold, shadowOf(((android.widget.ImageView) screen.get().findViewById(R.id.ivRewardIcon)).getDrawable()).getCreatedFromResId());
        assertTrue(((nl.dionsegijn.konfetti.KonfettiView) screen.get().findViewById(R.id.viewKonfetti)).getActiveSystems().size() > 0);
        assertEquals(View.VISIBLE, gif.getVisibility());
    }
}
