/*
 * Shows ProfilePictureDialog twice over a plain activity with one listener. It checks that the
 * camera row triggers onPositiveButtonClick and closes the dialog, and that the gallery row
 * triggers onNegativeButtonClick.
 */
package com.niit.engagement.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.niit.engagement.R;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image-source picker, as a caller would show it. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePictureDialogTest {

    @Test
    public void reportsCameraAsPositiveAndGalleryAsNegative() {
        // The builder records which callback ran and in what order. It is final so the anonymous
        // listener can use it.
        final StringBuilder chosen = new StringBuilder();
        AlertDialogClickListener listener = new AlertDialogClickListener() {
            @Override
            public void onPositiveButtonClick() {
                chosen.append("camera;");
            }

            @Override
            public void onNegativeButtonClick() {
                chosen.append("gallery;");
            }
        };
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        ProfilePictureDialog dialog = new ProfilePictureDialog(host, listener);
        dialog.show();
        dialog.findViewById(R.id.llCamera).performClick();
        assertFalse(dialog.isShowing());
        // A new dialog is built and shown because the first one was dismissed by the camera click.
        dialog = new ProfilePictureDialog(host, listener);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.llGallery).performClick();
        // Each callback appends a distinct marker, so this string proves each ran exactly once,
        // with camera first.
        assertEquals("camera;gallery;", chosen.toString());
    }
}
