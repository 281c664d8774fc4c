/*
 * Runs the home screen: a two-page pager of in-progress and completed course lists, inside a
 * navigation drawer that switches between that panel and an about-us panel. onCreate binds the
 * views and starts several network requests (device registration, mobile config, branding, the
 * pending reading-time upload and push registration). Each request carries a tag, and its answer
 * comes back through onSuccess or onError, which use that tag to choose a branch and mostly write
 * results into MySharePreference keys. EventBus events and local broadcasts refresh the course
 * lists, the notification badge and download error toasts, and each of these subscriptions is
 * registered and unregistered in paired lifecycle callbacks.
 */
package com.niit.engagement.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.niit.engagement.R;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.pushnotification.RegistrationIntentService;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.adapter.ViewPagerAdapter;
import com.niit.engagement.ui.downloadutils.DownloadsViewModel;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.downloadutils.OnClearFromRecentService;
import com.niit.engagement.ui.fragment.CompletedCoursesFragment;
import com.niit.engagement.ui.fragment.InProgressCoursesFragment;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.BrandingModel;
import com.niit.engagement.ui.model.DateChangeEvent;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.MobileConfigResponseModel;
import com.niit.engagement.ui.model.MyCoursesEvent;
import com.niit.engagement.ui.model.NotificationCountModel;
import com.niit.engagement.ui.model.ScheduleActivitiesRequestModel;
import com.niit.engagement.ui.model.StudentRegistrationApi;
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.AppConstants;
import com.niit.engagement.utils.ApplozicRegistrationRepository;
import com.niit.engagement.utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCoursesActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private NavigationView navigationView;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ViewPager viewPager;
    private Context context;
    private ImageView ivBrandImage;
    private HomeViewModel homeViewModel;
    private DownloadsViewModel downloadsViewModel;
    private TextView tvDrawerUserName, tvDrawerUserEmail, welcomeTv, tabInProgress, tabCompleted, tvVersion, toolbarTitle;
    private LinearLayout llMyCourses;
    private RelativeLayout rvAboutUs;
    private InProgressCoursesFragment inProgressCoursesFragment;
    private CompletedCoursesFragment completedCoursesFragment;
    private String notiCount = "";

    /**
     * Order matters here: context is assigned before checkExtrasData and setViewModel, which both
     * use it, and getViewIds must run before branding, toolbar, pager, tab colour, listener and
     * drawer setup, since all of those read the view fields it fills. setStatus(3) paints the In
     * Progress tab as selected to match the pager's first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_courses);
        EventBus.getDefault().register(this);
        context = this;
        checkExtrasData();
        setViewModel();
        getViewIds();
        CommonUtils.setBrandingImage(ivBrandImage, context);
        initToolBar();
        setupViewPager();
        setStatus(3);
        setListeners();
        setNavigationDrawer();

        // The chat login is attempted only when its SDK reports no logged-in user, and any
        // exception from it is caught so the rest of onCreate still runs.
        try {
            if(!MobiComUserPreference.getInstance(this).isLoggedIn()){
                ApplozicRegistrationRepository.getInstance(context).loginToApplozic(context,false,null);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        // The pref_for_book_reading flag is true while a reading-time upload is in flight. It is
        // set just before the request and cleared on any answer or error, so a second onCreate
        // during that window sends no duplicate batch.
        boolean isWebLogTimeCalled = MySharePreference.getInstance(this).getBooleanInPref("pref_for_book_reading", false);
        // The upload is skipped offline; rows stay in the database until a later onCreate finds
        // the network up and the flag lowered.
        if (CommonUtils.isInternetConnected(this) && !isWebLogTimeCalled) {
            checkForBookReadingTimeApi(this);
        }
        // These three requests go out without waiting on each other, so their answers can reach
        // onSuccess in any order; each branch there is selected only by its own tag.
        callMobileConfigApi();
        callBrandingApi();
        callNotificationService();
        try {
            // startService can throw IllegalStateException when the app may not start background
            // services, and the catch keeps that from aborting onCreate.
            startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
        }catch (Exception e){
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * Sends every stored reading-time row in one batch, and only when the count query finds at
     * least one row, so an empty table causes no request. The answer is matched by the
     * BOOK_READING_TIME_API_CONNECTIVITY tag in onSuccess or onError.
     */
    public void checkForBookReadingTimeApi(Context context) {

                try {
                    if (AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getBookTrackCount()>0) {

                        // Raise the in-flight flag before sending, not after. Any answer to tag
                        // 10042 lowers the flag again; a successful one deletes every stored row.
                        MySharePreference.getInstance(this).setBooleanInPref("pref_for_book_reading",true);
                        List<BookTrackTime> list = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getAllBooksReadingTime();
                        ObserverCallBack<GenericApiResponse> observerCallback = new ObserverCallBack<>(context);
                        observerCallback.setLoading(false);
                        observerCallback.setListener(this);
                        observerCallback.setRequestTag(ApiConstants.WebApiTags.BOOK_READING_TIME_API_CONNECTIVITY);
                        WebServiceCallHelper.callBookReadingTimeApi(observerCallback, list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    /**
     * The registration request is made only when the activity was started with caller_type equal
     * to "login_screen", compared case-insensitively, so other launches reuse the stored e-book
     * access state.
     */
    private void checkExtrasData(){
        if(getIntent().hasExtra("caller_type")){
            String callerValue = getIntent().getStringExtra("caller_type");
            if(callerValue.equalsIgnoreCase("login_screen")){
                callUserRegisterApi();
            }
        }
    }

    /**
     * The answer arrives in onSuccess under USER_REGISTER_API and is handed to setUserEbookAccess
     * whatever its status.
     */
    private void callUserRegisterApi() {
        ObserverCallBack<GenericApiResponse> observerCallback = new ObserverCallBack<>(context);
        observerCallback.setLoading(false);
        observerCallback.setListener(this);
        observerCallback.setRequestTag(ApiConstants.WebApiTags.USER_REGISTER_API);
        WebServiceCallHelper.callUserRegistrationApi(observerCallback,getRegistrationRequest());
    }
    /**
     * onStart can run many times per instance, so the receiver is unregistered first;
     * LocalBroadcastManager ignores an unregister for a receiver it does not hold, and this keeps
     * a single registration. Registering before continueDownload lets status broadcasts from
     * resumed downloads reach this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastDownloadingStatus);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastDownloadingStatus,new IntentFilter("action_downloading"));
        downloadsViewModel.continueDownload();
    }

    /**
     * The reply is a list of key/value entries that onSuccess copies into separate preference keys
     * used by other screens.
     */
    public void callMobileConfigApi() {
        ObserverCallBack<GenericApiResponse> observerCallback = new ObserverCallBack<>(context);
        observerCallback.setLoading(false);
        observerCallback.setListener(this);
        observerCallback.setRequestTag(ApiConstants.WebApiTags.MOBILE_CONFIGURATION_API);
        WebServiceCallHelper.callMobileConfigApi(observerCallback);
    }

    /**
     * The stored device token is passed along as an extra, or an empty string when none has been
     * saved yet.
     */
    private void callNotificationService() {
        try {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            intent.putExtra("fcm_token", MySharePreference.getInstance(this).getStringInPref("firebase_device_token", ""));
            startService(intent);

        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * setNavigationIcon comes after syncState because syncState sets the toggle's own indicator;
     * called earlier, the custom drawable would be replaced. The drawer opens on the My Courses
     * panel with the matching menu item checked.
     */
    private void setNavigationDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_menu_drawer);

        navigationView.setNavigationItemSelectedListener(this);

        setLayoutVisibility(true);

        navigationView.setCheckedItem(R.id.nav_my_courses);
    }


    /**
     * The two panels are kept mutually exclusive, and the toolbar title follows whichever one is
     * visible.
     */
    private void setLayoutVisibility(boolean isMyCoursesShow) {

        if(isMyCoursesShow){
            toolbarTitle.setText(getString(R.string.my_courses));
            rvAboutUs.setVisibility(View.GONE);
            llMyCourses.setVisibility(View.VISIBLE);
        }else{
            toolbarTitle.setText(getString(R.string.about_us));
            rvAboutUs.setVisibility(View.VISIBLE);
            llMyCourses.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rooted-device alert is shown on every resume while the preference says "rooted".
        // Confirming it closes this screen, and dismissing it leaves the screen open.
        // Offline, BaseActivity.onResume has shown it already.
        if(CommonUtils.isInternetConnected(this) && MySharePreference.getInstance(this).getStringInPref("key_rooted_device","").equalsIgnoreCase("rooted")){
            CommonUtils.showRootDeviceAlert(this, new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    finish();
                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
        }
        // The fourth argument is true only while is_courses_Api_called is false, which
        // setViewModel forces whenever no course is stored locally. Swipe refresh always passes
        // true and a date-change event always passes false.
        if (CommonUtils.isInternetConnected(this)) {
            boolean isCallApi = MySharePreference.getInstance(context).getBooleanInPref("is_courses_Api_called", false);
            homeViewModel.callMyCoursesApi(getApiRequest(), context, true, !isCallApi);
        }

        // The unread count is requested on every resume; its answer sets notiCount in onSuccess
        // and redraws the badge.
        callNotificationUnreadCountApi();

        // Same unregister-then-register pattern as onStart, because onResume repeats each time the
        // screen comes to the front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverForNotiCount);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverForNotiCount,
                new IntentFilter("action_notification_cont_from_fcm"));

    }

    /**
     * Undoes the EventBus registration from onCreate and both local receivers. The receivers are
     * unregistered inside a try so that a failure there does not escape onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try{
            if(null!=broadcastReceiverForNotiCount){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverForNotiCount);
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastDownloadingStatus);
        }catch (Exception e){
            CommonUtils.printStackTrace(e);
        }
    }

    // This method will be called when a Message Event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyCoursesEvent event) {
        // Both fragments were created in setupViewPager and are held in fields so that a single
        // event can reload both lists; events whose isApiCalled is false are ignored.
        try {
            if (event.isApiCalled()) {
                inProgressCoursesFragment.updateListDataFromActivity();
                completedCoursesFragment.updateListDataFromActivity();
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    // This method will be called when a Message Event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DateChangeEvent event) {
        // A date change re-requests the course list only when online, passing false as the last
        // argument.
        try {
            if (event.isApiCalled() && CommonUtils.isInternetConnected(this)) {
                homeViewModel.callMyCoursesApi(getApiRequest(), context, true, false);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * ViewModelProviders.of(this) scopes both view models to this activity, so they survive
     * configuration changes.
     */
    private void setViewModel() {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        downloadsViewModel = ViewModelProviders.of(this).get(DownloadsViewModel.class);

        // With no course stored locally, the called flag and last hit time are reset to false and
        // 0. The next course request in onResume then passes true as its last argument.
        if (homeViewModel.getCourseCount() == 0) {
            MySharePreference.getInstance(context).setBooleanInPref("is_courses_Api_called", false);
            MySharePreference.getInstance(context).setLongInPref("last_course_api_hit_time", 0L);
        }

    }

    /**
     * Only the customer id is set, and it is an empty string when none has been stored.
     */
    private ScheduleActivitiesRequestModel getApiRequest() {
        ScheduleActivitiesRequestModel model = new ScheduleActivitiesRequestModel();
        model.setCustomerId(MySharePreference.getInstance(this).getStringInPref("customer_id", ""));
        return model;
    }

    /**
     * The badge is redrawn every time invalidateOptionsMenu runs. An empty notiCount or the string
     * "0" hides it. Any other value is saved to notification_count for the broadcast receiver,
     * then parsed; a count above UNREAD_COUNT_LIMIT is shown as the fixed text "9999+", and a
     * value that cannot be parsed leaves count at 0, so the badge shows "0".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        MenuItem item = menu.findItem(R.id.notification_badge);
        FrameLayout rootView = (FrameLayout) item.getActionView();

        AppCompatTextView textView = rootView.findViewById(R.id.tvNotificationCount);

        if (!TextUtils.isEmpty(notiCount)) {
            MySharePreference.getInstance(context).setStringInPref("notification_count", notiCount);
            if (!notiCount.equalsIgnoreCase("0")) {
                textView.setVisibility(View.VISIBLE);
                int count = 0;
                try {
                    count = Integer.parseInt(notiCount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                textView.setText(count > AppConstants.UNREAD_COUNT_LIMIT ? "9999+" : "" + count);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
        // Taps on the badge's custom action view are routed to onOptionsItemSelected with the
        // badge item, so they follow the same path as a normal menu selection.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(menu.findItem(R.id.notification_badge));
            }
        });
        return true;
    }

    /**
     * Logging out from here only sends the request; the sign-out itself happens in onSuccess, and
     * only on a status 1 answer. The method returns true for every item, including ids it does not
     * handle.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_log_out) {
            callLogOutApi();
        }
        if (id == R.id.notification_badge) {
            startActivity(new Intent(this, NotificationActivity.class));
            CommonUtils.setScreenSlideAnimation(this);
        }

        return true;
    }

    /**
     * The action bar title is hidden because the layout's own toolbar_title TextView shows the
     * panel name instead.
     */
    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The drawer's user name and email come from the header view at index 0, so the navigation
     * view must already have its header inflated. Both fields show an empty string when the
     * preference is missing.
     */
    @Override
    public void getViewIds() {
        navigationView = findViewById(R.id.nav_view);
        drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        viewPager = findViewById(R.id.viewpagerhome);
        tabInProgress = findViewById(R.id.tabInProgress);
        tabCompleted = findViewById(R.id.tabCompleted);
        ivBrandImage = findViewById(R.id.ivBrandImage);
        welcomeTv = findViewById(R.id.welcomeTv);
        llMyCourses = findViewById(R.id.llMyCourses);
        rvAboutUs = findViewById(R.id.rvAboutUs);
        tvVersion = findViewById(R.id.tvVersion);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        View headerView = navigationView.getHeaderView(0);
        tvDrawerUserName = headerView.findViewById(R.id.tvDrawerUserName);
        tvDrawerUserEmail = headerView.findViewById(R.id.tvDrawerUserEmail);

        tvDrawerUserEmail.setText(MySharePreference.getInstance(context).getStringInPref("email_id", ""));
        tvDrawerUserName.setText(MySharePreference.getInstance(context).getStringInPref("name", ""));

        setDataInUI();
    }

    private void setDataInUI() {
        welcomeTv.setText(MySharePreference.getInstance(this).getStringInPref("name", ""));
        tvVersion.setText(getString(R.string.version)+" "+CommonUtils.getAppVersion(this));
    }

    /**
     * A pull shorter than 500 pixels does not start a refresh. The spinner is stopped right after
     * the request is issued, not when the answer arrives.
     */
    @Override
    public void setListeners() {
        mSwipeRefreshLayout.setDistanceToTriggerSync(500);
        mSwipeRefreshLayout.setSoundEffectsEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonUtils.isInternetConnected(MyCoursesActivity.this)) {
                    homeViewModel.callMyCoursesApi(getApiRequest(), context, false, true);
                }else{
                    // The offline message is looked up by key in the local resource table, and the
                    // string resource is used when that lookup returns null.
                    String noInternetMsg = AppDatabase.getAppDatabase(MyCoursesActivity.this).getScheduleActivitiesDAO()
                            .getResourceMessage("NoInternetConnection");
                    CommonUtils.showShortToast(MyCoursesActivity.this, noInternetMsg == null ? getString(R.string.please_check_internet_connection) : noInternetMsg);
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // Both tabs are routed to onClick below, which moves the pager; the page-change listener
        // then recolours the tabs.
        tabInProgress.setOnClickListener(this);
        tabCompleted.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to status 3 (In Progress highlighted) and every other page maps to
                // status 0 (Completed highlighted).
                if (position == 0) {
                    setStatus(3);
                } else {
                    setStatus(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is enabled only while the pager is idle, so a horizontal swipe
                // between pages cannot also start a refresh.
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
    }

    private void enableDisableSwipeRefresh(boolean enable) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(enable);
        }
    }

    /**
     * A tab tap only changes the pager page; when the page actually changes, onPageSelected
     * recolours the tabs, so tab colours and the current page stay in step.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabCompleted:
                viewPager.setCurrentItem(1);
                break;

            case R.id.tabInProgress:
                viewPager.setCurrentItem(0);
                break;
        }
    }


    /**
     * Setup Tab and viewpager
     */
    private void setupViewPager() {

        // The fragment instances are kept in fields because onMessageEvent calls them directly.
        // With two pages, an offscreen limit of 2 keeps the other page's fragment from having its
        // view destroyed while the first page shows.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        inProgressCoursesFragment = new InProgressCoursesFragment();
        completedCoursesFragment = new CompletedCoursesFragment();

        // Add fragments
        adapter.addFragment(inProgressCoursesFragment, "In Progress");
        adapter.addFragment(completedCoursesFragment, "Completed");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Only the codes 0 and 3 are recognised: 3 highlights In Progress and 0 highlights Completed.
     * Any other value leaves both tabs unchanged.
     */
    private void setStatus(int status) {
        switch (status) {
            case 0:
                tabInProgress.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tabCompleted.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tabInProgress.setTextColor(getResources().getColor(R.color.colorViewLine));
                tabCompleted.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case 3:
                tabInProgress.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tabCompleted.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tabInProgress.setTextColor(getResources().getColor(R.color.colorWhite));
                tabCompleted.setTextColor(getResources().getColor(R.color.colorViewLine));
                break;
        }

    }

    private void callLogOutApi() {
        ObserverCallBack<GenericApiResponse> observerCallback = new ObserverCallBack<>(this);
        observerCallback.setLoading(true);
        observerCallback.setListener(this);
        observerCallback.setRequestTag(ApiConstants.WebApiTags.LOG_OUT);
        WebServiceCallHelper.callLogoutApi(observerCallback);
    }

    private void callBrandingApi() {
        ObserverCallBack<GenericApiResponse> observerCallback = new ObserverCallBack<>(this);
        observerCallback.setLoading(true);
        observerCallback.setListener(this);
        observerCallback.setRequestTag(ApiConstants.WebApiTags.BRANDING);
        WebServiceCallHelper.callBrandingApi(observerCallback);
    }

    private void callNotificationUnreadCountApi() {
        WebServiceCallHelper.callNotificationUnreadCountApi(this,this);
    }

    /**
     * The reading-time flag is lowered before the null check, so even a null answer to that
     * request allows the next onCreate to retry. Logout, unread count and branding act only on
     * status 1, while mobile config and reading time require an isError of "N". The registration
     * answer is passed on whatever its status.
     */
    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object requestObj, Object extra) {
        super.onSuccess(response, requestTag, requestObj, extra);
        if (requestTag == ApiConstants.WebApiTags.BOOK_READING_TIME_API_CONNECTIVITY) {
            MySharePreference.getInstance(this).setBooleanInPref("pref_for_book_reading", false);
        }
        if (response == null) {
            String somethingWentWrong = AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO()
                    .getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context, somethingWentWrong == null ? getString(R.string.alert_server_error_occured) : somethingWentWrong);
        } else {
            // Logout clears the chat session and every preference, then starts the login screen
            // with NEW_TASK and CLEAR_TASK, which removes all activities from the task, so Back
            // cannot return to this screen.
            if (response.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.LOG_OUT) {
                ApplozicRegistrationRepository.getInstance(context).logoutFromApplozic();
                MySharePreference.clearAllPreference(context);

                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                CommonUtils.setScreenSlideBackAnimation(this);
                finish();
            } else if (response.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.NOTIFICATION_UNREAD_COUNT) {
                NotificationCountModel countModel = (NotificationCountModel) response.getData();
                // Redrawing the menu makes onCreateOptionsMenu read the new notiCount and store it
                // in notification_count.
                notiCount = countModel.getNotificationCount();
                invalidateOptionsMenu();
            } else if (response.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.BRANDING) {
                BrandingModel model = (BrandingModel) response.getData();
                // A missing logo is saved as an empty string rather than kept from an earlier run,
                // and setBrandingImage then re-reads that preference.
                if (model.getLogo() != null) {
                    MySharePreference.getInstance(context).setStringInPref("branding_image", model.getLogo());
                } else {
                    MySharePreference.getInstance(context).setStringInPref("branding_image", "");
                }
                CommonUtils.setBrandingImage(ivBrandImage, context);
            } else if (requestTag == ApiConstants.WebApiTags.MOBILE_CONFIGURATION_API && response.getIsError().equalsIgnoreCase("N") && response.getData() != null) {
                // Each recognised resource key is copied into its own preference key and unknown
                // keys are skipped. If a key appears twice, the later entry overwrites the earlier
                // one.
                List<MobileConfigResponseModel> list = (List<MobileConfigResponseModel>) response.getData();
                for (MobileConfigResponseModel mobileConfigResponseModel : list) {
                    switch (mobileConfigResponseModel.getResourceKey()) {
                        case "EBookDownloadURL":
                            MySharePreference.getInstance(context).setStringInPref("pref_ebook_download_url", mobileConfigResponseModel.getValue());
                            break;
                        case "StartLearning":
                            MySharePreference.getInstance(context).setStringInPref("pref_start_learning_url", mobileConfigResponseModel.getValue());
                            break;
                        case "AlliedServices":
                            MySharePreference.getInstance(context).setStringInPref("pref_allied_services_url", mobileConfigResponseModel.getValue());
                            break;
                        case "StudentQuiz":
                            MySharePreference.getInstance(context).setStringInPref("pref_stu_quiz_url", mobileConfigResponseModel.getValue());
                            break;
                        case "StudentError":
                            MySharePreference.getInstance(context).setStringInPref("student_web_error", mobileConfigResponseModel.getValue());
                            break;
                        case "BOOK_READING_INTERVAL_TIME":
                            MySharePreference.getInstance(context).setStringInPref("pref_book_reading_interval_time", mobileConfigResponseModel.getValue());
                            break;
                        case "JOB_SCHEDULER_INTERVAL_TIME":
                            MySharePreference.getInstance(context).setStringInPref("pref_job_scheduler_interval_time", mobileConfigResponseModel.getValue());
                            break;
                        case "StudentSessionExpiration":
                            MySharePreference.getInstance(context).setStringInPref("student_session_expiration", mobileConfigResponseModel.getValue());
                            break;
                        case "BUID":
                            MySharePreference.getInstance(context).setStringInPref("pref_build_value", mobileConfigResponseModel.getValue());
                            break;
                        case "OrgId":
                            MySharePreference.getInstance(context).setStringInPref("pref_orgid_value", mobileConfigResponseModel.getValue());
                            break;
                        default:
                            break;
                    }
                }
            } else if(requestTag == ApiConstants.WebApiTags.USER_REGISTER_API){
                setUserEbookAccess(response);
            } else if(requestTag == ApiConstants.WebApiTags.BOOK_READING_TIME_API_CONNECTIVITY && response.getIsError().equalsIgnoreCase("N")){
                try {
                    // Only a successful upload deletes the stored rows; after an error they stay
                    // in the table for the next attempt.
                    AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO().deleteAllBooksReadingTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every failed request shows the error text in an alert. Only the reading-time request also
     * lowers its in-flight flag here, mirroring the first step of onSuccess.
     */
    @Override
    public void onError(String error, Throwable throwable, int requestTag, Object requestObj, Object extra) {
        CommonUtils.showWebApiErrorAlert(context, error);

        if(requestTag == ApiConstants.WebApiTags.BOOK_READING_TIME_API_CONNECTIVITY){
            MySharePreference.getInstance(this).setBooleanInPref("pref_for_book_reading",false);
        }
    }

    /**
     * Returning true lets the navigation view mark the tapped item as checked. Logout does not
     * switch panels, so setSelectionVisibility moves the check back to the panel still on screen.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()){
            case R.id.nav_log_out:
                setSelectionVisibility();
                callLogOutApi();
                break;
            case R.id.nav_about_us:
                setLayoutVisibility(false);
                break;
            case R.id.nav_my_courses:
                setLayoutVisibility(true);
                break;
            default:
                break;
        }

        // This local drawer shadows the field and refers to the same view by id; the drawer is
        // closed for every item, including logout.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * The check is posted to the view's queue so it runs after the navigation view has checked the
     * tapped logout item, and therefore wins over it.
     */
    private void setSelectionVisibility() {

        if(rvAboutUs.getVisibility() == View.VISIBLE){
            navigationView.post(new Runnable() {
                @Override
                public void run() {
                    navigationView.setCheckedItem(R.id.nav_about_us);
                }
            });

        }else{
            navigationView.post(new Runnable() {
                @Override
                public void run() {
                    navigationView.setCheckedItem(R.id.nav_my_courses);
                }
            });
        }
    }

    /**
     * Device id and user name are read from preferences and fall back to empty strings. The OS
     * version is the numeric SDK level as text, so for example SDK 28 is sent as "28".
     */
    private StudentRegistrationApi getRegistrationRequest() {
        StudentRegistrationApi api = new StudentRegistrationApi();
        int yourOSVersion = android.os.Build.VERSION.SDK_INT;

        String android_id = MySharePreference.getInstance(this).getStringInPref("android_device_id","");
        String userName = MySharePreference.getInstance(this).getStringInPref("user_name","");
        api.setAppId("student");
        api.setAppVersion(CommonUtils.getAppVersion(context));
        api.setDeviceId(android_id);
        api.setDeviceOS("android");
        api.setDeviceModel(CommonUtils.getDeviceName());
        api.setDeviceOSVersion(String.valueOf(yourOSVersion));
        api.setStudentId(userName);
        return api;
    }

    /**
     * DeviceRegistered is stored as-is and then branched on case-insensitively. "D" deletes
     * everything under the app's files directory and all stored e-books and keeps the server
     * message; "N" keeps only the message; "Y" stores the two key values and clears the message;
     * any other value is stored with no further action. An error answer, or one without that
     * field, clears both the status and the message.
     */
    private void setUserEbookAccess(GenericApiResponse response){

        if(response.getIsError().equalsIgnoreCase("N") && response.getDeviceRegistered()!=null){
            MySharePreference.getInstance(context).setStringInPref("ebook_access_status",response.getDeviceRegistered());

            if(response.getDeviceRegistered().equalsIgnoreCase("D")){
                CommonUtils.deleteRecursive(context.getFilesDir());
                downloadsViewModel.deleteAllEBooks();

                MySharePreference.getInstance(context).setStringInPref("ebook_error_message",response.getRegistrationMessage());

            }else if(response.getDeviceRegistered().equalsIgnoreCase("N")){
                MySharePreference.getInstance(context).setStringInPref("ebook_error_message",response.getRegistrationMessage());

            }else if(response.getDeviceRegistered().equalsIgnoreCase("Y")){
                MySharePreference.getInstance(context).setStringInPref("unique_decryp_key",response.getUniqueKey());
                MySharePreference.getInstance(context).setStringInPref("decryption_four_key",response.getIvKey());

                MySharePreference.getInstance(context).setStringInPref("ebook_error_message","");
            }
        }else{
            MySharePreference.getInstance(context).setStringInPref("ebook_access_status","");
            MySharePreference.getInstance(context).setStringInPref("ebook_error_message","");
        }
    }

    /**
     * Handles the local notification-count broadcast. A stored count is shown without a network
     * call; only an empty one triggers the unread-count request. Since onCreateOptionsMenu writes
     * that same key, a count that has been shown once is reused here.
     */
    private BroadcastReceiver broadcastReceiverForNotiCount = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String notiCount = MySharePreference.getInstance(context).getStringInPref("notification_count", "");
                if(!TextUtils.isEmpty(notiCount)){
                    // The local notiCount shadows the field, so the activity's field is assigned
                    // through MyCoursesActivity.this.
                    MyCoursesActivity.this.notiCount = notiCount;
                    invalidateOptionsMenu();
                }else{
                    callNotificationUnreadCountApi();
                }
            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }

        }
    };

    /**
     * Registered in onStart and removed only in onDestroy, so download status is still received
     * while the screen is stopped. Of the recognised values, only "0" produces something visible;
     * "1" is ignored and "progress" is only logged.
     */
    private BroadcastReceiver broadcastDownloadingStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("message");
            switch (status){
                case "1":
                    //Download complete
                    break;
                case "0":
                    //Download error
                    EBookResponseModel selectedEBook = intent.getParcelableExtra("data");
                    if(selectedEBook != null && selectedEBook.getBookTitle() != null){
                        String downloadBookError = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO()
                                .getResourceMessage("DownloadBookError");
                        if(downloadBookError != null){
                            // The book title replaces the %1$s placeholder in the stored message.
                            // With no stored message, the string resource is formatted with the
                            // title instead.
                            downloadBookError = downloadBookError.replace("%1$s",selectedEBook.getBookTitle());
                        }
                        CommonUtils.showShortToast(MyCoursesActivity.this, downloadBookError == null ? getString(R.string.download_error_msg, selectedEBook.getBookTitle()) : downloadBookError);
                    }
                    break;
                case "progress":
                    //Download progress
                    int progress = intent.getIntExtra("data",0);
                    Log.d("dwonloadingProgress","" + progress);
                    break;
            }
        }
    };
}
