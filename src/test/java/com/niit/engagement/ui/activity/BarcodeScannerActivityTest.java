/*
 * Opens the scanner with a batch code and an activity name, then checks the header texts, the back
 * button, what a delivered scan result shows, and how the camera permission is requested. The scan
 * is simulated by reading the activity's private callback field and handing it a QR result. During
 * that call the default time zone is briefly moved so that local time reads 13:xx.
 */
package com.niit.engagement.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.niit.engagement.R;
import com.niit.engagement.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** The attendance scanner, started with the extras it reads; the camera itself is the device's. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {

    private BarcodeScannerActivity open() {
        TestServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeScannerActivity.class)
                .putExtra("BatchCode", "B2024-07").putExtra("ActivityName", "Session 11: Streams");
        return Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBatchAndSessionAndBackCloses() {
        BarcodeScannerActivity scanner = open();
        assertEquals("B2024-07", ((TextView) scanner.findViewById(R.id.batchCodeTv)).getText().toString());
        assertEquals("Session 11: Streams", ((TextView) scanner.findViewById(R.id.courseTv)).getText().toString());
        scanner.findViewById(R.id.backImageIv).performClick();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aScanMarksAttendanceWithTheTimeOnATwelveHourClock() throws Exception {
        BarcodeScannerActivity scanner = open();
        // A zone where it is now 13:xx, so a 24-hour clock would show "13".
        int utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        // Picks the whole-hour offset that turns the current UTC hour into 13. For UTC 20: ((13 −
        // 20) % 24 + 24) % 24 = 17, folded below to −7, and 20 − 7 = 13. For UTC 5 the offset is
        // +8.
        int offset = ((13 - utcHour) % 24 + 24) % 24;
        TimeZone zone = TimeZone.getDefault();
        // Offsets above 12 are folded to negative ones, so the zone stays within −11..+12 and the
        // ZoneOffset range.
        TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
        java.lang.reflect.Field callback = BarcodeScannerActivity.class.getDeclaredField("callback");
        callback.setAccessible(true);
        try {
            ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                    new BarcodeResult(new Result("ATT-B2024-07", null, null, BarcodeFormat.QR_CODE), null));
        } finally {
            // Restored in finally so a throwing callback does not leave the shifted zone in place
            // for later tests.
            TimeZone.setDefault(zone);
        }
        assertEquals(View.GONE, scanner.findViewById(R.id.scannerContainer).getVisibility());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.attendanceMarkedContainer).getVisibility());
        String shown = ((TextView) scanner.findViewById(R.id.dateTv)).getText().toString();
        // A 13:xx time prints as 01 on a 12-hour clock; 02 is also accepted in case the hour turns
        // while the test runs.
        assertTrue(shown, shown.matches("\\d{2}-\\w{3}-\\d{4} 0[12]:[0-5]\\d (PM|pm)"));
    }

    @Test
    public void theCameraIsAskedForAndNotAskedAgainOnceDeniedForGood() {
        BarcodeScannerActivity scanner = open();
        Object asked = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        // Reports a denial for request code 20; the same request object still being the last one
        // shows that no second request was made.
        scanner.onRequestPermissionsResult(20, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(scanner).getLastRequestedPermission());
    }
}
