/*
 * Tests the forgot-password dialog as LoginActivity opens it, against the TestServer. setUp clears
 * the stored global resources, starts LoginActivity and clicks its forgot-password link. send then
 * types a student ID, presses send and settles the server reply, and error reads the dialog's
 * tvError text. An empty ID, a known ID and an unknown ID each lead to a different outcome.
 */
package com.niit.engagement.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.TestServer;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The forgot-password dialog as LoginActivity opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordDialogTest {

    private Dialog dialog;

    @Before
    public void setUp() {
        TestServer.get();
        // No server texts stored: the bundled strings are shown.
        AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).getScheduleActivitiesDAO().deleteAllGlobalResources();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.settle();
        login.findViewById(R.id.tvForgotPassword).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Guards the later casts and lookups, which assume this is the dialog just opened by the
        // click.
        assertTrue(dialog instanceof ForgotPasswordDialog);
    }

    private void send(String id) {
        ((TextView) dialog.findViewById(R.id.etStudentId)).setText(id);
        dialog.findViewById(R.id.tvSend).performClick();
        // settle is needed because the outcome of a non-empty ID arrives only with the server's
        // reply.
        TestServer.settle();
    }

    private String error() {
        return ((TextView) dialog.findViewById(R.id.tvError)).getText().toString();
    }

    @Test
    public void emptyIdIsRefused() {
        // An ID of only spaces gets the same message as an empty one, so the ID is trimmed before
        // the emptiness check. The dialog stays open for another try.
        send("  ");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_enter_email_id_student_code), error());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void knownIdClosesTheDialogAndShowsTheInstructions() {
        // S1001 exists in the server data. The dialog closes and the newest dialog is an alert
        // whose description is the bundled reset-instructions string, since no server texts are
        // stored.
        send("S1001");
        assertFalse(dialog.isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reset_instructioins_message),
                ((TextView) alert.findViewById(R.id.tvDialogDescription)).getText().toString());
    }

    @Test
    public void unknownIdShowsTheServersReasonNotTheInstructions() {
        send("S9999");
        assertTrue(dialog.isShowing());
        // The message comes from the server's reply body rather than from the app's resources.
        assertEquals("No student found for S9999", error());
    }
}
