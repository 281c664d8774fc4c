package com.niit.engagement;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engagement.ui.activity.CoursePDFActivity;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.utils.ApiConstants;

/**
 * The reading-time job (id 15) that CommonUtils.scheduleJob schedules while a book is read. When
 * it starts it sends the stored book reading times to the server, and it lasts the work duration
 * the schedule gives under WORK_DURATION_KEY. CoursePDFActivity starts it once with a Messenger,
 * through which the job reports MSG_COLOR_START and MSG_COLOR_STOP.
 */
public class MyJobService extends JobService implements ObserverCallBack.ServiceCallback<GenericApiResponse> {
    private static final String TAG = MyJobService.class.getSimpleName();
    private Messenger mActivityMessenger;
    private final Handler handler = new Handler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            mActivityMessenger = intent.getParcelableExtra(CoursePDFActivity.MESSENGER_INTENT_KEY);
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        sendMessage(CoursePDFActivity.MSG_COLOR_START);
        uploadBookReadingTime();
        long duration = params.getExtras().getLong(CoursePDFActivity.WORK_DURATION_KEY);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendMessage(CoursePDFActivity.MSG_COLOR_STOP);
                jobFinished(params, false);
            }
        }, duration);
        // The work goes on after this returns, until the duration has passed.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        handler.removeCallbacksAndMessages(null);
        sendMessage(CoursePDFActivity.MSG_COLOR_STOP);
        return false;
    }

    /**
     * Same upload as CoursePDFActivity.checkForBookReadingTimeApi; the rows are deleted only once
     * the server has taken them.
     */
    private void uploadBookReadingTime() {
        ScheduleActivitiesDAO dao = AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO();
        if (dao.getBookTrackCount() > 0) {
            ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(this);
            observerCallBack.setLoading(false);
            observerCallBack.setListener(this);
            observerCallBack.setRequestTag(ApiConstants.WebApiTags.BOOK_READING_TIME_API);
            WebServiceCallHelper.callBookReadingTimeApi(observerCallBack, dao.getAllBooksReadingTime());
        }
    }

    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object requestObj, Object extra) {
        if (response != null && requestTag == ApiConstants.WebApiTags.BOOK_READING_TIME_API && "N".equalsIgnoreCase(response.getIsError())) {
            AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO().deleteAllBooksReadingTime();
        }
    }

    @Override
    public void onError(String message, Throwable throwable, int requestTag, Object requestObj, Object extra) {
        // The times stay stored and go with the next upload.
        Log.e(TAG, "Reading time upload failed: " + message);
    }

    /**
     * Tells CoursePDFActivity; without its Messenger (the job ran before the screen started the
     * service, or after the process restarted) there is no one to tell.
     */
    private void sendMessage(int what) {
        if (mActivityMessenger == null) {
            return;
        }
        try {
            mActivityMessenger.send(Message.obtain(null, what));
        } catch (RemoteException e) {
            Log.e(TAG, "CoursePDFActivity is gone: " + e.getMessage());
        }
    }
}
