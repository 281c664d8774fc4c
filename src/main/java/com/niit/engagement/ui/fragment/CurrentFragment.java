/*
 * Lists current schedule activities. It asks HomeViewModel to load them from the database and
 * observes the LiveData, refilling the adapter's list in place and filling the header from the
 * first item. An empty result shows the no-data text only once the is_schedule_api_Called
 * preference is set. If the flag is not yet set at that moment, a later ScheduleApiCallEvent from
 * EventBus covers the case. The host activity can also clear the list directly through
 * updateListDataFromActivity.
 */
package com.niit.engagement.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.adapter.ScheduleListAdapter;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.ui.model.ScheduleApiCallEvent;
import com.niit.engagement.ui.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrentFragment extends BaseFragment {

    private RecyclerView rvCourses;
    private ScheduleListAdapter scheduleListAdapter;
    /**
     * This is the same list handed to ScheduleListAdapter, so every update clears and refills it
     * in place.
     */
    private List<ScheduleActivitiesModel> scheduleActivitiesList = new ArrayList<>();
    private LinearLayout llTopHeaderCourse;
    private TextView tvHeading, tvSemester, tvBatchCode, tvNoDataFound;
    private HomeViewModel homeViewModel;
    private String courseName = "", programName = "";


    @Override
    public void setListeners() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so schedule events arrive while the
        // fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted when the schedule request ended without sessions (error or no data): the empty list
     * then shows the no-data text, as the observer does once "is_schedule_api_Called" is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScheduleApiCallEvent event) {
        // The empty-list check stops a late event from hiding rows that are already on screen.
        if (event.isApiCalled() && scheduleActivitiesList.isEmpty()) {
            tvNoDataFound.setVisibility(View.VISIBLE);
            llTopHeaderCourse.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read before getViewIds and setTopHeaderData use them; a missing key
        // gives null.
        courseName = getArguments().getString("course_name");
        programName = getArguments().getString("program_name");
        getViewIds(view);
        setAdapter();
        setViewModel();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setViewModel() {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Only obtains the view model; loading and observing are done in getDataFromDatabase.
        getDataFromDatabase();
    }

    /**
     * Callable only after onViewCreated, because it uses the views and adapter set up there. It
     * empties the list without touching the view model, so the next LiveData emission refills it.
     */
    public void updateListDataFromActivity() {
        scheduleActivitiesList.clear();
        scheduleListAdapter.notifyDataSetChanged();
        tvNoDataFound.setVisibility(View.VISIBLE);
        llTopHeaderCourse.setVisibility(View.GONE);

    }

    private void getDataFromDatabase() {

        // Starts the load, then observes the LiveData that receives its results.
        homeViewModel.getCurrentSchedulesFromDatabase();

        homeViewModel.getCurrentScheduleActivitiesList().observe(getViewLifecycleOwner(),
                new Observer<List<ScheduleActivitiesModel>>() {
                    @Override
                    public void onChanged(@Nullable List<ScheduleActivitiesModel> scheduleActivitiesModels) {
                        scheduleActivitiesList.clear();
                        scheduleActivitiesList.addAll(scheduleActivitiesModels);
                        if (!scheduleActivitiesList.isEmpty()) {
                            setTopHeaderData(scheduleActivitiesList.get(0));
                            tvNoDataFound.setVisibility(View.GONE);
                            llTopHeaderCourse.setVisibility(View.VISIBLE);
                        } else {
                            // With the preference unset, an empty list leaves both views as they
                            // were, so nothing switches to no-data before the request has
                            // finished.
                            if (MySharePreference.getInstance(getContext())
                                    .getBooleanInPref("is_schedule_api_Called", false)) {
                                tvNoDataFound.setVisibility(View.VISIBLE);
                                llTopHeaderCourse.setVisibility(View.GONE);
                            }
                        }
                        scheduleListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void setAdapter() {
        scheduleListAdapter = new ScheduleListAdapter(getContext(), scheduleActivitiesList);
        rvCourses.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourses.setAdapter(scheduleListAdapter);
    }

    @Override
    public void getViewIds(View view) {
        llTopHeaderCourse = view.findViewById(R.id.llTopHeaderCourse);
        tvHeading = view.findViewById(R.id.tvHeading);
        tvSemester = view.findViewById(R.id.tvSemester);
        tvBatchCode = view.findViewById(R.id.tvBatchCode);
        tvNoDataFound = view.findViewById(R.id.tvNoDataFound);
        rvCourses = view.findViewById(R.id.rvCourses);

        tvNoDataFound = view.findViewById(R.id.tvNoDataFound);
        // Looks up the AppScheduleMessage resource; a null result falls back to the string
        // resource.
        String noScheduleFoundMsg = AppDatabase.getAppDatabase(getContext())
                .getScheduleActivitiesDAO().getResourceMessage("AppScheduleMessage");
        tvNoDataFound.setText(noScheduleFoundMsg == null ? getString(R.string.no_schedule_found) : noScheduleFoundMsg);

    }

    /**
     * The header texts come from the arguments; only the batch code comes from the given model.
     */
    private void setTopHeaderData(ScheduleActivitiesModel model) {
        tvHeading.setText(programName);
        tvSemester.setText(courseName);
        // A null batch code hides the view; a later one shows it again.
        if (model.getBatchCode() != null) {
            tvBatchCode.setText(model.getBatchCode());
            tvBatchCode.setVisibility(View.VISIBLE);
        } else tvBatchCode.setVisibility(View.GONE);
    }
}
