/*
 * Drives LoginActivity through Robolectric against the shared test server and checks each way a
 * sign-in can end: the home screen, an inline error, a toast or a dialog. The helpers fill both
 * fields, click sign-in and then settle the server, so its answer is handled before any assert
 * runs. assertHome checks both the MyCoursesActivity intent that was started and the login state
 * written to shared preferences. Tests that edit the server's data in place do so inside
 * try/finally. The fingerprint tests set up saved credentials and Robolectric's fingerprint shadow
 * so that the fingerprint link appears.
 */
package com.niit.engagement.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.niit.engagement.R;
import com.niit.engagement.TestServer;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Sign-in through LoginActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Fetched again in each setUp; tests read server.data() to compare what the app shows with
     * what the server holds.
     */
    private StubServer server;
    private Context app;
    private MySharePreference prefs;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        app = RuntimeEnvironment.getApplication();
        prefs = MySharePreference.getInstance(app);
        // A fixed device id for this class, different from the one MyCoursesActivityTest stores,
        // is written before any activity is built.
        prefs.setStringInPref("android_device_id", "i8-login-device");
    }

    /**
     * setup() creates, starts and resumes the activity, and settle lets any request sent during
     * startup finish before the test reads the screen. With a null intent, Robolectric supplies a
     * plain launch intent.
     */
    private LoginActivity open(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TestServer.settle();
        return login;
    }

    /**
     * Sets both fields and clicks sign-in; settle follows the click so that any server answer is
     * handled before the caller asserts.
     */
    private static void signIn(LoginActivity login, String id, String password) {
        ((TextView) login.findViewById(R.id.etStudentId)).setText(id);
        ((TextView) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.tvSignIn).performClick();
        TestServer.settle();
    }

    /**
     * Clicking the checkbox toggles it, so a second call in the same test would untick it again.
     */
    private static void tickTerms(LoginActivity login) {
        login.findViewById(R.id.cbTermsConditions).performClick();
    }

    /**
     * Reads the inline error label; an empty string means no message was shown.
     */
    private static String error(LoginActivity login) {
        return ((TextView) login.findViewById(R.id.tvError)).getText().toString();
    }

    /**
     * Reads from whichever dialog ShadowDialog saw last, so it only sees the dialog opened by the
     * latest step.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogDescription)).getText().toString();
    }

    /**
     * A successful sign-in must start MyCoursesActivity tagged "login_screen", finish the login
     * screen and leave three things in preferences: is_user_login set, the student id as
     * user_name, and a non-empty api_server_token.
     */
    private void assertHome(LoginActivity login, String studentId) {
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MyCoursesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login_screen", next.getStringExtra("caller_type"));
        assertTrue(login.isFinishing());
        assertTrue(prefs.getBooleanInPref("is_user_login", false));
        assertEquals(studentId, prefs.getStringInPref("user_name", ""));
        assertFalse(prefs.getStringInPref("api_server_token", "").isEmpty());
    }

    /**
     * Reads a text the server publishes under resources.S, so the assertions follow the server's
     * wording instead of a copy of it.
     */
    private String serverText(String key) {
        return server.data().getAsJsonObject("resources").getAsJsonObject("S").get(key).getAsString();
    }

    @Test
    public void studentIdWithRightPasswordOpensMyCourses() {
        LoginActivity login = open(null);
        tickTerms(login);
        signIn(login, "S1001", "Learn@1001");
        assertHome(login, "S1001");
        // Besides the home checks, the customer id the server returns for S1001 is stored;
        // NotificationActivityTest uses C1001 as that customer.
        assertEquals("C1001", prefs.getStringInPref("customer_id", ""));
    }

    @Test
    public void splashStoresServerTextsAndWrongPasswordShowsThemWithTheLink() {
        // The splash screen fetches the server texts first; the DAO check proves the message was
        // saved to the database before login needs it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.settle();
        assertEquals(serverText("IncorrectCredentialMessage"),
                AppDatabase.getAppDatabase(app).getScheduleActivitiesDAO().getResourceMessage("IncorrectCredentialMessage"));
        // Advancing the main looper by SPLASH_TIME runs the splash screen's delayed hand-off, so
        // its next started intent is the one LoginActivity is opened with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));

        LoginActivity login = open(shadowOf(splash).getNextStartedActivity());
        tickTerms(login);
        // Learn@1002 is not S1001's password; S1001 signs in with Learn@1001 elsewhere.
        signIn(login, "S1001", "Learn@1002");
        String link = serverText("IncorrectCredentialMessageUrl");
        // The error reads the stored message, a space, then the link URL; the ClickableSpan must
        // cover exactly the URL part.
        assertEquals(serverText("IncorrectCredentialMessage") + " " + link, error(login));
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.tvError)).getText();
        ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(link, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs.getBooleanInPref("is_user_login", false));
    }

    @Test
    public void signInNeedsTheTermsBoxThenAnIdThenAPassword() {
        LoginActivity login = open(null);
        // With the box unticked, nothing happens, not even a validation message. After ticking,
        // the id is checked first and the password second.
        signIn(login, "", "");
        assertEquals("", error(login));
        tickTerms(login);
        // An id made of a single space is treated as missing, so the id message appears even
        // though a password is given.
        signIn(login, " ", "Learn@1001");
        assertEquals(app.getString(R.string.please_enter_email_id_student_code), error(login));
        signIn(login, "S1001", "");
        assertEquals(app.getString(R.string.please_enter_password), error(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emailLinkedToOneIdSignsIn() {
        LoginActivity login = open(null);
        tickTerms(login);
        // An email belonging to exactly one student is accepted in place of the id, and user_name
        // must then hold the resolved id S1001, not the email.
        signIn(login, "asha.verma@example.com", "Learn@1001");
        assertHome(login, "S1001");
    }

    @Test
    public void emailLinkedToTwoIdsAsksForTheStudentId() {
        LoginActivity login = open(null);
        tickTerms(login);
        signIn(login, "kumar.family@example.com", "Learn@1002");
        assertEquals(app.getString(R.string.oops_your_email_is_linked_with_more_student_ids), error(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void offlineSignInShowsTheNoConnectionError() {
        LoginActivity login = open(null);
        // With no active network the attempt is reported by a toast rather than the inline error,
        // and no screen is started.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tickTerms(login);
        signIn(login, "S1001", "Learn@1001");
        assertEquals(app.getString(R.string.please_check_internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void accountToVerifyShowsTheVerificationDialog() {
        LoginActivity login = open(null);
        tickTerms(login);
        // For S1004 the sign-in ends in the verification dialog instead of the home screen.
        signIn(login, "S1004", "Learn@1004");
        assertEquals(app.getString(R.string.verification_required_message), dialogText());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void firstTimeLoginShowsItsMessageBeforeMyCourses() {
        // The second entry of the students array is S1002; the flag is set on the live server data
        // so the next sign-in reports a first login.
        JsonObject student = server.data().getAsJsonArray("students").get(1).getAsJsonObject();
        student.addProperty("firstTimeLogin", true);
        try {
            LoginActivity login = open(null);
            tickTerms(login);
            signIn(login, "S1002", "Learn@1002");
            assertEquals(student.get("firstTimeLoginMessage").getAsString(), dialogText());
            assertNull(shadowOf(login).getNextStartedActivity());
            // tvRight is the action that continues; only after it is tapped does the home screen
            // open.
            ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
            assertHome(login, "S1002");
        } finally {
            student.addProperty("firstTimeLogin", true);
        }
    }

    @Test
    public void differentUserIsAskedBeforeAnythingOfThePreviousOneIsReplaced() {
        // Saved credentials of S1003 and a stored book with download status 4 put a previous
        // user's data on the device, so signing in as S1001 counts as a different user.
        prefs.setStringInPref("user_name", "S1003");
        prefs.setStringInPref("std_login_password", "Learn@1003");
        EBookResponseModel book = new EBookResponseModel();
        book.setRegCode("R1");
        book.setSemCode("S1");
        book.setBookId("BK101");
        book.setItemCode("I1");
        book.setDownloadStatus(4);
        AppDatabase.getAppDatabase(app).getMyDownloadDao().saveDownloadFile(book);
        LoginActivity login = open(null);
        tickTerms(login);
        signIn(login, "S1001", "Learn@1001");
        assertEquals(app.getString(R.string.seems_different_user), dialogText());

        // Tapping tvLeft declines: nothing is replaced, so the old user_name stays, no login flag
        // is set and the one stored book remains.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs.getBooleanInPref("is_user_login", false));
        assertEquals("S1003", prefs.getStringInPref("user_name", ""));
        assertEquals(1, AppDatabase.getAppDatabase(app).getMyDownloadDao().getDownloadedEBookCount());
    }

    @Test
    public void termsLinkOpensTheTermsPage() {
        LoginActivity login = open(null);
        Spanned terms = (Spanned) ((TextView) login.findViewById(R.id.tvTermsCondition)).getText();
        // Calls the span's onClick directly, as a tap on the linked words would; the terms page
        // must be WebViewActivity with caller_type 0 and the terms title.
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(login.findViewById(R.id.tvTermsCondition));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("caller_type", -1));
        assertEquals(app.getString(R.string.terms_conditions), next.getStringExtra("title"));
    }

    /**
     * Shadow.extract returns the Robolectric shadow of the fingerprint service, through which
     * tests set hardware, enrolled fingerprints and the scan result.
     */
    private ShadowFingerprintManager finger() {
        return Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
    }

    /** Saved credentials and an enrolled finger; returns the fingerprint dialog the link opens. */
    private Dialog fingerprintDialog(LoginActivity[] host) {
        // Credentials, the USE_FINGERPRINT permission and hardware with one enrolled finger are
        // all set before the activity opens, because the link's visibility is checked right after
        // setup.
        prefs.setStringInPref("user_name", "S1001");
        prefs.setStringInPref("std_login_password", "Learn@1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        finger().setIsHardwareDetected(true);
        finger().setDefaultFingerprints(1);
        LoginActivity login = open(null);
        // The activity goes back through the one-element array because the method's return value
        // is the dialog.
        host[0] = login;
        View link = login.findViewById(R.id.tvSignInByFingerprint);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // Idling the main looper lets the fragment transaction commit, so the dialog fragment can
        // be found by its "FingerprintDialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("FingerprintDialog")).getDialog();
    }

    @Test
    public void fingerprintTouchSignsInWithTheSavedCredentials() {
        LoginActivity[] login = new LoginActivity[1];
        assertTrue(fingerprintDialog(login).isShowing());
        // authenticationSucceeds fires the success callback; the sign-in that follows uses the
        // saved credentials, and settle lets it finish.
        finger().authenticationSucceeds();
        TestServer.settle();
        assertHome(login[0], "S1001");
    }

    @Test
    public void passwordStageAcceptsOnlyTheSavedPassword() {
        LoginActivity[] login = new LoginActivity[1];
        Dialog dialog = fingerprintDialog(login);
        // button1 is the dialog's positive button; the first click moves to the password stage.
        View action = dialog.findViewById(android.R.id.button1);
        action.performClick();
        // The password field is taken as the second child of the button's parent, so this lookup
        // depends on the dialog's layout.
        TextView password = (TextView) ((ViewGroup) action.getParent()).getChildAt(1);
        // This differs from the saved Learn@1001 only in the first letter's case, so the dialog
        // staying open shows the match is case-sensitive.
        password.setText("learn@1001");
        action.performClick();
        // 1500 ms of looper time lets any delayed handling of the check run before the dialog
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(login[0]).getNextStartedActivity());

        password.setText("Learn@1001");
        action.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestServer.settle();
        assertHome(login[0], "S1001");
    }
}
