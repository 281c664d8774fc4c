/*
 * A Robolectric test that starts TestJobService with a job id of 16 and checks that, after
 * TestServer.settle(), the job has reported itself finished without asking for a reschedule, and
 * that a later onStopJob asks for no retry.
 */
package com.niit.engagement.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.os.PersistableBundle;

import com.niit.engagement.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestJobServiceTest {

    @Test
    public void theClickStreamJobFinishesWhenTheCallIsAnswered() {
        TestServer.get();
        TestJobService service = Robolectric.buildService(TestJobService.class).create().get();
        JobParameters params = new JobParameters(null, null, 16, new PersistableBundle(), null, null, 0, false, false, false, null, null, null);

        // A true return from onStartJob means the work continues after the call returns, so the
        // finish is checked only after settling.
        assertTrue(service.onStartJob(params));
        TestServer.settle();

        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertFalse(service.onStopJob(params));
    }
}
