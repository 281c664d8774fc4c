/*
 * Builds and starts the app's Retrofit web service calls through static methods. Most methods
 * follow one path: store an endpoint string on the caller's ObserverCallBack via getApiURL, get an
 * RxJava Observable from a fresh WebApiInterface proxy, make it subscribe on a new thread and
 * deliver on the Android main thread, then hand it to the observer's execute method. A few helpers
 * build their own observer and request from shared preferences and a ServiceCallback before
 * following that path. The two web view methods zip three requests and report the joined result
 * through an EventBus event instead of an observer, and deviceInfo returns an unstarted Retrofit
 * Call.
 */
package com.niit.engagement.network.retrofit;

import android.content.Context;
import android.util.Log;

import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.model.ApplozicRegistrationRequest;
import com.niit.engagement.ui.model.BookListRequest;
import com.niit.engagement.ui.model.BookStatusUpdateRequest;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.DeviceHandlerRequest;
import com.niit.engagement.ui.model.DiscussionRequestModel;
import com.niit.engagement.ui.model.DownloadBookRequest;
import com.niit.engagement.ui.model.EBookClickStreamRequestModel;
import com.niit.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.GlobalResourceApiRequest;
import com.niit.engagement.ui.model.GroupsRequestModel;
import com.niit.engagement.ui.model.LinkedUserRequest;
import com.niit.engagement.ui.model.NotificationIdModel;
import com.niit.engagement.ui.model.NotificationRequestModel;
import com.niit.engagement.ui.model.ProgramCoursesGenerationRequestModel;
import com.niit.engagement.ui.model.QuizApiRequestModel;
import com.niit.engagement.ui.model.QuizClickStreamRequestModel;
import com.niit.engagement.ui.model.SSOTokenGenerationRequestModel;
import com.niit.engagement.ui.model.ScheduleActivitiesRequestModel;
import com.niit.engagement.ui.model.ServiceClickStreamRequestModel;
import com.niit.engagement.ui.model.SessionRatingRequestModel;
import com.niit.engagement.ui.model.StudentRegistrationApi;
import com.niit.engagement.ui.model.UnReadCountGroupsRequestModel;
import com.niit.engagement.ui.model.UserData;
import com.niit.engagement.ui.model.ValidateStudentApiRequest;
import com.niit.engagement.ui.model.WebviewApiCallCompletedEvent;
import com.niit.engagement.ui.model.WebviewApiCallEvent;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.WebApiNames;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Has no instance state: its methods are static and its one field is a static final error action,
 * so calls from different screens share nothing but that logger.
 */
public class WebServiceCallHelper {

    /**
     * Private so the class cannot be instantiated; callers reach it only through its static
     * methods.
     */
    private WebServiceCallHelper() {
    }


    public static void callLoginApi(ObserverCallBack observer, UserData requestModel) {
        // The URL string is stored before execute is called, so the observer already carries it
        // when it receives the observable; the same order is kept in every observer-based method
        // below.
        observer.setApiURL(getApiURL(WebApiNames.LOGIN_API));

        // The Retrofit observable is cold, so no request goes out until it is subscribed.
        // subscribeOn(Schedulers.newThread()) runs that request on a new thread for each
        // subscription, and observeOn moves results and errors to the main thread where UI code
        // may touch views.
        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callLoginApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // The observer is passed both as the receiver and as the argument; each method in this
        // class hands it over this way.
        observer.execute(observable, observer);
    }

