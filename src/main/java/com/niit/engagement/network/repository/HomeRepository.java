/*
 * Reads and writes the home screens' cached schedules, courses, web-view URLs, global resources
 * and book reading times through one ScheduleActivitiesDAO, and starts web calls whose results
 * come back to this same object. Each call method builds an ObserverCallBack with this repository
 * as listener and a request tag, then hands it to WebServiceCallHelper; onSuccess and onError
 * later switch on that tag. Successful schedule, course and global-resource responses replace the
 * cached rows, while failed schedule and course calls clear them. The schedule and course call
 * methods reset MySharePreference flags that their result handlers set again, and EventBus events
 * tell screens when results have arrived.
 */
package com.niit.engagement.network.repository;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.niit.engagement.EngagementApplication;
import com.niit.engagement.R;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.interfaces.ApplozicLoginListener;
import com.niit.engagement.ui.model.AlliedServicesWebViewWeeklyData;
import com.niit.engagement.ui.model.AppLogicData;
import com.niit.engagement.ui.model.ApplozicRegistrationApiEvent;
import com.niit.engagement.ui.model.ApplozicRegistrationRequest;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.DiscussionRequestModel;
import com.niit.engagement.ui.model.EBookClickStreamRequestModel;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.GlobalResourceApiRequest;
import com.niit.engagement.ui.model.MyCoursesEvent;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.PendingSessionApiEvent;
import com.niit.engagement.ui.model.QuizClickStreamRequestModel;
import com.niit.engagement.ui.model.QuizWebViewWeeklyData;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.ui.model.ScheduleActivitiesRequestModel;
import com.niit.engagement.ui.model.ScheduleApiCallEvent;
import com.niit.engagement.ui.model.ServiceClickStreamRequestModel;
import com.niit.engagement.ui.model.StartLearningWebViewWeeklyData;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.ApplozicRegistrationRepository;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.DateUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own network listener, so every ObserverCallBack created here routes its outcome to
 * the onSuccess and onError methods below.
 */
public class HomeRepository implements ObserverCallBack.ServiceCallback<GenericApiResponse> {

    /**
     * Holds the single instance created by the first getInstance call.
     */
    private static HomeRepository sInstance;
    private final ScheduleActivitiesDAO scheduleActivitiesDAO;
    /**
     * Application-level context from the constructor, used for preferences, the DAO-backed
     * handlers and error alerts, even when a call method is given a different context.
     */
    private Context context;
    /**
     * Set only by callApplozicUserDataApi and read later by saveApplozicUserData, which falls back
     * to context while this is still null.
     */
    private Context uiContext;

    public HomeRepository(Context context, ScheduleActivitiesDAO scheduleActivitiesDAO) {
        this.context = context;
        this.scheduleActivitiesDAO = scheduleActivitiesDAO;
    }

    /**
     * Only the first call's context and DAO are used; later calls return the existing instance and
     * ignore their arguments.
     */
    public static HomeRepository getInstance(Context context, ScheduleActivitiesDAO scheduleActivitiesDAO) {
        if (sInstance == null) {
            synchronized (HomeRepository.class) {
                sInstance = new HomeRepository(context, scheduleActivitiesDAO);
            }
        }
        return sInstance;
    }

    public LiveData<List<MyCoursesModel>> getAllCompletedCourses() {
        return scheduleActivitiesDAO.getAllCompletedMyCourses();
    }

    public void saveMyCourseModel(MyCoursesModel myCoursesModel) {
        scheduleActivitiesDAO.saveMyCourse(myCoursesModel);
    }

    /**
     * The three saveWebViewURLData overloads are chosen at compile time by argument type, and each
     * forwards to the matching DAO saveURLOfWebview overload.
     */
    public void saveWebViewURLData(AlliedServicesWebViewWeeklyData data) {
        scheduleActivitiesDAO.saveURLOfWebview(data);
    }

    public void saveWebViewURLData(StartLearningWebViewWeeklyData data) {
        scheduleActivitiesDAO.saveURLOfWebview(data);
    }

