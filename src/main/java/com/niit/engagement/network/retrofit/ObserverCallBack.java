package com.niit.engagement.network.retrofit;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.niit.engagement.R;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.CommonUtils;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs one WebApiInterface call and reports its result to a ServiceCallback under the request
 * tag, with the request object as the third argument. Unless told not to, it checks the
 * connection first, and it shows the "please wait" dialog while loading is on.
 */
public class ObserverCallBack<T> implements Observer<T> {

    private final Context context;
    private ServiceCallback listener;
    private boolean loading;
    private boolean dontNetworkCheck;
    private int requestTag;
    private Object requestObj;
    private String apiURL;
    private ProgressDialog progressDialog;

    public interface ServiceCallback<T> {
        void onSuccess(T response, int requestTag, Object requestObj, Object extra);

        void onError(String message, Throwable throwable, int requestTag, Object requestObj, Object extra);
    }

    public ObserverCallBack(Context context) {
        this.context = context;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * A null listener still sends the request; nothing is reported.
     */
    public void setListener(ServiceCallback listener) {
        this.listener = listener;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }

    public void setRequestObj(Object requestObj) {
        this.requestObj = requestObj;
    }

    public void setDontNetworkCheck(boolean dontNetworkCheck) {
        this.dontNetworkCheck = dontNetworkCheck;
    }

    /**
     * The route is only recorded, for the error log; the WebApiInterface method picks the endpoint.
     */
    public void setApiURL(String apiURL) {
        this.apiURL = apiURL;
    }

    public void execute(Observable observable, ObserverCallBack observer) {
        if (!observer.dontNetworkCheck && !CommonUtils.isInternetConnected(observer.context)) {
            observer.reportError(observer.getResourceText("NoInternetConnection", R.string.please_check_internet_connection), null);
            return;
        }
        if (observer.loading) {
            observer.showProgressDialog();
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onNext(T response) {
        dismissProgressDialog();
        if (listener != null) {
            listener.onSuccess(response, requestTag, requestObj, null);
        }
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        // The exception log upload (tag 10039) goes through an observer too; its own failures are
        // not logged, or each one would start another upload.
        if (requestTag != ApiConstants.WebApiTags.EXCEPTION_LOG_API) {
            CommonUtils.printStackTrace(e, apiURL == null ? "" : apiURL, "", "");
        }
        reportError(getResourceText("SomethingWentWrong", R.string.alert_server_error_occured), e);
    }

    private void reportError(String message, Throwable e) {
        if (listener != null) {
            listener.onError(message, e, requestTag, requestObj, null);
        }
    }

    /**
     * The server text stored under the key wins; the bundled string is used when none is stored.
     */
    private String getResourceText(String resourceKey, int fallbackResId) {
        String message = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getResourceMessage(resourceKey);
        return message == null ? context.getString(fallbackResId) : message;
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(new ContextThemeWrapper(context, R.style.ProgressDialogCustom));
        progressDialog.setMessage(getResourceText("PleaseWait", R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // A context that cannot host a window only loses the dialog; the call still goes ahead.
        try {
            progressDialog.show();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }
}
