/*
 * Lists completed schedule activities. It asks HomeViewModel to load them from the database and
 * observes the resulting LiveData. Each update refills the shared list in place, fills the header
 * from the first item and refreshes the adapter. When the list is empty it shows a no-data message
 * taken from the database, or a string resource if none is stored.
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

public class CompletedFragment extends BaseFragment {

    private RecyclerView rvCourses;
    private ScheduleListAdapter scheduleListAdapter;
    /**
     * This is the same list handed to ScheduleListAdapter, so it is cleared and refilled rather
     * than replaced.
     */
    private List<ScheduleActivitiesModel> scheduleActivitiesList = new ArrayList<>();
    private LinearLayout llTopHeaderCourse;
    private TextView tvHeading, tvSemester, tvBatchCode, tvNoDataFound;
    private HomeViewModel homeViewModel;
    /**
     * The empty defaults are overwritten from the arguments, which give null for missing keys.
     */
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

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come first because setAdapter needs rvCourses, and the adapter comes before the
        // observer that notifies it. The arguments only need to be read before the first update
        // calls setTopHeaderData.
        getViewIds(view);
        getDataFromArgument();
        setAdapter();
        setViewModel();
    }

    private void getDataFromArgument() {
        courseName = getArguments().getString("course_name");
        programName = getArguments().getString("program_name");
    }


    private void setViewModel() {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Starts the load first; the results arrive through the LiveData observed next.
        homeViewModel.getCompletedSchedulesFromDatabase();

        homeViewModel.getCompletedScheduleActivitiesList().observe(getViewLifecycleOwner(), new Observer<List<ScheduleActivitiesModel>>() {
            @Override
            public void onChanged(@Nullable List<ScheduleActivitiesModel> scheduleActivitiesModels) {
                scheduleActivitiesList.clear();
                scheduleActivitiesList.addAll(scheduleActivitiesModels);
                // Unlike the current tab, an empty list here always shows the no-data text, with
                // no preference check.
                if (!scheduleActivitiesList.isEmpty()) {
                    // Only the first item's batch code feeds the header.
                    setTopHeaderData(scheduleActivitiesList.get(0));
                    tvNoDataFound.setVisibility(View.GONE);
                    llTopHeaderCourse.setVisibility(View.VISIBLE);
                } else {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    llTopHeaderCourse.setVisibility(View.GONE);
                }
                // The whole list is replaced on each update, so a full data-set refresh is used.
                scheduleListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setTopHeaderData(ScheduleActivitiesModel model) {
        tvHeading.setText(programName);
        tvSemester.setText(courseName);
        // A null batch code hides the view; a later one shows it again.
        if (model.getBatchCode() != null) {
            tvBatchCode.setText(model.getBatchCode());
            tvBatchCode.setVisibility(View.VISIBLE);
        } else tvBatchCode.setVisibility(View.GONE);
    }

    @Override
    public void getViewIds(View view) {
        llTopHeaderCourse = view.findViewById(R.id.llTopHeaderCourse);
        tvHeading = view.findViewById(R.id.tvHeading);
        tvSemester = view.findViewById(R.id.tvSemester);
        tvBatchCode = view.findViewById(R.id.tvBatchCode);
        tvNoDataFound = view.findViewById(R.id.tvNoDataFound);
        rvCourses = view.findViewById(R.id.rvCourses);

        // Looks up the AppScheduleMessage resource; a null result falls back to the string
        // resource.
        String noScheduleFoundMsg = AppDatabase.getAppDatabase(getContext())
                .getScheduleActivitiesDAO().getResourceMessage("AppScheduleMessage");
        tvNoDataFound.setText(noScheduleFoundMsg == null ? getString(R.string.no_schedule_found) : noScheduleFoundMsg);
    }

    private void setAdapter() {
        scheduleListAdapter = new ScheduleListAdapter(getContext(), scheduleActivitiesList);
        rvCourses.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourses.setAdapter(scheduleListAdapter);
    }
}