    /**
     * URL lookups are keyed by enrollment number, summary value and registration number together.
     */
    public StartLearningWebViewWeeklyData getStartLearningURL(String enrollmentNo, String summaryValue, String regNo) {
        return scheduleActivitiesDAO.getStartLearningURL(enrollmentNo, summaryValue, regNo);
    }

    public AlliedServicesWebViewWeeklyData getAlliedServicesURL(String enrollmentNo, String summaryValue, String regNo) {
        return scheduleActivitiesDAO.getAlliedServiceURL(enrollmentNo, summaryValue, regNo);
    }

    public QuizWebViewWeeklyData getQuizURL(String enrollmentNo, String summaryValue, String regNo) {
        return scheduleActivitiesDAO.getQuizURL(enrollmentNo, summaryValue, regNo);
    }

    public void saveWebViewURLData(QuizWebViewWeeklyData data) {
        scheduleActivitiesDAO.saveURLOfWebview(data);
    }

    public LiveData<List<MyCoursesModel>> getAllInProgressCourses() {
        return scheduleActivitiesDAO.getAllInProgressMyCourses();
    }

    public MyCoursesModel getInProgressMyCourseByBatchCode(String batchCode, String regCode) {
        return scheduleActivitiesDAO.getInProgressMyCourseByBatchCode(batchCode, regCode);
    }

    public MyCoursesModel getCourseByRegCodeSumValue(String regCode, String sumValue, String centerCode) {
        return scheduleActivitiesDAO.getCourseByRegCodeSumValue(regCode, sumValue, centerCode);
    }

    /**
     * Uses the unfiltered DAO query, while the three methods below pass a fixed status string to
     * the filtered overload.
     */
    public LiveData<List<ScheduleActivitiesModel>> getAllSchedulesList() {
        return scheduleActivitiesDAO.getAllScheduleActivities();
    }

    public LiveData<List<ScheduleActivitiesModel>> getAllCurrentSchedulesList() {
        return scheduleActivitiesDAO.getAllScheduleActivities("Current");
    }

    public LiveData<List<ScheduleActivitiesModel>> getAllUpcomingSchedulesList() {
        return scheduleActivitiesDAO.getAllScheduleActivities("Upcoming");
    }

    public LiveData<List<ScheduleActivitiesModel>> getAllCompletedSchedulesList() {
        return scheduleActivitiesDAO.getAllScheduleActivities("Completed");
    }

    /*API Calls*/
    public void callScheduleListApi(ScheduleActivitiesRequestModel scheduleActivitiesRequestModel, final Context context) {
        // The student id always comes from the stored "user_name", overwriting any value the
        // caller set. The flag is cleared here and set back to true by the success handler or by
        // deleteDatabase, so it marks that the call finished, not that it succeeded.
        scheduleActivitiesRequestModel.setStudentId(MySharePreference.getInstance(this.context).getStringInPref("user_name", ""));
        MySharePreference.getInstance(this.context).setBooleanInPref("is_schedule_api_Called", false);
        // The caller's context goes to the callback for its loading display, while preferences use
        // the stored application context.
        ObserverCallBack<GenericApiResponse> mObserverCallBack = new ObserverCallBack<>(context);
        mObserverCallBack.setLoading(true);
        mObserverCallBack.setListener(this);
        mObserverCallBack.setRequestTag(ApiConstants.WebApiTags.CURRENT_SCHEDULE_ACTIVITIES);
        mObserverCallBack.setRequestObj(scheduleActivitiesRequestModel);
        WebServiceCallHelper.callScheduleCurrentActivitiesApi(mObserverCallBack, scheduleActivitiesRequestModel);
    }

