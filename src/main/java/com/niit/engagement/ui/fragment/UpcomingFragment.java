/*
 * Shows upcoming schedule activities from HomeViewModel in a RecyclerView. onViewCreated reads the
 * course and programme names, binds the views, sets the no-data message and attaches the adapter.
 * It then asks the view model to load upcoming schedules and observes the resulting LiveData. Each
 * update refills the adapter's list and shows either the header, filled from the first activity,
 * or the no-data message.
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
import com.niit.engagement.ui.adapter.ScheduleListAdapter;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.ui.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment is for showing upcoming schedules. If there is no data found then
 * it shows the message that no schedules were found.
 */
public class UpcomingFragment extends BaseFragment {

    private RecyclerView rvCourses;
    private HomeViewModel homeViewModel;
    /**
     * The adapter holds this same list, so updates clear and refill it in place instead of
     * replacing it.
     */
    private List<ScheduleActivitiesModel> scheduleActivitiesList = new ArrayList<>();
    private ScheduleListAdapter scheduleListAdapter;
    private LinearLayout llTopHeaderCourse;
    private TextView tvHeading, tvSemester, tvBatchCode, tvNoDataFound;
    /**
     * These defaults are overwritten in onViewCreated. Bundle.getString returns null for a missing
     * key, which shows as empty header text.
     */
    private String courseName = "", programName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseName = getArguments().getString("course_name");
        programName = getArguments().getString("program_name");
        getViewIds(view);
        setAdapter();
        // setAdapter must run first because the observer registered here calls
        // notifyDataSetChanged on scheduleListAdapter.
        setViewModel();
    }

    private void setViewModel() {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Loading is requested before observing. LiveData hands its latest value to the observer
        // once the view lifecycle is active, so a result that arrives early is not lost.
        homeViewModel.getUpcomingSchedulesFromDatabase();
        homeViewModel.getUpcomingScheduleActivitiesList().observe(getViewLifecycleOwner(), new Observer<List<ScheduleActivitiesModel>>() {
            @Override
            public void onChanged(@Nullable List<ScheduleActivitiesModel> scheduleActivitiesModels) {
                scheduleActivitiesList.clear();
                scheduleActivitiesList.addAll(scheduleActivitiesModels);
                if (!scheduleActivitiesList.isEmpty()) {
                    // Only the first activity fills the header. For example, with three
                    // activities, the second and third never change the batch code shown.
                    setTopHeaderData(scheduleActivitiesList.get(0));
                    tvNoDataFound.setVisibility(View.GONE);
                    llTopHeaderCourse.setVisibility(View.VISIBLE);
                } else {
                    // An empty list always shows the no-data message, with no preference check
                    // like the one the e-book lists use.
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    llTopHeaderCourse.setVisibility(View.GONE);
                }
                scheduleListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void getViewIds(View view) {
        llTopHeaderCourse = view.findViewById(R.id.llTopHeaderCourse);
        tvHeading = view.findViewById(R.id.tvHeading);
        tvSemester = view.findViewById(R.id.tvSemester);
        tvBatchCode = view.findViewById(R.id.tvBatchCode);
        tvNoDataFound = view.findViewById(R.id.tvNoDataFound);
        rvCourses = view.findViewById(R.id.rvCourses);

        // The database message under AppScheduleMessage is used first, with the bundled string as
        // the fallback.
        String noScheduleFoundMsg = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("AppScheduleMessage");
        if (noScheduleFoundMsg == null) {
            noScheduleFoundMsg = getString(R.string.no_schedule_found);
        }
        tvNoDataFound.setText(noScheduleFoundMsg);
    }

    /**
     * This method initialize the adapter and set it to the recyclerView
     */
    private void setAdapter() {
        scheduleListAdapter = new ScheduleListAdapter(getContext(), scheduleActivitiesList);
        rvCourses.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourses.setAdapter(scheduleListAdapter);
    }

    /**
     * This method sets data to the top header of the fragment.
     *
     * @param scheduleActivitiesModel Model object of schedule.
     */
    private void setTopHeaderData(ScheduleActivitiesModel scheduleActivitiesModel) {
        tvHeading.setText(programName);
        tvSemester.setText(courseName);
        // A null batch code hides the field; a later one shows it again.
        if (scheduleActivitiesModel.getBatchCode() != null) {
            tvBatchCode.setText(scheduleActivitiesModel.getBatchCode());
            tvBatchCode.setVisibility(View.VISIBLE);
        } else
            tvBatchCode.setVisibility(View.GONE);
    }
}
