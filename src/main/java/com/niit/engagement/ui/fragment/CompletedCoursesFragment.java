/*
 * Shows the student's completed courses in a list and sends each row's buttons to web views, chat,
 * click-stream logging or e-book access. Course rows arrive from HomeViewModel LiveData into
 * coursesList, which the adapter shares, and every change recomputes the e-book button flags from
 * DownloadsViewModel counts. When a preference flag is true, a delayed task fetches e-books and
 * then requests start learning, allied services and quiz SSO URLs one course at a time, caching
 * each answer; each WebviewApiCallCompletedEvent starts the next course. Clicks reuse a cached URL
 * while its expiry is valid, otherwise they request a new token and handle the answer in onSuccess
 * by request tag. Protected members let a subclass change the list source, caller type and
 * prefetch flag.
 */
package com.niit.engagement.ui.fragment;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applozic.mobicomkit.uiwidgets.async.AlGroupInformationAsyncTask;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.applozic.mobicommons.people.channel.Channel;
import com.niit.engagement.EngagementApplication;
import com.niit.engagement.R;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.activity.CoursePDFActivity;
import com.niit.engagement.ui.activity.WebViewActivity;
import com.niit.engagement.ui.adapter.InProgressCoursesAdapter;
import com.niit.engagement.ui.custom_views.WrapContentLinearLayoutManager;
import com.niit.engagement.ui.dialog.AccessDeniedDialog;
import com.niit.engagement.ui.downloadutils.DownloadsViewModel;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.interfaces.AdapterClickListener;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engagement.ui.interfaces.DownloadViewClick;
import com.niit.engagement.ui.model.AlliedServicesWebViewWeeklyData;
import com.niit.engagement.ui.model.ApplozicRegistrationApiEvent;
import com.niit.engagement.ui.model.BookListRequest;
import com.niit.engagement.ui.model.DiscussionRequestModel;
import com.niit.engagement.ui.model.EBookClickStreamRequestModel;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.GroupsRequestModel;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.ProgramCoursesGenerationRequestModel;
import com.niit.engagement.ui.model.QuizApiRequestModel;
import com.niit.engagement.ui.model.QuizClickStreamRequestModel;
import com.niit.engagement.ui.model.QuizWebViewWeeklyData;
import com.niit.engagement.ui.model.SSOTokenGenerationRequestModel;
import com.niit.engagement.ui.model.ServiceClickStreamRequestModel;
import com.niit.engagement.ui.model.StartLearningWebViewWeeklyData;
import com.niit.engagement.ui.model.StudentRegistrationApi;
import com.niit.engagement.ui.model.WebviewApiCallCompletedEvent;
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.AppConstants;
import com.niit.engagement.utils.ApplozicRegistrationRepository;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.DateUtils;
import com.niit.engagement.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each network call started here with setListener(this) reports back to onSuccess or onError, and
 * the request tag set on its ObserverCallBack tells the answers apart.
 */
public class CompletedCoursesFragment extends BaseFragment implements ObserverCallBack.ServiceCallback<GenericApiResponse> {

    /**
     * The adapter holds this same list object and reports clicks by index into it. Every click
     * handler, request builder and URL store reads rows by index here, so an index taken before a
     * LiveData update may point at a different course after the list is cleared and refilled.
     */
    protected List<MyCoursesModel> coursesList = new ArrayList<>();
    private RecyclerView rvCourses;
    private DownloadsViewModel downloadsViewModel;
    private InProgressCoursesAdapter inProgressCoursesAdapter;
    protected HomeViewModel homeViewModel;
    private TextView tvNoDataFound;

    /**
     * Filled together with startLearningRequests and alliedServicesRequests in callAllWebViewsApi,
     * so index i in all three holds the requests for coursesList row i. callURLApis reads that one
     * index from each list.
     */
    private List<QuizApiRequestModel> quizRequests = new ArrayList<>();
    private List<SSOTokenGenerationRequestModel> startLearningRequests = new ArrayList<>();
    /**
     * Request code for WebViewActivity; onActivityResult handles only results that carry this
     * code.
     */
    private int requestForWebView = 102;

    /**
     * Third of the aligned request lists. It is built with type 1, so each entry carries the
     * enrollment course code rather than the plain course code.
     */
    private List<ProgramCoursesGenerationRequestModel> alliedServicesRequests = new ArrayList<>();

    /**
     * What the in-progress twin (InProgressCoursesFragment) sets otherwise: the adapter's caller
     * type and the preference that asks for the one-time e-book and URL prefetch.
     */
    protected int callerType = AppConstants.Status.STATUS_COMPLETED;
    /**
     * setViewModel's delayed task writes false to this key after the prefetch runs, so later list
     * updates skip the prefetch until the key holds true again.
     */
    protected String ebookApiCallCondition = "ebook_api_call_condition";
    /**
     * Set while this fragment waits for the chat registration it started, so only this tab
     * resumes on ApplozicRegistrationApiEvent.
     */
    protected boolean awaitingChatRegistration;


    @Override
    public void getViewIds(View view) {
        tvNoDataFound = view.findViewById(R.id.tvNoDataFound);
        rvCourses = view.findViewById(R.id.rvCourses);

        // The message text comes from the local resource table. A null lookup means no stored
        // text, and the bundled string is shown instead.
        String noDataFoundMessage = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("AppSelectedCourses");
        tvNoDataFound.setText(noDataFoundMessage == null ? getString(R.string.no_course_found) : noDataFoundMessage);

    }

    @Override
    public void setListeners() {

    }

    /**
     * Registration happens in onCreate and is undone in onDestroy, so the subscriber outlives a
     * destroyed and recreated view and can receive events while no view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_courses, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: getViewIds must set rvCourses before setAdapter uses it, and
        // setAdapter must create the adapter before setViewModel adds observers that call
        // notifyDataSetChanged, which can run as soon as they are attached.
        getViewIds(view);
        setAdapter();
        setViewModel();
    }

    /**
     * One step of the one-course-at-a-time prefetch: the three URLs for one course are stored,
     * then the next index is requested. Example: with three courses, the event for position 0
     * gives listPosition 1 and callURLApis(1) runs; the event for position 2 gives 3, which is not
     * below 3, so the chain ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebviewApiCallCompletedEvent event) {
        // The next index comes from the quiz request's position. All three requests of one course
        // share that index because callAllWebViewsApi sets it from the same loop counter.
        int listPosition = event.getQuizApiRequestModel().getPosition() + 1;
        try {
            // When isApiCalled is false nothing is stored and no next index is requested, so the
            // later courses keep no cached URLs until callAllWebViewsApi runs again.
            if (event.isApiCalled()) {
                //Store Start Learning
                storeStartLearningURLInDatabase(event.getStartLearningResponse().getSSOUrl(), event.getStartLearningResponse().getToken(), event.getStartLearningResponse().getExpiryDate(), AppConstants.GSMURL.TYPE_START_LEARNING, event.getSsoTokenGenerationRequestModel().getPosition());

                //Store Allied Services
                storeAlliedServicesURLInDatabase(event.getAlliedServicesResponse().getSSOUrl(), event.getAlliedServicesResponse().getToken(), event.getAlliedServicesResponse().getExpiryDate(), AppConstants.GSMURL.TYPE_ALLIED_SERVICES, event.getProgramCoursesGenerationRequestModel().getPosition());

                //Store Quiz
                storeQuizURLInDatabase(event.getQuizResponse().getSSOUrl(), event.getQuizResponse().getToken(), event.getQuizResponse().getExpiryDate(), AppConstants.GSMURL.TYPE_STU_QUIZ, event.getQuizApiRequestModel().getPosition());

                // The bound is the number of requests built by the last callAllWebViewsApi, not
                // the current size of coursesList.
                if (listPosition < quizRequests.size()) {
                    callURLApis(listPosition);
                }
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * Resumes the chat action that waited for this fragment's chat registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApplozicRegistrationApiEvent event) {
        // The flag is cleared before resuming, so a repeated registration event does not start a
        // second group lookup.
        if (event.isApiCalled() && awaitingChatRegistration) {
            awaitingChatRegistration = false;
            onChatRegistered(event.getCallerType(), event.getPosition());
        }
    }

    /**
     * 202 (AppConstants.APPLOZIC_REGISTRATION_CALL.GROUP_DETAIL_CALL) goes on to the batch group.
     */
    protected void onChatRegistered(int callerType, int position) {
        // Only the group detail caller type is handled here; any other type passed in does
        // nothing. A null request means the position no longer falls inside coursesList by the
        // time registration finished.
        if (callerType == AppConstants.APPLOZIC_REGISTRATION_CALL.GROUP_DETAIL_CALL) {
            GroupsRequestModel groupsRequestModel = getGroupOrFacultyRequestModelData(position);
            if (groupsRequestModel != null) {
                callGroupDetailApi(groupsRequestModel, getContext());
            }
        }
    }

