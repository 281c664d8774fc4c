/*
 * Reports app exceptions to a web service and keeps them in a local database table while they
 * cannot be sent. callExceptionLogApi either sends a batch of stored reports plus the new one, or,
 * when offline, stores only the new one; checkForPendingExceptions sends the stored reports alone.
 * Stored rows are deleted as soon as they are read into a batch, and the same list is attached as
 * the request object so that onError can write it back. Success therefore needs no cleanup, and a
 * failed batch waits for the next send.
 */
package com.niit.engagement.utils;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.ui.model.ExceptionLogRequestModel;

import java.util.ArrayList;
import java.util.List;

public class LogExceptionApiUtil implements ObserverCallBack.ServiceCallback<Object> {
    private Context mContext;

    public LogExceptionApiUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The optional apiUrl, inputRequest and outputResponse must be blank strings rather than null,
     * because getCurrentException calls trim on each of them.
     */
    public void callExceptionLogApi(String exceptionDetails, String exceptionType,String apiUrl, String inputRequest, String outputResponse) {
        if (CommonUtils.isInternetConnected(mContext)) {
            ObserverCallBack<Object> observerCallBack = new ObserverCallBack<>(mContext);
            observerCallBack.setLoading(false);
            observerCallBack.setListener(this);
            observerCallBack.setRequestTag(ApiConstants.WebApiTags.EXCEPTION_LOG_API);
            List<ExceptionLogRequestModel> exceptionLogRequestList = getExceptionLogRequest(exceptionDetails,exceptionType,apiUrl,inputRequest,outputResponse);
            // The request object is the same list sent to the server; onError casts it back to a
            // list of reports in order to store them again.
            observerCallBack.setRequestObj(exceptionLogRequestList);
            WebServiceCallHelper.logExceptionApi(observerCallBack, exceptionLogRequestList);
        } else {
            AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDAO().saveExceptionLog(getCurrentException(exceptionDetails,exceptionType,apiUrl,inputRequest,outputResponse));
        }
    }

    /**
     * Builds the batch with stored reports first and the current report last. Stored rows are
     * deleted as soon as they are read, before the request is made; onError stores the batch again.
     */
    private List<ExceptionLogRequestModel> getExceptionLogRequest(String exceptionDetails,String exceptionType, String apiUrl, String inputRequest, String outputResponse) {
        List<ExceptionLogRequestModel> exceptionLogRequestList = new ArrayList<>();
        // The count is checked first, so an empty table skips both the read and the delete.
        if (AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDAO().getExceptionLogCount() > 0) {
            List<ExceptionLogRequestModel> loggedExceptions = AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDAO().getAllLoggedExceptions();
            exceptionLogRequestList.addAll(loggedExceptions);
            AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDAO().deleteAllExceptions();
        }
        exceptionLogRequestList.add(getCurrentException(exceptionDetails,exceptionType,apiUrl,inputRequest,outputResponse));
        return exceptionLogRequestList;
    }

    /**
     * Packs device details and the exception text into a JSON string that becomes the model's
     * exception details, adding the optional fields only when they are non-blank. For example, an
     * apiUrl of "  " trims to length 0, so no api_url key appears, while exception_detail is
     * always added.
     */
    private ExceptionLogRequestModel getCurrentException(String exceptionDetails,String exceptionType, String apiUrl, String inputRequest, String outputResponse) {
        // The SDK level is an int, so os_version is written as a JSON number rather than a string.
        int osVersion = Build.VERSION.SDK_INT;
        String deviceName = CommonUtils.getDeviceName();
        ExceptionLogRequestModel exceptionLogRequestModel = new ExceptionLogRequestModel();
        exceptionLogRequestModel.setExceptionType(exceptionType);
        exceptionLogRequestModel.setSource("Student.Mobile.Application");
        JsonObject exceptionDetailsObject = new JsonObject();
        exceptionDetailsObject.addProperty("device_type","android");
        exceptionDetailsObject.addProperty("device_name",deviceName);
        exceptionDetailsObject.addProperty("os_version",osVersion);
        exceptionDetailsObject.addProperty("exception_detail",exceptionDetails);
        if(apiUrl.trim().length()>0)
            exceptionDetailsObject.addProperty("api_url",apiUrl);
        if(inputRequest.trim().length()>0)
            exceptionDetailsObject.addProperty("input_request",inputRequest);
        if(outputResponse.trim().length()>0)
            exceptionDetailsObject.addProperty("output_response",outputResponse);
        exceptionLogRequestModel.setExceptionDetails(exceptionDetailsObject.toString());
        return exceptionLogRequestModel;
    }

    /**
     * Sends stored reports only and does not check connectivity first. The rows are deleted before
     * the send and stored again by onError. When the table is empty, nothing happens.
     */
    public void checkForPendingExceptions() {
        if (AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDAO().getExceptionLogCount() > 0) {
            List<ExceptionLogRequestModel> loggedExceptions = AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDAO().getAllLoggedExceptions();
            AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDAO().deleteAllExceptions();
            ObserverCallBack<Object> observerCallBack = new ObserverCallBack<>(mContext);
            observerCallBack.setLoading(false);
            observerCallBack.setListener(this);
            observerCallBack.setRequestTag(ApiConstants.WebApiTags.EXCEPTION_LOG_API);
            observerCallBack.setRequestObj(loggedExceptions);
            WebServiceCallHelper.logExceptionApi(observerCallBack, loggedExceptions);

        }
    }

    /**
     * Nothing to do here, because the sent rows were already deleted when the batch was built.
     */
    @Override
    public void onSuccess(Object response, int requestTag, Object requestObj, Object extra) {
    }

    /**
     * A batch that was not sent is stored, to go with a later report.
     */
    @Override
    public void onError(String message, Throwable throwable, int requestTag, Object requestObj, Object extra) {
        // Each report is saved as its own row. The cast holds because both requests made by this
        // class set a List<ExceptionLogRequestModel> as their request object.
        for (ExceptionLogRequestModel exceptionLogRequestModel : (List<ExceptionLogRequestModel>) requestObj) {
            AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDAO().saveExceptionLog(exceptionLogRequestModel);
        }
    }
}
