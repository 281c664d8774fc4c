package com.niit.engagement.ui.fragment;

import android.arch.lifecycle.LiveData;

import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.ProgramCoursesGenerationRequestModel;
import com.niit.engagement.ui.model.QuizApiRequestModel;
import com.niit.engagement.ui.model.SSOTokentGenerationRequestModel;
import com.niit.engagement.ui.model.WebviewApiCallCompletedEvent;
import com.niit.engagement.ui.model.WebviewApiCallEvent;
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.AppConstants;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "In Progress" page of MyCoursesActivity: CompletedCoursesFragment for the running courses,
 * with the in-progress cards, its own prefetch flag and its own URL prefetch chain
 * (WebviewApiCallEvent), so neither tab stores the other's URLs.
 */
public class InProgressCoursesFragment extends CompletedCoursesFragment {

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
    protected void callWebViewApis(SSOTokentGenerationRequestModel startLearningRequest, ProgramCoursesGenerationRequestModel alliedServicesRequest, QuizApiRequestModel quizRequest) {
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
                event.getAlliedServicesResponse(), event.getQuizResponse(), event.getSsoTokentGenerationRequestModel(),
                event.getProgramCoursesGenerationRequestModel(), event.getQuizApiRequestModel()));
    }
}