    /**
     * Builds the start learning cache row, keyed by the course's enrollment number, summary value
     * and registration number, the same three values openStartLearning passes to
     * getStartLearningURL, and saves it with the current time. A null key is stored as an empty
     * string. A position at or past the list size, possible when the list shrank after the
     * requests were built, saves nothing.
     */
    private void storeStartLearningURLInDatabase(String ssoUrl, String token, String expiryDate, int webViewType, int listPosition) {

        if (listPosition < coursesList.size()) {
            StartLearningWebViewWeeklyData startLearningWebViewWeeklyData = new StartLearningWebViewWeeklyData();
            if (coursesList.get(listPosition).getEnrollmentNo() != null)
                startLearningWebViewWeeklyData.setEnrollmentNo(coursesList.get(listPosition).getEnrollmentNo());
            else
                startLearningWebViewWeeklyData.setEnrollmentNo("");

            if (coursesList.get(listPosition).getSummaryValue() != null)
                startLearningWebViewWeeklyData.setSummaryValue(coursesList.get(listPosition).getSummaryValue());
            else
                startLearningWebViewWeeklyData.setSummaryValue("");

            if (coursesList.get(listPosition).getRegistrationNo() != null)
                startLearningWebViewWeeklyData.setRegistrationNo(coursesList.get(listPosition).getRegistrationNo());
            else
                startLearningWebViewWeeklyData.setRegistrationNo("");

            startLearningWebViewWeeklyData.setSSOUrl(ssoUrl);
            startLearningWebViewWeeklyData.setCurrentTimestamp(System.currentTimeMillis());
            startLearningWebViewWeeklyData.setToken(token);
            startLearningWebViewWeeklyData.setExpiryDate(expiryDate);
            startLearningWebViewWeeklyData.setWebViewType(webViewType);

            homeViewModel.saveWebViewURLData(startLearningWebViewWeeklyData);
        }
    }

    /**
     * Same shape as storeStartLearningURLInDatabase, for the allied services row; callNextActivity
     * reads it back with getAlliedServicesURL using the same three keys.
     */
    private void storeAlliedServicesURLInDatabase(String ssoUrl, String token, String expiryDate, int webViewType, int listPosition) {

        if (listPosition < coursesList.size()) {
            AlliedServicesWebViewWeeklyData alliedServicesWebViewWeeklyData = new AlliedServicesWebViewWeeklyData();
            if (coursesList.get(listPosition).getEnrollmentNo() != null)
                alliedServicesWebViewWeeklyData.setEnrollmentNo(coursesList.get(listPosition).getEnrollmentNo());
            else
                alliedServicesWebViewWeeklyData.setEnrollmentNo("");

            if (coursesList.get(listPosition).getSummaryValue() != null)
                alliedServicesWebViewWeeklyData.setSummaryValue(coursesList.get(listPosition).getSummaryValue());
            else
                alliedServicesWebViewWeeklyData.setSummaryValue("");

            if (coursesList.get(listPosition).getRegistrationNo() != null)
                alliedServicesWebViewWeeklyData.setRegistrationNo(coursesList.get(listPosition).getRegistrationNo());
            else
                alliedServicesWebViewWeeklyData.setRegistrationNo("");

            alliedServicesWebViewWeeklyData.setSSOUrl(ssoUrl);
            alliedServicesWebViewWeeklyData.setToken(token);
            alliedServicesWebViewWeeklyData.setCurrentTimestamp(System.currentTimeMillis());
            alliedServicesWebViewWeeklyData.setExpiryDate(expiryDate);
            alliedServicesWebViewWeeklyData.setWebViewType(webViewType);

            homeViewModel.saveWebViewURLData(alliedServicesWebViewWeeklyData);
        }
    }

    /**
     * Same shape again for the quiz row; the QUIZ click reads it back with getQuizURL using the
     * same enrollment, summary value and registration keys.
     */
    private void storeQuizURLInDatabase(String ssoUrl, String token, String expiryDate, int webViewType, int listPosition) {

        if (listPosition < coursesList.size()) {
            QuizWebViewWeeklyData quizWebViewWeeklyData = new QuizWebViewWeeklyData();

            if (coursesList.get(listPosition).getEnrollmentNo() != null)
                quizWebViewWeeklyData.setEnrollmentNo(coursesList.get(listPosition).getEnrollmentNo());
            else
                quizWebViewWeeklyData.setEnrollmentNo("");

            if (coursesList.get(listPosition).getSummaryValue() != null)
                quizWebViewWeeklyData.setSummaryValue(coursesList.get(listPosition).getSummaryValue());
            else
                quizWebViewWeeklyData.setSummaryValue("");

            if (coursesList.get(listPosition).getRegistrationNo() != null)
                quizWebViewWeeklyData.setRegistrationNo(coursesList.get(listPosition).getRegistrationNo());
            else
                quizWebViewWeeklyData.setRegistrationNo("");

            quizWebViewWeeklyData.setSSOUrl(ssoUrl);
            quizWebViewWeeklyData.setToken(token);
            quizWebViewWeeklyData.setCurrentTimestamp(System.currentTimeMillis());
            quizWebViewWeeklyData.setExpiryDate(expiryDate);
            quizWebViewWeeklyData.setWebViewType(webViewType);

            homeViewModel.saveWebViewURLData(quizWebViewWeeklyData);
        }
    }