    public void callApplozicUserDataApi(Context context, int callerType, int position) {
        // Kept so the later chat login in saveApplozicUserData can use this screen's context.
        this.uiContext = context;
        // callerType and position travel in the request object only so the success event can hand
        // them back to the screen that asked.
        ApplozicRegistrationRequest applozicRegistrationRequest = new ApplozicRegistrationRequest();
        applozicRegistrationRequest.setCallerType(callerType);
        applozicRegistrationRequest.setPosition(position);
        applozicRegistrationRequest.setCustomerId(MySharePreference.getInstance(this.context).getStringInPref("customer_id", ""));
        applozicRegistrationRequest.setCenterCode("");
        applozicRegistrationRequest.setCustomerType("S");
        applozicRegistrationRequest.setName(MySharePreference.getInstance(this.context).getStringInPref("user_name", ""));
        applozicRegistrationRequest.setEmailID(MySharePreference.getInstance(this.context).getStringInPref("email_id", ""));
        ObserverCallBack<GenericApiResponse> mObserverCallBack = new ObserverCallBack<>(context);
        mObserverCallBack.setLoading(true);
        mObserverCallBack.setListener(this);
        mObserverCallBack.setRequestTag(ApiConstants.WebApiTags.APPLOZIC_USER_REGISTRATION);
        mObserverCallBack.setRequestObj(applozicRegistrationRequest);
        WebServiceCallHelper.applozicUserRegistration(mObserverCallBack, applozicRegistrationRequest);
    }

    public void callCourseListApi(ScheduleActivitiesRequestModel scheduleActivitiesRequestModel, final Context context, final boolean isLoading) {
        // Sets the three condition flags and clears the completion flag; afterCourseApiTasks or
        // deleteDatabase sets "is_courses_Api_called" back to true once a result arrives.
        MySharePreference.getInstance(this.context).setBooleanInPref("inprogress_ebook_api_call_condition", true);
        MySharePreference.getInstance(this.context).setBooleanInPref("ebook_api_call_condition", true);
        MySharePreference.getInstance(this.context).setBooleanInPref("course_api_call_condition", true);
        MySharePreference.getInstance(this.context).setBooleanInPref("is_courses_Api_called", false);

        // Login id and student id are both filled from the same "user_name" preference.
        scheduleActivitiesRequestModel.setLoginID(MySharePreference.getInstance(this.context).getStringInPref("user_name", ""));
        scheduleActivitiesRequestModel.setStudentId(MySharePreference.getInstance(this.context).getStringInPref("user_name", ""));
        scheduleActivitiesRequestModel.setCustomerName(MySharePreference.getInstance(this.context).getStringInPref("name", ""));
        scheduleActivitiesRequestModel.setCustomerEmail(MySharePreference.getInstance(this.context).getStringInPref("email_id", ""));
        scheduleActivitiesRequestModel.setMobileNo(MySharePreference.getInstance(this.context).getStringInPref("mobile_no", ""));

        ObserverCallBack<GenericApiResponse> mObserverCallBack = new ObserverCallBack<>(context);
        // No request object is attached, so the 10006 handler must not read requestObj.
        mObserverCallBack.setLoading(isLoading);
        mObserverCallBack.setListener(this);
        mObserverCallBack.setRequestTag(ApiConstants.WebApiTags.GET_MY_COURSES);
        WebServiceCallHelper.callMyCoursesApi(mObserverCallBack, scheduleActivitiesRequestModel);
    }

    /**
     * Runs without a loading indicator and with no request object; the handler only needs the
     * response list.
     */
    public void callGlobalResourceApi(final Context context) {
        GlobalResourceApiRequest globalResourceApiRequest = new GlobalResourceApiRequest();
        globalResourceApiRequest.setApplicationType("S");
        ObserverCallBack<GenericApiResponse> mObserverCallBack = new ObserverCallBack<>(context);
        mObserverCallBack.setLoading(false);
        mObserverCallBack.setListener(this);
        mObserverCallBack.setRequestTag(ApiConstants.WebApiTags.GLOBAL_RESOURCE_API);
        WebServiceCallHelper.callGlobalResourceApi(mObserverCallBack, globalResourceApiRequest);
    }