    /**
     * Takes the same ScheduleActivitiesRequestModel type as callMyCoursesApi; only the stored URL
     * and the interface method differ between the two.
     */
    public static void callScheduleCurrentActivitiesApi(ObserverCallBack observer, ScheduleActivitiesRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.GET_SCHEDULE_ACTIVITIES));

        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callScheduleCurrentActivitiesApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * Reuses the UserData type from login as its request body, so the caller fills only what this
     * endpoint reads.
     */
    public static void callForgotPasswordApi(ObserverCallBack observer, UserData requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.FORGOT_PSWD_API));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callForgotPasswordApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    public static void callMyCoursesApi(ObserverCallBack observer, ScheduleActivitiesRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.GET_MY_COURSES));

        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callMyCoursesApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    public static void callFacultyListApi(ObserverCallBack observer, GroupsRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.GROUP_DETAIL));

        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callFacultyListApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    public static void callGroupDetailApi(ObserverCallBack observer, GroupsRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.GROUP_DETAIL));

        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callGroupDetailApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * Sends no request model: the interface method takes no arguments, so any user context must
     * travel outside the body.
     */
    public static void callLogoutApi(ObserverCallBack observer) {
        observer.setApiURL(getApiURL(WebApiNames.LOG_OUT_API));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callLogoutApi().
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    public static void callDiscussionWithBatchApi(ObserverCallBack observer, DiscussionRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.GET_DISCUSSION));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callDiscussionWithBatchesApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    /**
     * The list, count and update methods below share NotificationRequestModel and differ only in
     * endpoint name and interface method.
     */
    public static void callNotificationListApi(ObserverCallBack observer, NotificationRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.NOTIFICATION_LIST));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callNotificationListApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * Also used by callNotificationUnreadCountApi, which builds its own observer and request and
     * then delegates here, so URL and scheduling live in one place.
     */
    public static void callNotificationCountApi(ObserverCallBack observer, NotificationRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.NOTIFICATION_COUNT));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callNotificationCountApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    public static void callNotificationUpdateApi(ObserverCallBack observer, NotificationRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.NOTIFICATION_UPDATE));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callNotificationUpdateApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * Returns a Retrofit Call that has not been run: no URL is stored, no scheduler is applied,
     * and nothing is sent until the caller invokes execute() or enqueue(). A Retrofit Call can be
     * run only once, so a retry needs a new call from this method.
     */
    public static Call<GenericApiResponse> deviceInfo(NotificationIdModel requestModel) {
        return ApiClient.getClient().create(WebApiInterface.class).callSaveNotificationInfoApi(requestModel);
    }

    /**
     * Self-contained variant of the count call: builds the request and observer from the context
     * and the caller's callback, so the caller supplies no observer.
     */
    public static void callNotificationUnreadCountApi(Context context, ObserverCallBack.ServiceCallback serviceCallback) {

        NotificationRequestModel requestModel = new NotificationRequestModel();
        // Reads the customer id from shared preferences; if none was ever stored the default "" is
        // sent as the id.
        requestModel.setCustomerId(MySharePreference.getInstance(context).getStringInPref("customer_id", ""));
        // The notification type is always "unread" here; callers of this helper cannot choose
        // another.
        requestModel.setNotificationType("unread");

        // A new observer per call, so the flags set below affect only this request and never an
        // observer held by the caller.
        ObserverCallBack observer = new ObserverCallBack<>(context);
        // Both flags are set before the tag and before delegation, so they are in place when
        // callNotificationCountApi reaches execute.
        observer.setDontNetworkCheck(true);
        observer.setLoading(false);
        observer.setListener(serviceCallback);
        // Tag 10015 is fixed here. Any code that matches on it must use the same constant.
        observer.setRequestTag(ApiConstants.WebApiTags.NOTIFICATION_UNREAD_COUNT);
        WebServiceCallHelper.callNotificationCountApi(observer, requestModel);
    }

    /**
     * Takes no request body; the interface method is called without arguments.
     */
    public static void callBrandingApi(ObserverCallBack observer) {
        observer.setApiURL(getApiURL(WebApiNames.BRANDING));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callBrandingApi().
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    /**
     * Each click stream method takes its own request model type and its own interface method, so a
     * new kind of click event needs its own overload here.
     */
    public static void callClickStreamApiForLearning(ObserverCallBack observer, ServiceClickStreamRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.CLICK_STREAM_FOR_LEARNING));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callClickStreamApiForLearning(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);

    }

    public static void callClickStreamApiForEBook(ObserverCallBack observer, EBookClickStreamRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.CLICK_STREAM_FOR_LEARNING));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callClickStreamApiForEBook(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);

    }

    public static void callClickStreamApiForQuiz(ObserverCallBack observer, QuizClickStreamRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.CLICK_STREAM_FOR_LEARNING));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callClickStreamApiForQuiz(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);

    }


    /**
     * Builds its own observer like callNotificationUnreadCountApi, but leaves the network check
     * flag at its default and builds the observable inline instead of delegating to another
     * method.
     */
    public static void callPendingSessionApi(Context context, ObserverCallBack.ServiceCallback serviceCallback) {

        SessionRatingRequestModel requestModel = new SessionRatingRequestModel();
        // The student code comes from the "user_name" preference; if absent, "" is sent.
        requestModel.setStudentCode(MySharePreference.getInstance(context).getStringInPref("user_name", ""));

        ObserverCallBack observer = new ObserverCallBack<>(context);
        observer.setLoading(false);
        observer.setListener(serviceCallback);
        // Tag 10019 is fixed here. Any code that matches on it must use the same constant.
        observer.setRequestTag(ApiConstants.WebApiTags.PENDING_SESSION);
        // Unlike most methods here, the URL is set on an observer created in this method, after
        // the listener and tag, but still before execute.
        observer.setApiURL(getApiURL(WebApiNames.PENDING_SESSION));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callPendingSessionApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * The caller supplies the finished request model; this helper only prepares an observer with
     * loading off and the save-rating tag, then delegates.
     */
    public static void callSessionRatingApi(Context context, ObserverCallBack.ServiceCallback serviceCallback, SessionRatingRequestModel requestModel) {

        ObserverCallBack observer = new ObserverCallBack<>(context);
        observer.setLoading(false);
        observer.setListener(serviceCallback);
        observer.setRequestTag(ApiConstants.WebApiTags.SAVE_SESSION_RATING);

        // Delegation keeps URL setup and scheduling in callSaveSessionRatingApi, which callers
        // with their own configured observer can also use directly.
        callSaveSessionRatingApi(observer, requestModel);
    }


    public static void callSaveSessionRatingApi(ObserverCallBack observer, SessionRatingRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.SAVE_SESSION_RATING));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callSaveSessionRatingApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);

    }


    /**
     * Takes no request body, like callBrandingApi and callLogoutApi.
     */
    public static void callMobileConfigApi(ObserverCallBack observer) {
        observer.setApiURL(getApiURL(WebApiNames.MOBILE_CONFIGURATION));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callMobileConfigApi().
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    public static void callGlobalResourceApi(ObserverCallBack observer, GlobalResourceApiRequest requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.GLOBAL_RESOURCE));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callGlobalResourceApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);

    }

    public static void getLinkedUserList(ObserverCallBack observer, LinkedUserRequest requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.LINKED_USERS_BY_EMAIL));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).getLinkedUsersList(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * Forces the network check flag to true on the caller's observer, overriding whatever the
     * caller set before.
     */
    public static void getLatestVersion(ObserverCallBack observer, UserData requestModel) {
        observer.setDontNetworkCheck(true);
        observer.setApiURL(getApiURL(WebApiNames.LATEST_VERSION_API));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).getLatestVersionApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * Shares UnReadCountGroupsRequestModel with unreadConnectBatch; the two differ only in
     * endpoint name and interface method.
     */
    public static void unreadConnectFaculty(ObserverCallBack observer, UnReadCountGroupsRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.UNREAD_CONNECT_FACULTY));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).unreadConnectFaculty(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    public static void unreadConnectBatch(ObserverCallBack observer, UnReadCountGroupsRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.UNREAD_CONNECT_BATCH));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).unreadConnectBatch(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    public static void applozicUserRegistration(ObserverCallBack observer, ApplozicRegistrationRequest requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.APPLOZIC_USER_REGISTRATION));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).applozicUserRegistration(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    /**
     * A failed request of the zips below ends the chain with only a log line.
     */
    private static final Action1<Throwable> LOG_WEB_VIEW_API_ERROR = new Action1<Throwable>() {
        // Shared by both zip chains below, so a change here alters error handling for both web
        // view flows.
        @Override
        public void call(Throwable throwable) {
            // Passing the throwable makes the log include its stack trace under the given tag.
            Log.e("WEB VIEW APIs", "FAILED", throwable);
        }
    };

    /**
     * Builds three cold observables; none sends a request until zip subscribes, after which all
     * three run at once, each on its own new thread. The request models are final so the anonymous
     * zip function can capture them and place them in the event.
     */
    public static void callWebViewApis(final SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel, final ProgramCoursesGenerationRequestModel
            programCoursesGenerationRequestModel, final QuizApiRequestModel quizApiRequestModel) {
        Observable ssoTokenGenerationObservable = ApiClient.getClient().create(WebApiInterface.class).callSSOTokenGenerationApi(ssoTokenGenerationRequestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());


        // Goes through the interface overload that accepts ProgramCoursesGenerationRequestModel;
        // Java picks it from the static type of the argument.
        Observable programCoursesObservable = ApiClient.getClient().create(WebApiInterface.class).callSSOTokenGenerationApi(programCoursesGenerationRequestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable quizUrlGenerationObservable = ApiClient.getClient().create(WebApiInterface.class).callQuizURLGenerationApi(quizApiRequestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // Waits for all three responses, then publishes them together on the event bus
        Observable.zip(ssoTokenGenerationObservable, programCoursesObservable, quizUrlGenerationObservable,
                new Func3<Object, Object, Object, GenericApiResponse>() {
                    @Override
                    public GenericApiResponse call(Object ssoToken, Object programCourses, Object quizUrl) {

                        // The raw observables deliver Object, hence the casts. If any response is
                        // not a GenericApiResponse, the ClassCastException thrown here is routed
                        // by RxJava to the error action, so no event is posted.
                        GenericApiResponse ssoTokenResponse = (GenericApiResponse) ssoToken;
                        GenericApiResponse programCoursesResponse = (GenericApiResponse) programCourses;
                        GenericApiResponse quizUrlResponse = (GenericApiResponse) quizUrl;

                        // Each source observes on the main thread, so zip calls this function, and
                        // therefore posts the event, on the main thread. The first constructor
                        // argument is always true in this method.
                        EventBus.getDefault().post(new WebviewApiCallEvent(true, ssoTokenResponse, programCoursesResponse, quizUrlResponse, ssoTokenGenerationRequestModel, programCoursesGenerationRequestModel, quizApiRequestModel));
                        Log.i("Three APIs CALLED", "SUCCESS");
                        // The zipped value is discarded by the subscriber, so the null has
                        // no effect. The event bus post is the only output of this chain.
                        return null;
                    }
                })
                .subscribe(Actions.empty(), LOG_WEB_VIEW_API_ERROR);
    }

    /**
     * Repeats the three-request zip of callWebViewApis but posts WebviewApiCallCompletedEvent
     * instead, so subscribers can tell the two flows apart by event class alone.
     */
    public static void callWebViewApisCompleted(final SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel, final ProgramCoursesGenerationRequestModel
            programCoursesGenerationRequestModel, final QuizApiRequestModel quizApiRequestModel) {
        Observable ssoTokenGenerationObservable = ApiClient.getClient().create(WebApiInterface.class).callSSOTokenGenerationApi(ssoTokenGenerationRequestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());


        Observable programCoursesObservable = ApiClient.getClient().create(WebApiInterface.class).callSSOTokenGenerationApi(programCoursesGenerationRequestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        Observable quizUrlGenerationObservable = ApiClient.getClient().create(WebApiInterface.class).callQuizURLGenerationApi(quizApiRequestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // Waits for all three responses, then publishes them together on the event bus
        Observable.zip(ssoTokenGenerationObservable, programCoursesObservable, quizUrlGenerationObservable,
                new Func3<Object, Object, Object, GenericApiResponse>() {
                    @Override
                    public GenericApiResponse call(Object ssoToken, Object programCourses, Object quizUrl) {

                        GenericApiResponse ssoTokenResponse = (GenericApiResponse) ssoToken;
                        GenericApiResponse programCoursesResponse = (GenericApiResponse) programCourses;
                        GenericApiResponse quizUrlResponse = (GenericApiResponse) quizUrl;

                        // Posted only once all three responses have arrived; if any request fails,
                        // zip stops the chain and only LOG_WEB_VIEW_API_ERROR runs.
                        EventBus.getDefault().post(new WebviewApiCallCompletedEvent(true, ssoTokenResponse, programCoursesResponse, quizUrlResponse, ssoTokenGenerationRequestModel, programCoursesGenerationRequestModel, quizApiRequestModel));
                        Log.i("TWO APIs CALLED", "SUCCESS");
                        // The zipped value is ignored by Actions.empty(), so this null has no
                        // effect.
                        return null;
                    }
                })
                .subscribe(Actions.empty(), LOG_WEB_VIEW_API_ERROR);
    }

    /**
     * One of two overloads with the same name and the same stored URL; the compiler picks by
     * request model type, and each forwards to the matching interface overload.
     */
    public static void callSSOTokenGenerationApi(ObserverCallBack observer, SSOTokenGenerationRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.SSO_TOKEN_GENERATION));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callSSOTokenGenerationApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * Same stored URL as the overload above; only the request body type differs.
     */
    public static void callSSOTokenGenerationApi(ObserverCallBack observer, ProgramCoursesGenerationRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.SSO_TOKEN_GENERATION));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callSSOTokenGenerationApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * Observer-based counterpart of the quiz request that the zip methods run without an observer.
     */
    public static void callQuizURLGenerationApi(ObserverCallBack observer, QuizApiRequestModel requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.QUIZ_URL_GENERATION));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callQuizURLGenerationApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    /**
     * The helper, interface and endpoint names differ here, so search by
     * WebApiNames.STD_REGISTRATION rather than by method name.
     */
    public static void callUserRegistrationApi(ObserverCallBack observer, StudentRegistrationApi requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.STD_REGISTRATION));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).studentRegistrationApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    public static void getEBooksApi(ObserverCallBack observer, BookListRequest requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.BOOK_LIST));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).getBookListApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    /**
     * Stores the VALIDATE_STUDENT URL but sends the request through validateDeviceApi on the
     * interface.
     */
    public static void validationApi(ObserverCallBack observer, ValidateStudentApiRequest requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.VALIDATE_STUDENT));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).validateDeviceApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }

    /**
     * Together with callDownloadHandlerApi and updateStatusApi it covers the book download flow;
     * each takes its own request model and may be called in any order, since this class enforces
     * none.
     */
    public static void callDownloadDetailApi(ObserverCallBack observer, DownloadBookRequest requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.DOWNLOAD_BOOK_URL));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).downloadBookURLApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    public static void callDownloadHandlerApi(ObserverCallBack observer, DeviceHandlerRequest requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.DEVICE_HANDLER));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).deviceHandlerApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    public static void updateStatusApi(ObserverCallBack observer, BookStatusUpdateRequest requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.BOOK_DOWNLOAD_STATUS_UPDATE));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).bookStatusUpdateApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    /**
     * The whole list goes out as one request body rather than one request per entry.
     */
    public static void logExceptionApi(ObserverCallBack observer, List<ExceptionLogRequestModel> requestModel) {
        observer.setApiURL(getApiURL(WebApiNames.EXCEPTION_LOG));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callExceptionLogApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }


    /**
     * Like getLatestVersion, forces the network check flag to true on the caller's observer before
     * storing the URL.
     */
    public static void callBookReadingTimeApi(ObserverCallBack observer, List<BookTrackTime> requestModel) {
        observer.setDontNetworkCheck(true);
        observer.setApiURL(getApiURL(WebApiNames.BOOK_READING_DURATION_UPDATE));


        Observable observable = ApiClient.getClient().create(WebApiInterface.class).callBookDurationUpdateApi(requestModel).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observer.execute(observable, observer);
    }
    /**
     * Appends the method name to a fixed base string with no encoding or trimming, so for a name N
     * the result is the base followed by N exactly. It only builds the string stored on observers;
     * the Retrofit requests above get their address from ApiClient and WebApiInterface, not from
     * this value.
     */
    public static String getApiURL(String method) {
        return "https://api.example//" +
                method;
    }

}
