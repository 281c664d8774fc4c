package com.niit.engagement.ui.fragment;

import android.arch.lifecycle.LiveData;
import android.content.Intent;

import com.niit.engagement.R;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.ui.activity.ScheduleActivity;
import com.niit.engagement.ui.dialog.FacultyListDialog;
import com.niit.engagement.ui.dialog.RatingDialog;
import com.niit.engagement.ui.interfaces.FacultyClickListener;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.GroupsRequestModel;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.PendingSessionApiEvent;
import com.niit.engagement.ui.model.ProgramCoursesGenerationRequestModel;
import com.niit.engagement.ui.model.QuizApiRequestModel;
import com.niit.engagement.ui.model.SSOTokenGenerationRequestModel;
import com.niit.engagement.ui.model.SessionRatingResponseModel;
import com.niit.engagement.ui.model.WebviewApiCallCompletedEvent;
import com.niit.engagement.ui.model.WebviewApiCallEvent;
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.AppConstants;
import com.niit.engagement.utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "In Progress" page of MyCoursesActivity: CompletedCoursesFragment for the running courses,
 * with the in-progress cards, its own prefetch flag and its own URL prefetch chain
 * (WebviewApiCallEvent), so neither tab stores the other's URLs. It also handles the card actions
 * only running courses offer (learning plan, connect with faculty) and asks for
 * the rating of a pending session once the courses are fetched (PendingSessionApiEvent).
 */
public class InProgressCoursesFragment extends CompletedCoursesFragment {

    private RatingDialog ratingDialog;

    public InProgressCoursesFragment() {
        callerType = AppConstants.Status.STATUS_IN_PROGRESS;
        ebookApiCallCondition = "inprogress_ebook_api_call_condition";
    }

    @Override
    protected LiveData<List<MyCoursesModel>> loadCourseList(HomeViewModel homeViewModel) {
        homeViewModel.getInProgressCoursesFromDatabase();
        return homeViewModel.getInProgressCourseList();
    }

    @Override
    protected void callWebViewApis(SSOTokenGenerationRequestModel startLearningRequest, ProgramCoursesGenerationRequestModel alliedServicesRequest, QuizApiRequestModel quizRequest) {
        WebServiceCallHelper.callWebViewApis(startLearningRequest, alliedServicesRequest, quizRequest);
    }

    /**
     * The Completed tab's chain; this page ignores it.
     */
    @Override
    public void onMessageEvent(WebviewApiCallCompletedEvent event) {
    }

    /**
     * One step of this page's chain, stored and advanced as the Completed tab does its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebviewApiCallEvent event) {
        super.onMessageEvent(new WebviewApiCallCompletedEvent(event.isApiCalled(), event.getStartLearningResponse(),
                event.getAlliedServicesResponse(), event.getQuizResponse(), event.getSsoTokenGenerationRequestModel(),
                event.getProgramCoursesGenerationRequestModel(), event.getQuizApiRequestModel()));
    }

    /**
     * Posted when the course list arrives: the student is asked to rate a session held and not yet
     * rated (tag 10019).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PendingSessionApiEvent event) {
        if (event.isApiCalled() && getContext() != null) {
            WebServiceCallHelper.callPendingSessionApi(getContext(), this);
        }
    }

    /**
     * Codes 6 learning plan and 11 connect with faculty; the others as on the Completed tab.
     */
    @Override
    protected void callNextActivity(int position, int clickType) {
        if (position < 0 || position >= coursesList.size()) {
            return;
        }
        switch (clickType) {
            case AppConstants.Status.TYPE_LEARNING:
                Intent intent = new Intent(getContext(), ScheduleActivity.class);
                intent.putExtra("CourseData", coursesList.get(position));
                startActivity(intent);
                break;
            case AppConstants.Status.CONNECT_WITH_FACULTY:
                if (CommonUtils.isApplozicRegDataAvailable(getContext())) {
                    callFacultyListApi(position);
                } else {
                    awaitingChatRegistration = true;
                    homeViewModel.callApplozicUserRegApi(getContext(), AppConstants.APPLOZIC_REGISTRATION_CALL.FACULTY_DETAIL_CALL, position);
                }
                break;
            default:
                super.callNextActivity(position, clickType);
        }
    }

    @Override
    protected void onChatRegistered(int callerType, int position) {
        if (callerType == AppConstants.APPLOZIC_REGISTRATION_CALL.FACULTY_DETAIL_CALL) {
            callFacultyListApi(position);
        } else {
            super.onChatRegistered(callerType, position);
        }
    }

    /**
     * The position goes with the request so the faculty click stream names the course.
     */
    private void callFacultyListApi(int position) {
        GroupsRequestModel groupsRequestModel = getGroupOrFacultyRequestModelData(position);
        if (groupsRequestModel == null) {
            return;
        }
        ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(getContext());
        observerCallBack.setLoading(true);
        observerCallBack.setListener(this);
        observerCallBack.setRequestObj(position);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.FACULTY_LIST);
        WebServiceCallHelper.callFacultyListApi(observerCallBack, groupsRequestModel);
    }

    @Override
    public void onSuccess(GenericApiResponse result, int requestCode, Object requestObj, Object extra) {
        if (requestCode == ApiConstants.WebApiTags.PENDING_SESSION) {
            if (result != null && result.getIsError().equalsIgnoreCase("N") && result.getData() instanceof SessionRatingResponseModel) {
                showRatingDialog((SessionRatingResponseModel) result.getData());
            }
        } else if (result != null && requestCode == ApiConstants.WebApiTags.FACULTY_LIST) {
            showFacultyList(result, (Integer) requestObj);
        } else {
            super.onSuccess(result, requestCode, requestObj, extra);
        }
    }

    /**
     * The course list posts PendingSessionApiEvent twice, before and after the courses are saved:
     * the dialog is shown once, for a session whose course (and so programme name) is stored.
     */
    private void showRatingDialog(SessionRatingResponseModel pendingSession) {
        MyCoursesModel course = homeViewModel.getCourseByRegCodeSumValue(pendingSession.getRegistrationCode(),
                pendingSession.getSemesterCode(), pendingSession.getSrcCode());
        if (course == null || (ratingDialog != null && ratingDialog.isShowing())) {
            return;
        }
        ratingDialog = new RatingDialog(getContext(), course.getProgramName(), pendingSession);
        ratingDialog.show();
    }

    private void showFacultyList(GenericApiResponse result, final int position) {
        if (result.getIsError().equalsIgnoreCase("N") && result.getFacultyData() != null && !result.getFacultyData().isEmpty()) {
            new FacultyListDialog(getContext(), result.getFacultyData(), new FacultyClickListener() {
                @Override
                public void onItemClick(String facultyCode) {
                    // Type 4 is the one-to-one faculty discussion.
                    callClickStreamApi(AppConstants.Status.TYPE_FACULTY, facultyCode, position);
                }
            }).show();
        } else {
            String facultyNotAvailable = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("OptionNotAvailable");
            CommonUtils.showAlertDialog(getActivity(), facultyNotAvailable == null ? getString(R.string.faculty_is_yet_to_join_the_batch) : facultyNotAvailable);
        }
    }
}
