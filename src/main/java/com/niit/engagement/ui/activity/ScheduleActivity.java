/*
 * Builds the three-page pager and its tab strip, then clears stored schedule data and asks
 * HomeViewModel to fetch the chosen course's sessions. The pager and the three tab views share one
 * index scheme (0 Completed, 1 Current, 2 Upcoming): tab clicks move the pager, and page changes
 * repaint the tabs through setSelectedTab. onCreate must find the views before the pager and the
 * listeners use them.
 */
package com.niit.engagement.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.adapter.ViewPagerAdapter;
import com.niit.engagement.ui.fragment.CompletedFragment;
import com.niit.engagement.ui.fragment.CurrentFragment;
import com.niit.engagement.ui.fragment.UpcomingFragment;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.ScheduleActivitiesRequestModel;
import com.niit.engagement.ui.viewmodel.HomeViewModel;

/**
 * The learning plan of one course (code 6 of an in-progress card, extra "CourseData"): its
 * current, upcoming and completed sessions in CurrentFragment, UpcomingFragment and
 * CompletedFragment, which read them from Room once HomeViewModel.callScheduleActivitiesApi (tag
 * 10003) has stored that course's schedule.
 */
public class ScheduleActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tabCurrent, tabUpcoming, tabCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pdf);
        // The extra is required: without it course is null and setupViewPager fails on its first
        // getter.
        MyCoursesModel course = (MyCoursesModel) getIntent().getSerializableExtra("CourseData");
        // Must run before setupViewPager and setListeners, which use the fields it fills.
        getViewIds();
        initToolBar();
        setupViewPager(course);
        setListeners();

        // Scoped to this activity; onCreate still clears and refetches on every creation, rotation
        // included.
        HomeViewModel homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Another course's sessions must not show while this one's are fetched.
        homeViewModel.deleteScheduleData();
        homeViewModel.callScheduleActivitiesApi(getScheduleRequest(course), this);
    }

    private ScheduleActivitiesRequestModel getScheduleRequest(MyCoursesModel course) {
        ScheduleActivitiesRequestModel model = new ScheduleActivitiesRequestModel();
        // An unset customer_id sends an empty string rather than failing.
        model.setCustomerId(MySharePreference.getInstance(this).getStringInPref("customer_id", ""));
        model.setCourseName(course.getCourseName());
        model.setCourseCode(course.getCourseCode());
        model.setCenterCode(course.getCurrentCenterCode());
        model.setRegistrationCode(course.getRegistrationNo());
        model.setSemesterCode(course.getSummaryValue());
        // A null delivery mode is sent as an empty string; the other fields are copied as they
        // are, nulls included.
        model.setDeliveryMode(course.getDeliveryMode() != null ? course.getDeliveryMode() : "");
        return model;
    }

    /**
     * Pages in the order of the layout's tabs: 0 Completed, 1 Current (shown first), 2 Upcoming;
     * each gets the course and programme for its header.
     */
    private void setupViewPager(MyCoursesModel course) {
        // One Bundle instance is handed to all three fragments, so all see the same course and
        // programme names.
        Bundle bundle = new Bundle();
        bundle.putString("course_name", course.getCourseName());
        bundle.putString("program_name", course.getProgramName());
        Fragment[] fragments = {new CompletedFragment(), new CurrentFragment(), new UpcomingFragment()};
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (Fragment fragment : fragments) {
            fragment.setArguments(bundle);
        }
        adapter.addFragment(fragments[0], getString(R.string.completed));
        adapter.addFragment(fragments[1], getString(R.string.current));
        adapter.addFragment(fragments[2], getString(R.string.upcoming));
        // With three pages, a limit of 3 keeps every page's fragment alive, so swiping never
        // recreates one and each keeps what it has loaded.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // Swipes repaint the tab strip here; tab clicks end here too once the pager changes page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }
        });
        tabCurrent.setText(R.string.current);
        tabUpcoming.setText(R.string.upcoming);
        tabCompleted.setText(R.string.completed);
        // Starts on Current; setSelectedTab(1) paints the matching tab directly.
        viewPager.setCurrentItem(1);
        setSelectedTab(1);
    }

    /**
     * The array follows the pager's indices, so position 2 makes tabUpcoming primary with white
     * text and turns the other two white with line-coloured text.
     */
    private void setSelectedTab(int position) {
        TextView[] tabs = {tabCompleted, tabCurrent, tabUpcoming};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setBackgroundColor(getResources().getColor(i == position ? R.color.colorPrimary : R.color.colorWhite));
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.colorWhite : R.color.colorViewLine));
        }
    }

    private void initToolBar() {
        // The title goes in the layout's own TextView; the action bar's default title is turned
        // off below so it does not appear twice.
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.learning_plan);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void getViewIds() {
        viewPager = findViewById(R.id.viewpagerhome);
        tabCurrent = findViewById(R.id.tabCurrent);
        tabUpcoming = findViewById(R.id.tabUpcoming);
        tabCompleted = findViewById(R.id.tabCompleted);
    }

    @Override
    public void setListeners() {
        // All three tabs share this activity as their listener; onClick tells them apart by view
        // id.
        tabCurrent.setOnClickListener(this);
        tabUpcoming.setOnClickListener(this);
        tabCompleted.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only moves the pager; the tab colours follow from onPageSelected. Clicks on other views
        // fall through with no effect.
        switch (v.getId()) {
            case R.id.tabCompleted:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tabCurrent:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tabUpcoming:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