    /**
     * A null response and an "N" error flag with null data both end in deleteDatabase, so only the
     * schedule and course tags clear cached data there; a null response also shows an alert whose
     * text is read from the cached "SomethingWentWrong" resource, falling back to the bundled
     * string when that row is absent.
     */
    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object requestObj, Object extra) {
        if (response == null) {
            deleteDatabase(requestTag);
            String appErrMsg = AppDatabase.getAppDatabase(EngagementApplication.getInstance()).getScheduleActivitiesDAO().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context, appErrMsg == null ? context.getString(R.string.alert_server_error_occured) : appErrMsg);
        } else {
            // requestTag is the tag given to setRequestTag, so each case here must match the
            // tag of its call method.
            if (response.getIsError().equalsIgnoreCase("N") && response.getData() != null) {
                // Tags with no case here, such as the click-stream tags, do nothing on success.
                switch (requestTag) {
                    case ApiConstants.WebApiTags.CURRENT_SCHEDULE_ACTIVITIES:
                        try {
                            final List<ScheduleActivitiesModel> currentScheduleList = (List<ScheduleActivitiesModel>) response.getData();
                            if (currentScheduleList != null) {
                                // Observable.just evaluates its argument at once, so the delete
                                // runs on the thread that called onSuccess; only the emission
                                // moves threads, and the save runs afterwards on the main thread,
                                // replacing the old rows rather than adding to them.
                                Observable.just(scheduleActivitiesDAO.deleteAllCurrentSchedules()).subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer integer) {
                                        scheduleActivitiesDAO.saveScheduleCurrentActivities(currentScheduleList);
                                    }
                                });
                            }
                            // This flag is set right after the save is queued, so it may be true
                            // before the new rows are written.
                            MySharePreference.getInstance(context).setBooleanInPref("is_schedule_api_Called", true);
                        } catch (Exception e) {
                            CommonUtils.printStackTrace(e);
                        }
                        break;
                    case ApiConstants.WebApiTags.GET_MY_COURSES:
                        try {
                            // The hit time is recorded on every successful course response, even
                            // when the list turns out to be null.
                            MySharePreference.getInstance(context).setLongInPref("last_course_api_hit_time", DateUtils.getUTCTimeStamp());
                            final List<MyCoursesModel> inProgressCourses = (List<MyCoursesModel>) response.getData();
                            if (inProgressCourses != null) {
                                // The event is posted once before the old rows are deleted and
                                // again after the new list is saved, so listeners may hear it
                                // twice per response.
                                EventBus.getDefault().post(new PendingSessionApiEvent(true));
                                Observable.just(scheduleActivitiesDAO.deleteAllMyCourses()).subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                                    @Override
                                    public void call(Integer integer) {
                                        // Runs before the save, so "is_courses_Api_called" can
                                        // turn true before the new courses are stored.
                                        afterCourseApiTasks();
                                        scheduleActivitiesDAO.saveAllMyCourses(inProgressCourses);
                                        EventBus.getDefault().post(new PendingSessionApiEvent(true));
                                    }
                                });
                            } else {
                                // A null list leaves the cached courses in place but still bumps
                                // the counter and marks the call as done.
                                afterCourseApiTasks();
                            }
                        } catch (Exception e) {
                            CommonUtils.printStackTrace(e);
                        }
                        break;
                    case ApiConstants.WebApiTags.APPLOZIC_USER_REGISTRATION:
                        try {
                            // requestObj is the ApplozicRegistrationRequest set in
                            // callApplozicUserDataApi. saveApplozicUserData casts it back to read
                            // the caller type and position.
                            AppLogicData appLogicData = (AppLogicData) response.getData();
                            if (appLogicData != null) {
                                saveApplozicUserData(appLogicData, requestObj);
                            }
                        } catch (Exception e) {
                            CommonUtils.printStackTrace(e);
                        }
                        break;
                    case ApiConstants.WebApiTags.GLOBAL_RESOURCE_API:
                        try {
                            final List globalResources = (List) response.getData();
                            // Unlike the schedule and course cases, the list is not checked for
                            // null before the old resources are deleted.
                            Observable.just(scheduleActivitiesDAO.deleteAllGlobalResources()).subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                                @Override
                                public void call(Integer integer) {
                                    scheduleActivitiesDAO.saveGlobalResource(globalResources);
                                }
                            });
                        } catch (Exception e) {
                            CommonUtils.printStackTrace(e);
                        }
                        break;
                }
            } else {
                // A response flagged as an error, or one with no data, is handled like a failure
                // for the schedule and course tags.
                deleteDatabase(requestTag);
            }
        }
    }

    /**
     * The counter goes 1, 2, 3, 4, 5 on successive calls; when a stored 5 becomes 6 it is reset to
     * 2, so after the fifth call it cycles 2 to 5 and never returns to 1 again.
     */
    private void afterCourseApiTasks() {
        int isFirstTimeCall = MySharePreference.getInstance(context).getIntegerInPref("is_first_time_course_api", 0);
        isFirstTimeCall++;
        // keep the counter bounded once it passes 5
        if (isFirstTimeCall > 5)
            isFirstTimeCall = 2;
        MySharePreference.getInstance(context).setIntegerInPref("is_first_time_course_api", isFirstTimeCall);
        MySharePreference.getInstance(context).setBooleanInPref("is_courses_Api_called", true);
    }

    /**
     * Each chat credential is stored only when present, so a null field keeps the previously saved
     * value.
     */
    private void saveApplozicUserData(AppLogicData appLogicData, Object reqObj) {
        if (appLogicData.getDeviceKey() != null) {
            MySharePreference.getInstance(context).setStringInPref("applogic_device_key", appLogicData.getDeviceKey());
        }
        if (appLogicData.getUserKey() != null) {
            MySharePreference.getInstance(context).setStringInPref("applogic_user_key", appLogicData.getUserKey());
        }
        if (appLogicData.getUserId() != null) {
            MySharePreference.getInstance(context).setStringInPref("applogic_user_id", appLogicData.getUserId());
        }
        if (appLogicData.getPassword() != null) {
            MySharePreference.getInstance(context).setStringInPref("applogic_user_password", appLogicData.getPassword());
        }
        // The login runs whether or not any credential was stored; only a successful login posts
        // the registration event, and a failed login posts nothing.
        ApplozicRegistrationRepository.getInstance(context).loginToApplozic(uiContext != null ? uiContext : context, true, new ApplozicLoginListener() {
            @Override
            public void onSuccess() {
                ApplozicRegistrationRequest applozicRegistrationRequest = (ApplozicRegistrationRequest) reqObj;
                EventBus.getDefault().post(new ApplozicRegistrationApiEvent(true, applozicRegistrationRequest.getCallerType(), applozicRegistrationRequest.getPosition()));
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Handles failures of the schedule and course calls only: it marks the call as finished,
     * notifies listeners so they can stop waiting, and empties that cached table. Every other tag
     * is a no-op.
     */
    private void deleteDatabase(int requestTag) {
        switch (requestTag) {
            case ApiConstants.WebApiTags.CURRENT_SCHEDULE_ACTIVITIES:
                MySharePreference.getInstance(context).setBooleanInPref("is_schedule_api_Called", true);
                EventBus.getDefault().post(new ScheduleApiCallEvent(true));
                scheduleActivitiesDAO.deleteAllCurrentSchedules();
                break;
            case ApiConstants.WebApiTags.GET_MY_COURSES:
                MySharePreference.getInstance(context).setBooleanInPref("is_courses_Api_called", true);
                EventBus.getDefault().post(new MyCoursesEvent(true));
                scheduleActivitiesDAO.deleteAllMyCourses();
                break;
        }
    }

    /**
     * Cached data for the failed tag is cleared before any alert, as deleteDatabase does on
     * success-path failures.
     */
    @Override
    public void onError(String errMsg, Throwable t, int requestTag, Object requestObj, Object extra) {
        deleteDatabase(requestTag);
        // discussion and learning/e-book click-stream calls fail silently
        if (requestTag != ApiConstants.WebApiTags.CLICK_STREAM_API && requestTag != ApiConstants.WebApiTags.CLICK_STREAM_API_FOR_SERVICE && requestTag != ApiConstants.WebApiTags.CLICK_STREAM_API_FOR_EBOOK)
            CommonUtils.showWebApiErrorAlert(context, errMsg);
    }

    /*Database Calls*/
    public void deleteScheduleDatabase() {
        scheduleActivitiesDAO.deleteAllCurrentSchedules();
    }

    /**
     * Clears courses, current schedules and all three URL tables, but leaves global resources and
     * book reading times untouched.
     */
    public void deleteAllDataBase() {
        scheduleActivitiesDAO.deleteAllMyCourses();
        scheduleActivitiesDAO.deleteAllCurrentSchedules();
        deleteAllURLs();
    }

    /**
     * Like the other click-stream calls, it skips the network check and shows no loading
     * indicator, and its success response falls through the switch without effect.
     */
    public void callDiscussionWithBatchApi(DiscussionRequestModel discussionRequestModel, final Context context) {
        ObserverCallBack<GenericApiResponse> mObserverCallBack = new ObserverCallBack<>(context);
        mObserverCallBack.setLoading(false);
        mObserverCallBack.setListener(this);
        mObserverCallBack.setDontNetworkCheck(true);
        mObserverCallBack.setRequestTag(ApiConstants.WebApiTags.CLICK_STREAM_API);
        WebServiceCallHelper.callDiscussionWithBatchApi(mObserverCallBack, discussionRequestModel);
    }

    public void callClickStreamApiForLearning(ServiceClickStreamRequestModel clickStreamRequestModel, final Context context) {
        ObserverCallBack<GenericApiResponse> objCallBack = new ObserverCallBack<>(context);
        objCallBack.setLoading(false);
        objCallBack.setListener(this);
        objCallBack.setDontNetworkCheck(true);
        objCallBack.setRequestTag(ApiConstants.WebApiTags.CLICK_STREAM_API_FOR_SERVICE);
        WebServiceCallHelper.callClickStreamApiForLearning(objCallBack, clickStreamRequestModel);
    }

    public void callClickStreamApiForEBook(EBookClickStreamRequestModel clickStreamRequestModel, final Context context) {
        // The student name is filled from the stored "name" preference, overwriting any value set
        // by the caller.
        clickStreamRequestModel.setStudentName(MySharePreference.getInstance(this.context).getStringInPref("name", ""));
        ObserverCallBack<GenericApiResponse> objCallBack = new ObserverCallBack<>(context);
        objCallBack.setLoading(false);
        objCallBack.setListener(this);
        objCallBack.setDontNetworkCheck(true);
        objCallBack.setRequestTag(ApiConstants.WebApiTags.CLICK_STREAM_API_FOR_EBOOK);
        WebServiceCallHelper.callClickStreamApiForEBook(objCallBack, clickStreamRequestModel);
    }

    public void callClickStreamApiForQuiz(QuizClickStreamRequestModel quizRequestModel, final Context context) {
        ObserverCallBack<GenericApiResponse> objQuizCallBack = new ObserverCallBack<>(context);
        objQuizCallBack.setLoading(false);
        objQuizCallBack.setListener(this);
        objQuizCallBack.setDontNetworkCheck(true);
        objQuizCallBack.setRequestTag(ApiConstants.WebApiTags.CLICK_STREAM_API_QUIZ);
        WebServiceCallHelper.callClickStreamApiForQuiz(objQuizCallBack, quizRequestModel);
    }

    public void deleteMyCoursesData() {
        scheduleActivitiesDAO.deleteAllMyCourses();

    }

    public void deleteAllURLs() {
        scheduleActivitiesDAO.deleteAlliedServicesURL();
        scheduleActivitiesDAO.deleteQuizURLs();
        scheduleActivitiesDAO.deleteStartLearningURLs();
    }

    public int getCourseCountFromDB() {
        return scheduleActivitiesDAO.getMyCoursesCount();
    }

    /**
     * Book reading times are stored and read straight through the DAO, with no network call
     * involved.
     */
    public void saveBookReadingTime(BookTrackTime bookTrackTime){
        scheduleActivitiesDAO.saveBookReadingTime(bookTrackTime);
    }

    public void deleteAllBooksReadingTime(){
        scheduleActivitiesDAO.deleteAllBooksReadingTime();
    }

    public List<BookTrackTime> getAllBookReadingTime(){
        return scheduleActivitiesDAO.getAllBooksReadingTime();
    }

    public BookTrackTime getBookReadingTimeById(String id){
        return scheduleActivitiesDAO.getBookReadById(id);
    }
}