    private void setViewModel() {
        // Both ViewModels are scoped to this fragment, and both observers are tied to the view
        // lifecycle, so they stop when the view is destroyed and are attached again when
        // onViewCreated runs.
        downloadsViewModel = ViewModelProviders.of(this).get(DownloadsViewModel.class);
        downloadsViewModel.getAllEBooks().observe(getViewLifecycleOwner(), new Observer<List<EBookResponseModel>>() {
            @Override
            public void onChanged(@Nullable List<EBookResponseModel> eBookResponseModels) {
                // The stored e-books changed, so every row's button flag is recomputed against the
                // new counts before the adapter redraws.
                updateViewsAccordingToEbooks();
                inProgressCoursesAdapter.notifyDataSetChanged();
            }
        });

        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        loadCourseList(homeViewModel).observe(getViewLifecycleOwner(), new Observer<List<MyCoursesModel>>() {
            @Override
            public void onChanged(@Nullable List<MyCoursesModel> myCoursesModels) {
                // The new rows replace the old ones in place. Any request built earlier now refers
                // by index to whatever course sits at that position.
                coursesList.clear();
                coursesList.addAll(myCoursesModels);
                // The flags must be set before notifyDataSetChanged so that the redraw shows the
                // right e-book buttons.
                updateViewsAccordingToEbooks();
                if (!coursesList.isEmpty()) {
                    tvNoDataFound.setVisibility(View.GONE);
                } else {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                }
                inProgressCoursesAdapter.notifyDataSetChanged();
                // An empty list skips the prefetch and leaves the preference flag unchanged, so
                // the prefetch runs on the first update that brings courses.
                if (coursesList.size() > 0) {
                    if (MySharePreference.getInstance(getContext()).getBooleanInPref(ebookApiCallCondition, false)) {
                        // The two branches differ only in the delay: 2000 ms when
                        // "is_first_time_course_api" holds 1, otherwise 1000 ms.
                        int isFirstTimeCallApi = MySharePreference.getInstance(getContext()).getIntegerInPref("is_first_time_course_api", 0);
                        if (isFirstTimeCallApi == 1) {
                            // The Handler binds to the thread that creates it, the main thread for
                            // a LiveData observer, so the task runs there. getContext inside the
                            // task is read after the delay, not when the task is posted.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callEBookApi();
                                    callAllWebViewsApi();
                                    // The flag is cleared only when the task runs, not when it is
                                    // posted. Each list update that arrives during the delay while
                                    // the flag is still true posts its own task.
                                    MySharePreference.getInstance(getContext()).setBooleanInPref(ebookApiCallCondition, false);
                                }
                            }, 2000);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callEBookApi();
                                    callAllWebViewsApi();
                                    MySharePreference.getInstance(getContext()).setBooleanInPref(ebookApiCallCondition, false);
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the completed courses into the LiveData observed in setViewModel.
     */
    protected LiveData<List<MyCoursesModel>> loadCourseList(HomeViewModel homeViewModel) {
        // getCompletedCoursesDatabase runs before the LiveData is returned, and setViewModel
        // observes whatever comes back, so an override only needs to return another LiveData of
        // courses.
        homeViewModel.getCompletedCoursesDatabase();
        return homeViewModel.getCompletedCourseList();
    }

    /**
     * The e-book button needs a non-blank batch code, a non-blank summary value, a registration
     * number, isDisplayEBook, and at least one e-book counted for that registration and
     * summary value.
     */
    private void updateViewsAccordingToEbooks() {
        for (MyCoursesModel myCoursesModel : coursesList) {
            if (myCoursesModel.getCurrentBatchCode() != null && myCoursesModel.getCurrentBatchCode().trim().length() > 0 && myCoursesModel.getSummaryValue() != null && myCoursesModel.getSummaryValue().trim().length() > 0 && myCoursesModel.getRegistrationNo() != null) {
                // One count query runs per qualifying course on every course or e-book change.
                // Example: a course with batch code "B1", summary value "S1", a registration
                // number, isDisplayEBook true and two stored e-books gets the button; the same
                // course with zero e-books or a blank batch code does not.
                int eBookCount = downloadsViewModel.getEBookCount(myCoursesModel.getRegistrationNo(), myCoursesModel.getSummaryValue());
                if (myCoursesModel.isDisplayEBook() && eBookCount > 0) {
                    myCoursesModel.setHasToShowEBookButton(true);
                } else {
                    myCoursesModel.setHasToShowEBookButton(false);
                }
            } else {
                myCoursesModel.setHasToShowEBookButton(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This undoes the registration made in onCreate; without it EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);

    }

    private void callAllWebViewsApi() {
        // Every cached URL is removed before the new requests are built. While the chain runs, a
        // click on a course it has not reached finds no cached row and asks for a new token.
        homeViewModel.deleteAllURLs();

        // The three lists are cleared together so their indexes stay aligned with coursesList.
        quizRequests.clear();
        alliedServicesRequests.clear();
        startLearningRequests.clear();

        // Position i ties each request back to coursesList when its response arrives.
        // The list can change before then, so the store methods check the bound again.
        for (int i = 0; i < coursesList.size(); i++) {
            SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel = getSSOTokenRequestStartLearning(coursesList.get(i));
            ssoTokenGenerationRequestModel.setPosition(i);

            QuizApiRequestModel model = getQuizURLRequestModel(coursesList.get(i));
            model.setPosition(i);

            // Type 1 selects the enrollment course code, the same choice the allied services click
            // makes when it builds its request.
            ProgramCoursesGenerationRequestModel alliedServicesModel = getProgramCoursesSSORequest(1, coursesList.get(i));
            alliedServicesModel.setPosition(i);

            startLearningRequests.add(ssoTokenGenerationRequestModel);
            quizRequests.add(model);
            alliedServicesRequests.add(alliedServicesModel);
        }
        if (quizRequests.size() > 0) {
            MySharePreference.getInstance(getContext()).setBooleanInPref("course_api_call_condition", false);
            // Only index 0 is requested here. onMessageEvent moves on to 1, 2 and so on as each
            // answer arrives, so the courses are requested one after another, not all at once.
            callURLApis(0);
        }
    }

    //Requests the start learning, allied services and quiz URLs for one course
    private void callURLApis(int position) {
        // An index past the end of the lists throws. Both callers check first: callAllWebViewsApi
        // passes 0 only when the lists are non-empty, and onMessageEvent checks against
        // quizRequests.size().
        callWebViewApis(startLearningRequests.get(position), alliedServicesRequests.get(position), quizRequests.get(position));
    }

    /**
     * The answer comes as WebviewApiCallCompletedEvent to onMessageEvent.
     */
    protected void callWebViewApis(SSOTokenGenerationRequestModel startLearningRequest, ProgramCoursesGenerationRequestModel alliedServicesRequest, QuizApiRequestModel quizRequest) {
        WebServiceCallHelper.callWebViewApisCompleted(startLearningRequest, alliedServicesRequest, quizRequest);
    }

    private void callEBookApi() {
        // One e-book list request goes out per course, all in the same pass, through
        // DownloadsViewModel. Student and device ids come from preferences, and a null delivery
        // mode is sent as an empty string.
        for (MyCoursesModel myCoursesModel : coursesList) {
            BookListRequest bookListRequest = new BookListRequest();
            bookListRequest.setStudent_ID(MySharePreference.getInstance(getContext()).getStringInPref("user_name", ""));
            bookListRequest.setCenterCode(myCoursesModel.getCurrentCenterCode());
            bookListRequest.setDevice_ID(MySharePreference.getInstance(getContext()).getStringInPref("android_device_id", ""));
            bookListRequest.setRegistration_Cd(myCoursesModel.getRegistrationNo());
            bookListRequest.setSemesterCode(myCoursesModel.getSummaryValue());
            bookListRequest.setDeliveryMode(myCoursesModel.getDeliveryMode() != null ? myCoursesModel.getDeliveryMode() : "");
            downloadsViewModel.callEBooksApi(bookListRequest, getContext());
        }
    }

    /**
     * Student identity comes from preferences. The request path puts the course's enrollment
     * course code and batch code into the query parameters A and B. An exception while filling the
     * model is logged and the partly filled model is still returned, so callers always receive a
     * non-null request.
     */
    private SSOTokenGenerationRequestModel getSSOTokenRequestStartLearning(MyCoursesModel myCoursesModel) {
        SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel = new SSOTokenGenerationRequestModel();
        try {
            ssoTokenGenerationRequestModel.setName(MySharePreference.getInstance(getContext()).getStringInPref("name", ""));
            ssoTokenGenerationRequestModel.setEmail(MySharePreference.getInstance(getContext()).getStringInPref("email_id", ""));
            ssoTokenGenerationRequestModel.setCustomerid(MySharePreference.getInstance(getContext()).getStringInPref("customer_id", ""));
            ssoTokenGenerationRequestModel.setStudentID(MySharePreference.getInstance(getContext()).getStringInPref("user_name", ""));
            ssoTokenGenerationRequestModel.setRequesturl("Learning/experience.aspx?A=" + myCoursesModel.getEnrollment_CourseCode() + "&B=" + myCoursesModel.getEnrollment_BatchCode());

            ssoTokenGenerationRequestModel.setApplicationType("Mobile");
            ssoTokenGenerationRequestModel.setApplicationName("trainingweb");
            ssoTokenGenerationRequestModel.setUrlData(myCoursesModel.getStartLearningSSOData());
            ssoTokenGenerationRequestModel.setDeliveryMode(myCoursesModel.getDeliveryMode() != null ? myCoursesModel.getDeliveryMode() : "");
            ssoTokenGenerationRequestModel.setSSOSessionData(MySharePreference.getInstance(getContext()).getStringInPref("sso_session_Data", ""));

        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        return ssoTokenGenerationRequestModel;
    }

    /**
     * Type 1 sends the enrollment course code, used by allied services and the prefetch; any other
     * type sends the plain course code, and course services passes 2. The center code and course
     * name stay unset when they are null on the course. On an exception the partly filled request
     * is still returned.
     */
    protected ProgramCoursesGenerationRequestModel getProgramCoursesSSORequest(int type, MyCoursesModel myCoursesModel) {
        ProgramCoursesGenerationRequestModel programCoursesRequest = new ProgramCoursesGenerationRequestModel();
        try {
            programCoursesRequest.setName(MySharePreference.getInstance(getContext()).getStringInPref("name", ""));
            programCoursesRequest.setCustomerid(MySharePreference.getInstance(getContext()).getStringInPref("customer_id", ""));
            programCoursesRequest.setEmail(MySharePreference.getInstance(getContext()).getStringInPref("email_id", ""));
            programCoursesRequest.setContactNo(MySharePreference.getInstance(getContext()).getStringInPref("mobile_no", ""));
            programCoursesRequest.setStudentID(MySharePreference.getInstance(getContext()).getStringInPref("user_name", ""));

            if (myCoursesModel.getEnrollmentCenterCode() != null)
                programCoursesRequest.setCenterCode(myCoursesModel.getEnrollmentCenterCode());
            if (myCoursesModel.getProgramName() != null)
                programCoursesRequest.setCourseName(myCoursesModel.getProgramName());
            if (type == 1)
                programCoursesRequest.setCourseCode(myCoursesModel.getEnrollment_CourseCode());
            else
                programCoursesRequest.setCourseCode(myCoursesModel.getCourseCode());

            programCoursesRequest.setVistaEnrollmentNo(myCoursesModel.getSorcePlatformEnrollmentId());
            programCoursesRequest.setRegistrationID(myCoursesModel.getRegistrationNo());
            programCoursesRequest.setEnrollmentNo(myCoursesModel.getEnrollmentNo());
            programCoursesRequest.setStudentStatus(myCoursesModel.getEnroll_Status());
            programCoursesRequest.setIsPaymentApplicable(myCoursesModel.getIsPaymentApplicable());
            programCoursesRequest.setUrlData(myCoursesModel.getStartLearningSSOData());
            programCoursesRequest.setDeliveryMode(myCoursesModel.getDeliveryMode() != null ? myCoursesModel.getDeliveryMode() : "");
            programCoursesRequest.setApplicationName("gsmweb");
            programCoursesRequest.setApplicationType("mobile");
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        return programCoursesRequest;
    }

    /**
     * Unlike the start learning request, the request path is fixed and carries no course codes;
     * the course supplies only its SSO data and delivery mode.
     */
    private QuizApiRequestModel getQuizURLRequestModel(MyCoursesModel myCoursesModel) {
        QuizApiRequestModel quizApiRequestModel = new QuizApiRequestModel();
        try {
            quizApiRequestModel.setName(MySharePreference.getInstance(getContext()).getStringInPref("name", ""));
            quizApiRequestModel.setCustomerid(MySharePreference.getInstance(getContext()).getStringInPref("customer_id", ""));
            quizApiRequestModel.setEmail(MySharePreference.getInstance(getContext()).getStringInPref("email_id", ""));
            quizApiRequestModel.setStudentID(MySharePreference.getInstance(getContext()).getStringInPref("user_name", ""));
            quizApiRequestModel.setApplicationName("trainingweb");
            quizApiRequestModel.setApplicationType("mobile");
            quizApiRequestModel.setRequesturl("Quiz/onlinequiz.aspx");
            quizApiRequestModel.setUrlData(myCoursesModel.getStartLearningSSOData());
            quizApiRequestModel.setDeliveryMode(myCoursesModel.getDeliveryMode() != null ? myCoursesModel.getDeliveryMode() : "");
            quizApiRequestModel.setSSOSessionData(MySharePreference.getInstance(getContext()).getStringInPref("sso_session_Data", ""));

        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        return quizApiRequestModel;
    }

    public void updateListDataFromActivity() {
        // Empties the shared list and shows the empty message without touching the ViewModels, so
        // the next LiveData emission fills it again. Before the view exists the fields are null,
        // and the resulting exception is only logged.
        try {
            coursesList.clear();
            tvNoDataFound.setVisibility(View.VISIBLE);
            inProgressCoursesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

    }

    public void hideNoDataFoundMessage() {
        // Does nothing while tvNoDataFound is still null, that is before getViewIds has run.
        if (tvNoDataFound != null)
            tvNoDataFound.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {

    }

    private void setAdapter() {

        // The adapter keeps a reference to coursesList, so the list must be changed in
        // place, never replaced.
        inProgressCoursesAdapter = new InProgressCoursesAdapter(getContext(), callerType, coursesList, new AdapterClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                // Row buttons pass a click type that callNextActivity switches on; the separate
                // download listener sends the row to the e-book access check.
                callNextActivity(position, type);
            }
        }, new DownloadViewClick() {
            @Override
            public void onItemClick(int position) {
                checkEBookAccess(position);

            }
        });
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        rvCourses.setLayoutManager(wrapContentLinearLayoutManager);
        rvCourses.setAdapter(inProgressCoursesAdapter);
    }

    /**
     * Logged under the event code "CourseProgress" when a row is expanded. Course fields come from
     * the list row, and student, customer and device ids come from preferences.
     */
    private EBookClickStreamRequestModel getExpandClickStreamApiRequest(int position) {
        if (position >= 0 && position < coursesList.size()) {
            EBookClickStreamRequestModel eBookClickStreamRequestModel = new EBookClickStreamRequestModel();
            eBookClickStreamRequestModel.setEventCode("CourseProgress");
            eBookClickStreamRequestModel.setSemesterCode(coursesList.get(position).getSummaryValue());
            eBookClickStreamRequestModel.setCustomerId(MySharePreference.getInstance(getContext()).getStringInPref("customer_id", ""));
            eBookClickStreamRequestModel.setCenterCode(coursesList.get(position).getCurrentCenterCode());
            eBookClickStreamRequestModel.setBatchCode(coursesList.get(position).getCurrentBatchCode());
            eBookClickStreamRequestModel.setStudentID(MySharePreference.getInstance(getContext()).getStringInPref("user_name", ""));
            eBookClickStreamRequestModel.setStudentName(MySharePreference.getInstance(getContext()).getStringInPref("name", ""));
            eBookClickStreamRequestModel.setRegistrationCode(coursesList.get(position).getRegistrationNo());
            eBookClickStreamRequestModel.setDeviceId(MySharePreference.getInstance(getContext()).getStringInPref("android_device_id", ""));
            return eBookClickStreamRequestModel;
        }
        return null;
    }

    private void openStartLearning(int position) {
        // The enroll status error decides the outcome. "Y" shows the access denied dialog, but
        // only when a message exists. Any other non-blank value opens the cached URL or asks for a
        // new token. A null or blank value does nothing. Example: error "N" with a cached row
        // whose expiry DateUtils.isRangeValid accepts opens WebViewActivity at once; with an
        // expired row, callSSOGenerationApi runs and onSuccess opens the URL it returns.
        if (coursesList.get(position).getEnrollStatusError() != null && coursesList.get(position).getEnrollStatusError().trim().length() > 0) {
            if (coursesList.get(position).getEnrollStatusError().trim().equalsIgnoreCase("Y")) {
                if (coursesList.get(position).getEnrollStatusMessage() != null && coursesList.get(position).getEnrollStatusMessage().trim().length() > 0) {
                    String programName = "";
                    if (coursesList.get(position).getProgramName() != null) {
                        programName = coursesList.get(position).getProgramName();
                    }
                    AccessDeniedDialog accessDeniedDialog = new AccessDeniedDialog(getContext(), programName, coursesList.get(position).getEnrollStatusMessage());
                    accessDeniedDialog.show();
                }
            } else {
                // Reads the row that storeStartLearningURLInDatabase saved, using the same
                // enrollment, summary value and registration keys.
                StartLearningWebViewWeeklyData data = homeViewModel.getStartLearningURL(coursesList.get(position).getEnrollmentNo(), coursesList.get(position).getSummaryValue(), coursesList.get(position).getRegistrationNo());
                if (data != null && data.getSSOUrl() != null && data.getToken() != null && DateUtils.isRangeValid(data.getExpiryDate())) {
                    showWebViewDialog(data.getSSOUrl(), getString(R.string.start_learning), AppConstants.GSMURL.TYPE_START_LEARNING, data.getToken());
                } else {
                    callSSOGenerationApi(getSSOTokenRequestStartLearning(coursesList.get(position)), getContext());
                }
            }
        }
    }

    public void callSSOGenerationApi(SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel, Context context) {
        // A loading state shows while the request runs. The answer reaches onSuccess under the
        // start learning tag, which opens the URL and rebuilds every cached URL.
        ObserverCallBack<GenericApiResponse> genericApiResponseObserverCallBack = new ObserverCallBack<>(context);
        genericApiResponseObserverCallBack.setLoading(true);
        genericApiResponseObserverCallBack.setListener(this);
        genericApiResponseObserverCallBack.setRequestTag(ApiConstants.WebApiTags.SSO_TOKEN_GENERATION_API);
        WebServiceCallHelper.callSSOTokenGenerationApi(genericApiResponseObserverCallBack, ssoTokenGenerationRequestModel);
    }

    protected void showWebViewDialog(String url, String title, int type, String token) {
        // The caller_type extra, read back in onActivityResult together with is_session_error,
        // picks which error text to show. With no network, the stored no-internet text or the
        // bundled string is shown and nothing opens.
        if (CommonUtils.isInternetConnected(getContext())) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("token", token);
            intent.putExtra("caller_type", type);
            startActivityForResult(intent, requestForWebView);
            CommonUtils.setWebViewOpenAnimation(getActivity());
        } else {
            String noInternetMessage = AppDatabase.getAppDatabase(EngagementApplication.getInstance()).getScheduleActivitiesDAO().getResourceMessage("NoInternetConnection");
            CommonUtils.showWebApiErrorAlert(getContext(), noInternetMessage == null ? getString(R.string.please_check_internet_connection) : noInternetMessage);
        }
    }

    public void callSSOGenerationProgramApi(ProgramCoursesGenerationRequestModel programCoursesRequest, Context context) {
        // Same pattern as callSSOGenerationApi, under the allied services program tag. The request
        // goes through the callSSOTokenGenerationApi overload that takes a
        // ProgramCoursesGenerationRequestModel.
        ObserverCallBack<GenericApiResponse> genericApiResponseObserverCallBack = new ObserverCallBack<>(context);
        genericApiResponseObserverCallBack.setLoading(true);
        genericApiResponseObserverCallBack.setListener(this);
        genericApiResponseObserverCallBack.setRequestTag(ApiConstants.WebApiTags.SSO_TOKEN_GENERATION_PROGRAM_API);
        WebServiceCallHelper.callSSOTokenGenerationApi(genericApiResponseObserverCallBack, programCoursesRequest);
    }

    public void callSSOGenerationQuizApi(QuizApiRequestModel quizApiRequestModel, Context context) {
        // Same pattern, under the quiz tag; onSuccess opens the quiz URL and rebuilds the cache.
        ObserverCallBack<GenericApiResponse> genericApiResponseObserverCallBack = new ObserverCallBack<>(context);
        genericApiResponseObserverCallBack.setLoading(true);
        genericApiResponseObserverCallBack.setListener(this);
        genericApiResponseObserverCallBack.setRequestTag(ApiConstants.WebApiTags.QUIZ_URL_GENERATION_API);
        WebServiceCallHelper.callQuizURLGenerationApi(genericApiResponseObserverCallBack, quizApiRequestModel);
    }

    private void callClickStreamApiForLearning(int typeApi, int position) {
        // Logs a start learning or allied services click; the event code depends on typeApi.
        homeViewModel.callClickStreamApiForLearning(getClickStreamApiRequestForServices(typeApi, position), getContext());
    }

    private void callClickStreamApiForQuiz(int position) {
        homeViewModel.callClickStreamApiForQuiz(getQuizClickStreamRequest(position), getContext());
    }

    //if discuss with batch click is done
    protected void callClickStreamApi(int typeApi, String facultyCode, int position) {
        homeViewModel.callDiscussionWithBatchApi(getClickStreamApiRequest(typeApi, facultyCode, position), getContext());
    }

    private DiscussionRequestModel getClickStreamApiRequest(int typeApi, String facultyCode, int position) {
        // An out-of-range position leaves the course fields unset but still sends the ids and the
        // event. TYPE_FACULTY adds the faculty code with a one-to-one type; every other typeApi is
        // logged as a batch discussion.
        DiscussionRequestModel discussionRequestModel = new DiscussionRequestModel();
        discussionRequestModel.setStudentId(MySharePreference.getInstance(getContext()).getStringInPref("user_name", ""));
        discussionRequestModel.setCustomerId(MySharePreference.getInstance(getContext()).getStringInPref("customer_id", ""));
        if (position >= 0 && position < coursesList.size()) {
            discussionRequestModel.setCenterCode(coursesList.get(position).getCurrentCenterCode());
            discussionRequestModel.setCourseCode(coursesList.get(position).getSummaryValue());
            discussionRequestModel.setBatchCode(coursesList.get(position).getCurrentBatchCode());
        }
        if (typeApi == AppConstants.Status.TYPE_FACULTY) {
            discussionRequestModel.setEventCode("DiscussWithFaculty");
            discussionRequestModel.setDiscussionType("One-to-One");
            discussionRequestModel.setFacultyCode(facultyCode);
        } else {
            discussionRequestModel.setEventCode("DiscussWithBatch");
            discussionRequestModel.setDiscussionType("Batch");
        }
        return discussionRequestModel;
    }

    private ServiceClickStreamRequestModel getClickStreamApiRequestForServices(int typeApi, int position) {
        // For START_LEARNING the delivery mode is also sent. A typeApi other than the two handled
        // leaves the event code unset. An out-of-range position sends only the student and
        // customer ids.
        ServiceClickStreamRequestModel serviceClickStreamRequestModel = new ServiceClickStreamRequestModel();
        serviceClickStreamRequestModel.setStudentID(MySharePreference.getInstance(getContext()).getStringInPref("user_name", ""));
        serviceClickStreamRequestModel.setCustomerId(MySharePreference.getInstance(getContext()).getStringInPref("customer_id", ""));
        if (position >= 0 && position < coursesList.size()) {
            serviceClickStreamRequestModel.setCenterCode(coursesList.get(position).getCurrentCenterCode());
            serviceClickStreamRequestModel.setCourseCode(coursesList.get(position).getSummaryValue());
            serviceClickStreamRequestModel.setEnrollmentNo(coursesList.get(position).getEnrollmentNo());
            serviceClickStreamRequestModel.setStudentStatus(coursesList.get(position).getEnroll_Status());

            //learning
            if (typeApi == AppConstants.Status.START_LEARNING) {
                serviceClickStreamRequestModel.setEventCode("StartLearning");
                serviceClickStreamRequestModel.setDeliveryMode(coursesList.get(position).getDeliveryMode());
            } else if (typeApi == AppConstants.Status.PROGRAM_SERVICES) {//allied services
                serviceClickStreamRequestModel.setEventCode("AlliedServices");
            }
        }
        return serviceClickStreamRequestModel;
    }

    private void callGroupDetailApi(GroupsRequestModel groupsRequestModel, Context context) {
        // The answer arrives in onSuccess under GROUP_DETAIL_GROUP and goes on to
        // checkToShowBatchChat.
        ObserverCallBack<GenericApiResponse> genericApiResponseObserverCallBack = new ObserverCallBack<>(context);
        genericApiResponseObserverCallBack.setLoading(true);
        genericApiResponseObserverCallBack.setListener(this);
        genericApiResponseObserverCallBack.setRequestTag(ApiConstants.WebApiTags.GROUP_DETAIL_GROUP);
        WebServiceCallHelper.callGroupDetailApi(genericApiResponseObserverCallBack, groupsRequestModel);
    }

    private QuizClickStreamRequestModel getQuizClickStreamRequest(int position) {
        // There is no bounds check here; callNextActivity checks the position before calling. The
        // customer id comes from the course row, not from preferences as in the other click-stream
        // builders.
        QuizClickStreamRequestModel model = new QuizClickStreamRequestModel();
        model.setCenterCode(coursesList.get(position).getCurrentCenterCode());
        model.setSemesterCode(coursesList.get(position).getSummaryValue());
        model.setCourseCode(coursesList.get(position).getCourseCode());
        model.setCustomerId(coursesList.get(position).getCustomerId());
        model.setBatchCode(coursesList.get(position).getCurrentBatchCode());
        model.setEventCode("StudentQuiz");
        return model;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from WebViewActivity is treated as an error report: the returned caller_type
        // and is_session_error choose the toast text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestForWebView) {
                int type = data.getIntExtra("caller_type", 0);
                boolean isSessionError = data.getBooleanExtra("is_session_error", false);
                showErrorAlertDialog(type, isSessionError);
            }
        }
    }

    private void showErrorAlertDialog(int type, boolean isSessionError) {
        // Each of the three types has a session-expiry text and a general error text, each taken
        // from the resource table with a bundled fallback. A type outside the three cases still
        // shows a toast, with an empty message.
        String errorMessage = "";
        switch (type) {
            case AppConstants.GSMURL.TYPE_START_LEARNING: {
                if (isSessionError) {
                    String messageData = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("StartLearningSessionExpiration");
                    errorMessage = messageData != null ? messageData : getString(R.string.start_learning_session_error);
                } else {
                    String messageData = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("StartLearningError");
                    errorMessage = messageData != null ? messageData : getString(R.string.start_learning_web_error);
                }
            }
            break;
            case AppConstants.GSMURL.TYPE_ALLIED_SERVICES: {
                if (isSessionError) {
                    String messageData = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("AlliedServicesSessionExpiration");
                    errorMessage = messageData != null ? messageData : getString(R.string.allied_services_session_error);
                } else {
                    String messageData = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("AlliedServicesError");
                    errorMessage = messageData != null ? messageData : getString(R.string.allied_services_web_error);
                }
            }
            break;
            case AppConstants.GSMURL.TYPE_STU_QUIZ: {
                if (isSessionError) {
                    String messageData = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("QuizSessionExpiration");
                    errorMessage = messageData != null ? messageData : getString(R.string.quiz_session_error);
                } else {
                    String messageData = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("QuizError");
                    errorMessage = messageData != null ? messageData : getString(R.string.quiz_web_error);
                }
            }
            break;
        }
        CommonUtils.showLongToast(getContext(), errorMessage);
    }

    /**
     * A null result always shows the generic server error, whatever the request tag. The tags are
     * 10032 device registration, 10008 group lookup, 10013 allied services, 10012 course services,
     * 10021 quiz and 10011 start learning. For the four SSO tags, the URL is opened only when
     * isError is "N" and a URL is present.
     */
    @Override
    public void onSuccess(GenericApiResponse result, int requestCode, Object requestObj, Object extra) {
        if (result == null) {
            String somethingWentWrongMessage = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(getContext(), somethingWentWrongMessage == null ? getString(R.string.alert_server_error_occured) : somethingWentWrongMessage);
            return;
        }
        //user register
        if (requestCode == ApiConstants.WebApiTags.USER_REGISTER_API) {
            // requestObj is the StudentRegistrationApi set in callUserRegisterApi, and it carries
            // the clicked row's position.
            StudentRegistrationApi model = (StudentRegistrationApi) requestObj;
            setUserEbookAccess(result, model);
        } else if (requestCode == ApiConstants.WebApiTags.GROUP_DETAIL_GROUP) {
            checkToShowBatchChat(result);
        } else if (requestCode == ApiConstants.WebApiTags.SSO_TOKEN_GENERATION_PROGRAM_API) {
            if (result.getIsError().equalsIgnoreCase("N")) {
                if (result.getSSOUrl() != null) {
                    showWebViewDialog(result.getSSOUrl(), getString(R.string.programme_services), AppConstants.GSMURL.TYPE_ALLIED_SERVICES, result.getToken());
                    // After a new URL opens, the whole cache is rebuilt, not just this course's
                    // row.
                    callAllWebViewsApi();
                }
            }
        } else if (requestCode == ApiConstants.WebApiTags.SSO_TOKEN_GENERATION_COURSES_API) {
            // Course services opens the URL without rebuilding the cache, and it passes the allied
            // services type, so a failure in its web view shows the allied services error text.
            if (result.getIsError().equalsIgnoreCase("N") && result.getSSOUrl() != null) {
                showWebViewDialog(result.getSSOUrl(), getString(R.string.course_services), AppConstants.GSMURL.TYPE_ALLIED_SERVICES, result.getToken());
            }
        } else if (requestCode == ApiConstants.WebApiTags.QUIZ_URL_GENERATION_API) {
            if (result.getIsError().equalsIgnoreCase("N")) {
                if (result.getSSOUrl() != null) {
                    showWebViewDialog(result.getSSOUrl(), getString(R.string.quiz), AppConstants.GSMURL.TYPE_STU_QUIZ, result.getToken());
                    callAllWebViewsApi();
                }
            }
        } else if (requestCode == ApiConstants.WebApiTags.SSO_TOKEN_GENERATION_API) {
            if (result.getIsError().equalsIgnoreCase("N")) {
                if (result.getSSOUrl() != null) {
                    showWebViewDialog(result.getSSOUrl(), getString(R.string.start_learning), AppConstants.GSMURL.TYPE_START_LEARNING, result.getToken());
                    callAllWebViewsApi();
                }
            }
        }
    }

    private void checkToShowBatchChat(GenericApiResponse result) {
        // Chat opens only for an error-free answer that carries a group id; anything else shows
        // the no-conversation message.
        if (result.getIsError().equalsIgnoreCase("N") && result.getGroupData() != null && result.getGroupData().getGroupId() != null) {
            showBatchChat(result.getGroupData().getGroupId());
        } else {
            String noConversationMsg = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("NoConversationExists");
            CommonUtils.showAlertDialog(getActivity(), noConversationMsg == null ? getString(R.string.no_conversation_exist_for_this) : noConversationMsg);
        }
    }

    private void showBatchChat(String groupId) {
        // Both texts are loaded up front with bundled fallbacks. Without a chat login the
        // faculty-not-available text is shown. A group id that is not a decimal integer, such as
        // "abc", fails parseInt and shows the no-conversation text.
        String facultyNotAvailable = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("OptionNotAvailable");
        String noConversationExistMessage = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("NoConversationExists");
        facultyNotAvailable = facultyNotAvailable == null ? getString(R.string.faculty_is_yet_to_join_the_batch) : facultyNotAvailable;
        noConversationExistMessage = noConversationExistMessage == null ? getString(R.string.no_conversation_exist_for_this) : noConversationExistMessage;

        if (!ApplozicRegistrationRepository.getInstance(getActivity()).isApplozicLogin()) {
            CommonUtils.showAlertDialog(getActivity(), facultyNotAvailable);
            return;
        }

        try {
            int gID = Integer.parseInt(groupId);
            callGroupChatPage(gID, noConversationExistMessage);
        } catch (NumberFormatException e) {
            CommonUtils.showAlertDialog(getActivity(), noConversationExistMessage);
            CommonUtils.printStackTrace(e);
        }
    }

    private void callGroupChatPage(int gID, String noConversationExist) {
        // A group id of 0 is treated as having no conversation.
        if (gID == 0) {
            CommonUtils.showAlertDialog(getActivity(), noConversationExist);
            return;
        }

        // Once the group's information loads, ConversationActivity opens with the channel's key
        // and name; on failure nothing is shown.
        AlGroupInformationAsyncTask.GroupMemberListener groupMemberListener = new AlGroupInformationAsyncTask.GroupMemberListener() {
            @Override
            public void onSuccess(Channel channel, Context context) {
                Intent intent = new Intent(context, ConversationActivity.class);
                // This method is private, so "completed" is sent even when a subclass opens the
                // chat.
                intent.putExtra("course_type", "completed");
                intent.putExtra("groupId", channel.getKey());
                intent.putExtra("groupName", channel.getName());
                intent.putExtra("takeOrder", true);
                context.startActivity(intent);
            }

            @Override
            public void onFailure(Channel channel, Exception e, Context context) {

            }
        };

        AlGroupInformationAsyncTask alGroupInformationAsyncTask = new AlGroupInformationAsyncTask(getContext(), gID, groupMemberListener);
        alGroupInformationAsyncTask.execute();
    }

    @Override
    public void onError(String errorMsg, Throwable e, int requestCode, Object requestObj, Object extra) {

    }

    protected GroupsRequestModel getGroupOrFacultyRequestModelData(int position) {
        // The discussion type "BatchCompleted" is fixed here, and the course code field carries
        // the summary value, as in the click-stream builders. Returns null for an out-of-range
        // position; both callers check for it.
        if (position >= 0 && position < coursesList.size()) {
            GroupsRequestModel model = new GroupsRequestModel();
            model.setBatchCode(coursesList.get(position).getCurrentBatchCode());
            model.setCenterCode(coursesList.get(position).getCurrentCenterCode());
            model.setCustomerId(coursesList.get(position).getCustomerId());
            model.setDiscussionType("BatchCompleted");
            model.setCourseName(coursesList.get(position).getCourseName());
            model.setCourseCode(coursesList.get(position).getSummaryValue());
            model.setDeliveryMode(coursesList.get(position).getDeliveryMode() != null ? coursesList.get(position).getDeliveryMode() : "");
            return model;
        }
        return null;
    }

    /**
     * Click types: 8 start learning, 9 course services, 10 allied services, 12 batch discussion, 13
     * quiz, 14 e-book expand click stream. Each case checks the position first; case 14 relies on
     * getExpandClickStreamApiRequest returning null out of range.
     */
    protected void callNextActivity(int position, int clickType) {
        switch (clickType) {
            case AppConstants.Status.START_LEARNING:
                if (position >= 0 && position < coursesList.size()) {
                    openStartLearning(position);
                    callClickStreamApiForLearning(AppConstants.Status.START_LEARNING, position);
                }
                break;
            case AppConstants.Status.PROGRAM_SERVICES:
                if (position >= 0 && position < coursesList.size()) {
                    // Same cache-or-fetch rule as start learning: the stored row is used when it
                    // has a URL and token and its expiry is valid; otherwise a new token is
                    // requested with type 1.
                    AlliedServicesWebViewWeeklyData alliedServicesWebViewsData = homeViewModel.getAlliedServicesURL(coursesList.get(position).getEnrollmentNo(), coursesList.get(position).getSummaryValue(), coursesList.get(position).getRegistrationNo());
                    if (alliedServicesWebViewsData != null && alliedServicesWebViewsData.getSSOUrl() != null && alliedServicesWebViewsData.getToken() != null && DateUtils.isRangeValid(alliedServicesWebViewsData.getExpiryDate())) {
                        showWebViewDialog(alliedServicesWebViewsData.getSSOUrl(), getString(R.string.programme_services), AppConstants.GSMURL.TYPE_ALLIED_SERVICES, alliedServicesWebViewsData.getToken());
                    } else {
                        callSSOGenerationProgramApi(getProgramCoursesSSORequest(1, coursesList.get(position)), getContext());
                    }
                    // The click is logged whether the URL came from the cache or from a new
                    // request.
                    callClickStreamApiForLearning(AppConstants.Status.PROGRAM_SERVICES, position);
                }
                break;
            case AppConstants.Status.COURSE_SERVICES:
                if (position >= 0 && position < coursesList.size()) {
                    // Course services: a fresh token for the plain course code (type 2), tag 10012.
                    ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(getContext());
                    observerCallBack.setLoading(true);
                    observerCallBack.setListener(this);
                    observerCallBack.setRequestTag(ApiConstants.WebApiTags.SSO_TOKEN_GENERATION_COURSES_API);
                    WebServiceCallHelper.callSSOTokenGenerationApi(observerCallBack, getProgramCoursesSSORequest(2, coursesList.get(position)));
                }
                break;
            case AppConstants.Status.DISCUSS_WITH_BATCH:
                if (position >= 0 && position < coursesList.size()) {
                    // The discussion click is logged before either chat path runs.
                    callClickStreamApi(AppConstants.Status.TYPE_BATCH, "", position);
                    if (CommonUtils.isApplozicRegDataAvailable(getContext())) {
                        GroupsRequestModel groupsRequestModel = getGroupOrFacultyRequestModelData(position);
                        if (groupsRequestModel != null) {
                            callGroupDetailApi(groupsRequestModel, getContext());
                        }
                    } else {
                        // Without chat registration data, only the registration API is called
                        // here; onMessageEvent(ApplozicRegistrationApiEvent) makes the group lookup.
                        awaitingChatRegistration = true;
                        homeViewModel.callApplozicUserRegApi(getContext(), AppConstants.APPLOZIC_REGISTRATION_CALL.GROUP_DETAIL_CALL, position);
                    }
                }
                break;
            case AppConstants.Status.QUIZ:
                if (position >= 0 && position < coursesList.size()) {
                    // Quiz follows the same cache-or-fetch rule, and the click is logged in both
                    // cases.
                    QuizWebViewWeeklyData quizWebViewsData = homeViewModel.getQuizURL(coursesList.get(position).getEnrollmentNo(), coursesList.get(position).getSummaryValue(), coursesList.get(position).getRegistrationNo());
                    if (quizWebViewsData != null && quizWebViewsData.getSSOUrl() != null && quizWebViewsData.getToken() != null && DateUtils.isRangeValid(quizWebViewsData.getExpiryDate())) {
                        showWebViewDialog(quizWebViewsData.getSSOUrl(), getString(R.string.quiz), AppConstants.GSMURL.TYPE_STU_QUIZ, quizWebViewsData.getToken());
                    } else {
                        callSSOGenerationQuizApi(getQuizURLRequestModel(coursesList.get(position)), getContext());
                    }
                    callClickStreamApiForQuiz(position);
                }
                break;
            case AppConstants.Status.EXPAND_CLICK:
                EBookClickStreamRequestModel eBookClickStreamRequestModel = getExpandClickStreamApiRequest(position);
                if (eBookClickStreamRequestModel != null)
                    homeViewModel.callClickStreamApiForEBook(eBookClickStreamRequestModel, getContext());
                break;
        }

    }

    private void checkEBookAccess(int position) {
        // Both values come from preferences that setUserEbookAccess writes. "D" deletes the app's
        // files and stored e-books, then shows the saved message. "N" only shows it. "Y" goes on
        // to the storage permission check. An empty value asks the server through
        // callUserRegisterApi. Any other stored value does nothing. The dialog buttons do nothing
        // further.
        String ebookAccessStatus = MySharePreference.getInstance(getContext()).getStringInPref("ebook_access_status", "");
        String ebookErrorMessage = MySharePreference.getInstance(getContext()).getStringInPref("ebook_error_message", "");
        if (ebookAccessStatus.equalsIgnoreCase("D")) {
            // Application directory
            CommonUtils.deleteRecursive(getContext().getFilesDir());
            downloadsViewModel.deleteAllEBooks();
            CommonUtils.customAlertDialog(getContext(), ebookErrorMessage, getString(R.string.ok), new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {

                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
        } else if (ebookAccessStatus.equalsIgnoreCase("N")) {
            CommonUtils.customAlertDialog(getContext(), ebookErrorMessage, getString(R.string.ok), new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {

                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
        } else if (ebookAccessStatus.equalsIgnoreCase("Y")) {
            checkStoragePermission(position);
        } else if (ebookAccessStatus.equalsIgnoreCase("")) {
            callUserRegisterApi(position);
        }

    }

    private void callEbookActivity(int position) {
        // Only CourseData is passed here, while the path through setUserEbookAccess also adds
        // reg_code, sem_code and center_code.
        Intent intent = new Intent(getContext(), CoursePDFActivity.class);
        intent.putExtra("CourseData", coursesList.get(position));
        startActivity(intent);
    }

    private void checkStoragePermission(int position) {
        // When the permission is missing it is requested on the activity. Nothing here reopens the
        // e-book after a later grant, because onRequestPermissionsResult handles only a denial.
        if (PermissionUtils.checkPermissions(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            callEbookActivity(position);
        } else {
            PermissionUtils.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, AppConstants.CameraGallery.STORAGE_PERMISSION);
        }
    }

    private void setUserEbookAccess(GenericApiResponse result, StudentRegistrationApi model) {
        // Stores the server's device registration status so that later clicks take their branch in
        // checkEBookAccess without a network call. "Y" also saves the returned key values and
        // opens the e-book screen for the row at the request's position, read against the current
        // list. An error answer resets the status and message to empty, so the next click asks the
        // server again.
        if (result.getIsError().equalsIgnoreCase("N")) {
            MySharePreference.getInstance(getContext()).setStringInPref("ebook_access_status", result.getDeviceRegistered());
            if (result.getDeviceRegistered().equalsIgnoreCase("D")) {
                // Application directory
                CommonUtils.deleteRecursive(getContext().getFilesDir());
                downloadsViewModel.deleteAllEBooks();
                MySharePreference.getInstance(getContext()).setStringInPref("ebook_error_message", result.getRegistrationMessage());
            } else if (result.getDeviceRegistered().equalsIgnoreCase("N")) {
                MySharePreference.getInstance(getContext()).setStringInPref("ebook_error_message", result.getRegistrationMessage());
            } else if (result.getDeviceRegistered().equalsIgnoreCase("Y")) {
                MySharePreference.getInstance(getContext()).setStringInPref("unique_decryp_key", result.getUniqueKey());
                MySharePreference.getInstance(getContext()).setStringInPref("decryption_four_key", result.getIvKey());
                MySharePreference.getInstance(getContext()).setStringInPref("ebook_error_message", "");
                Intent intent = new Intent(getContext(), CoursePDFActivity.class);
                intent.putExtra("reg_code", coursesList.get(model.getPosition()).getRegistrationNo());
                intent.putExtra("sem_code", coursesList.get(model.getPosition()).getSummaryValue());
                intent.putExtra("center_code", coursesList.get(model.getPosition()).getCurrentCenterCode());
                intent.putExtra("CourseData", coursesList.get(model.getPosition()));
                startActivity(intent);
            }
        } else {
            MySharePreference.getInstance(getContext()).setStringInPref("ebook_access_status", "");
            MySharePreference.getInstance(getContext()).setStringInPref("ebook_error_message", "");
        }
    }

    private void callUserRegisterApi(int position) {
        // The request object travels with the callback, so onSuccess can recover the clicked
        // position.
        ObserverCallBack<GenericApiResponse> genericApiResponseObserverCallBack = new ObserverCallBack<>(getContext());
        genericApiResponseObserverCallBack.setLoading(true);
        genericApiResponseObserverCallBack.setListener(this);
        StudentRegistrationApi studentRegistrationApi = getRegistrationRequest(position);
        genericApiResponseObserverCallBack.setRequestObj(studentRegistrationApi);
        genericApiResponseObserverCallBack.setRequestTag(ApiConstants.WebApiTags.USER_REGISTER_API);
        WebServiceCallHelper.callUserRegistrationApi(genericApiResponseObserverCallBack, studentRegistrationApi);
    }

    private StudentRegistrationApi getRegistrationRequest(int position) {
        StudentRegistrationApi studentRegistrationApi = new StudentRegistrationApi();
        studentRegistrationApi.setPosition(position);
        // The SDK level is sent as text, for example "28" on API 28, together with the app
        // version, device model and preference-held ids.
        int sdkVersion = Build.VERSION.SDK_INT;
        String deviceId = MySharePreference.getInstance(getContext()).getStringInPref("android_device_id", "");
        String userName = MySharePreference.getInstance(getContext()).getStringInPref("user_name", "");
        studentRegistrationApi.setAppId("student");
        studentRegistrationApi.setAppVersion(CommonUtils.getAppVersion(getContext()));
        studentRegistrationApi.setDeviceId(deviceId);
        studentRegistrationApi.setDeviceOS("android");
        studentRegistrationApi.setDeviceModel(CommonUtils.getDeviceName());
        studentRegistrationApi.setDeviceOSVersion(String.valueOf(sdkVersion));
        studentRegistrationApi.setStudentId(userName);
        return studentRegistrationApi;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a denial of the storage request is handled; a grant does nothing here, and an empty
        // results array is ignored.
        if (requestCode == AppConstants.CameraGallery.STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            openPermissionSetting(permissions[0]);
        }
    }

    private void openPermissionSetting(String permission) {
        // shouldShowRequestPermissionRationale returns false once the user has chosen not to be
        // asked again, so the dialog offers the app's settings page as the only way back.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            //permission is denied and set not to ask again
            CommonUtils.customAlertDialog(getContext(), "Exampleapp needs to access your Storage. Do you want to enable permission for Exampleapp in Settings?", "OK", new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" URI points the settings screen at this app's own details page.
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

                @Override
                public void onNegativeButtonClick() {
                    CommonUtils.showShortToast(getActivity(), getString(R.string.please_grant_permission));
                }
            });

        } else {
            //Normal permission denied
            CommonUtils.showShortToast(getContext(), getString(R.string.please_grant_permission));
        }
    }
}
