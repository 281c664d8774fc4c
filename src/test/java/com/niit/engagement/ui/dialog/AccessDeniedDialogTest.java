/*
 * Shows AccessDeniedDialog over a plain Robolectric activity with a title and message passed to
 * its constructor. It checks that they land in tvTitle and tvDescription and that a click on
 * tvClose dismisses the dialog.
 */
package com.niit.engagement.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.niit.engagement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AccessDeniedDialog, shown as its caller creates it. */
@RunWith(RobolectricTestRunner.class)
public class AccessDeniedDialogTest {

    @Test
    public void showsTheTitleAndMessageUntilClosed() {
        AccessDeniedDialog dialog = new AccessDeniedDialog(Robolectric.setupActivity(android.app.Activity.class),
                "Access denied", "Your fee refund is in process.");
        dialog.show();
        assertEquals("Access denied", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Your fee refund is in process.", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
