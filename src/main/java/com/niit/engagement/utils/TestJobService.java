/*
 * JobService that, when started, sends one e-book click-stream request and finishes the job when
 * the network callback returns. The request is built from an empty model to which only the
 * student's name from preferences is added. onStartJob stores the job parameters and sets
 * isWorking. onSuccess and onError both clear isWorking and call jobFinished with the stored
 * parameters, without asking for a reschedule. onStopJob asks for a reschedule only while the
 * request is still outstanding.
 */
package com.niit.engagement.utils;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.niit.engagement.EngagementApplication;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.model.EBookClickStreamRequestModel;
import com.niit.engagement.ui.model.GenericApiResponse;

public class TestJobService extends JobService implements ObserverCallBack.ServiceCallback<GenericApiResponse> {
    private static final String TAG = "SyncService";
    /**
     * Stays true from onStartJob until a callback arrives, and decides whether onStopJob asks for
     * a reschedule.
     */
    boolean isWorking = false;
    boolean jobCancelled = false;
    /**
     * Kept because the network callbacks receive no job parameters, yet jobFinished needs them.
     */
    private JobParameters jobParameters;

    @Override
    public boolean onStartJob(JobParameters params) {
        isWorking = true;
        jobParameters = params;
        // Returning true tells the scheduler work continues after this method returns; the
        // callbacks of the call finish the job.
        callClickStreamApiForEBook(new EBookClickStreamRequestModel(), EngagementApplication.getInstance());
        return isWorking;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service after it is started through startService, the service is
        // not recreated automatically.
        return JobService.START_NOT_STICKY;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        jobCancelled = true;
        // For example, if the scheduler stops the job before any callback, isWorking is still
        // true, so the job is rescheduled. After a callback it is false and nothing is retried.
        boolean needsReschedule = isWorking;
        jobFinished(params, needsReschedule);
        return needsReschedule;
    }

    public void callClickStreamApiForEBook(EBookClickStreamRequestModel eBookClickStreamRequestModel, Context context) {
        eBookClickStreamRequestModel.setStudentName(MySharePreference.getInstance(context).getStringInPref("name", ""));
        ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(context);
        // Runs without a loading indicator and skips the network check, since a service has no
        // screen to show them on.
        observerCallBack.setLoading(false);
        observerCallBack.setListener(this);
        observerCallBack.setDontNetworkCheck(true);
        // request tag of the e-book click stream call
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.CLICK_STREAM_API_FOR_EBOOK);
        WebServiceCallHelper.callClickStreamApiForEBook(observerCallBack, eBookClickStreamRequestModel);
    }

    @Override
    public void onSuccess(@Nullable GenericApiResponse response, int requestTag, @Nullable Object requestObj, @Nullable Object extra) {
        isWorking = false;
        // The job is finished before the null check, so a null response still ends it.
        jobFinished(jobParameters, false);
        if (null == response) {
            return;
        }
        switch (requestTag) {
            case ApiConstants.WebApiTags.CLICK_STREAM_API_FOR_EBOOK:
                // An isError value of "N" means the server reported no error; only then is the
                // success line logged.
                if (response.getIsError().equalsIgnoreCase("N")) {
                    Log.e("API SUCCESS : ", "Called from Connectivity Receiver");
                }
                break;
        }
    }

    @Override
    public void onError(@NonNull String errorMessage, @Nullable Throwable throwable, int requestTag, @Nullable Object requestObj, @Nullable Object extra) {
        isWorking = false;
        // A failed call is not retried here: the job ends with reschedule set to false.
        jobFinished(jobParameters, false);
        switch (requestTag) {
            case ApiConstants.WebApiTags.CLICK_STREAM_API_FOR_EBOOK:
                Log.e("API FAIL : ", "Called from Connectivity Receiver");
                break;
        }
    }
}
