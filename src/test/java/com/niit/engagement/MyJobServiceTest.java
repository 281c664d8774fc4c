/*
 * Robolectric test of MyJobService. It stores one reading-time row, starts the service with a
 * Messenger in its intent and runs one job with a duration extra of 60000. It then checks that the
 * test server got the row, that the local table is empty, and that the messenger receives a start
 * code and, after a minute, a stop code.
 */
package com.niit.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.PersistableBundle;

import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engagement.ui.activity.CoursePDFActivity;
import com.niit.engagement.ui.model.BookTrackTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void theReadingTimeJobUploadsStoredTimesAndReportsItsStartAndStop() {
        stubserver.StubServer server = TestServer.get();
        ScheduleActivitiesDAO dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).getScheduleActivitiesDAO();
        BookTrackTime time = new BookTrackTime();
        // nanoTime makes the device id unique to each run, so matching on it finds this row among
        // any others the shared test server already holds.
        String device = "i6-job-" + System.nanoTime();
        time.setBookId("BK102");
        time.setStudentID("S1001");
        time.setDeviceID(device);
        time.setBookDuration(180);
        dao.saveBookReadingTime(time);
        final List<Integer> messages = new ArrayList<>();
        // The handler records only msg.what, the message code that the checks below compare with
        // the CoursePDFActivity constants.
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                messages.add(msg.what);
            }
        });
        MyJobService service = Robolectric.buildService(MyJobService.class,
                new Intent().putExtra(CoursePDFActivity.MESSENGER_INTENT_KEY, messenger)).create().startCommand(0, 1).get();
        PersistableBundle extras = new PersistableBundle();
        extras.putLong(CoursePDFActivity.WORK_DURATION_KEY, 60000);

        // In JobService, true from onStartJob means the work goes on after the call returns, so
        // the checks come only after TestServer.settle.
        assertTrue(service.onStartJob(new JobParameters(null, null, 15, extras, null, null, 0, false, false, false, null, null, null)));
        TestServer.settle();

        assertTrue(server.readingTimes().stream().anyMatch(t -> t.get("Device_ID").getAsString().equals(device)
                && t.get("Book_Duration").getAsLong() == 180));
        // The count covers the whole table, so 0 holds only when no other stored reading times
        // remain besides the one uploaded.
        assertEquals(0, dao.getBookTrackCount());
        assertEquals(1, messages.size());
        assertEquals(CoursePDFActivity.MSG_COLOR_START, (int) messages.get(0));
        // Sixty seconds of looper time match the 60000 duration extra, and the stop code is
        // expected only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(CoursePDFActivity.MSG_COLOR_STOP, (int) messages.get(1));
    }
}
