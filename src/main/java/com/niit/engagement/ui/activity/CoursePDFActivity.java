/*
 * Lists a course's e-books on three pager pages (All, Pending, Downloaded) once the server
 * confirms this device may open them, and counts how long the user reads a book. onCreate reads
 * the course codes from the intent, sends the validation request, builds the pager and sends one
 * click-stream event for each page shown. The validation reply either wipes stored files and
 * books, closes the screen, or saves the key pair and requests the book list, whose reply is
 * merged with stored download state and saved through DownloadsViewModel. Reading time comes from
 * one CountDownTimer: its ticks are added to the stored duration for the current book, uploaded,
 * and the stored rows deleted once the server accepts them. App-wide lifecycle events pause and
 * resume that timer, and a Messenger handler logs what MyJobService sends back.
 */
package com.niit.engagement.ui.activity;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.ColorRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.niit.engagement.MyJobService;
import com.niit.engagement.R;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.adapter.ViewPagerAdapter;
import com.niit.engagement.ui.downloadutils.DownloadsViewModel;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.fragment.AllDownloadFragment;
import com.niit.engagement.ui.fragment.DownloadFragment;
import com.niit.engagement.ui.fragment.DownloadedFragment;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engagement.ui.model.BookListRequest;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.EBookClickStreamRequestModel;
import com.niit.engagement.ui.model.EbookApiEvent;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.NotificationCountModel;
import com.niit.engagement.ui.model.ValidateStudentApiRequest;
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.AppConstants;
import com.niit.engagement.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Observes the whole process lifecycle, not only its own, so the reading timer follows the app
 * going to background and foreground; onClick, onSuccess and onError override BaseActivity methods
 * and receive tab clicks and API replies.
 */
public class CoursePDFActivity extends BaseActivity
        implements LifecycleObserver {

    private Context context;
    private Toolbar toolbar;
    private HomeViewModel homeViewModel;
    /**
     * tabCompleted drives page 0 ("All"), tabCurrent page 1 ("Pending") and tabUpcoming page 2
     * ("Downloaded"); the labels are set in setupViewPager and the mapping lives in onClick and
     * setStatus.
     */
    private TextView toolbarTitle, tabCurrent, tabUpcoming, tabCompleted;
    private ViewPager viewPager;
    /**
     * Course keys start empty so that requests and the fragment bundle carry "" rather than null
     * when the intent extra lacks a field.
     */
    private String semCode = "", regCode = "", courseName = "",
            prgmName = "", batchCode = "", centerCode = "", deliveryMode = "";
    private CountDownTimer countDownTimer;
    /**
     * Length in milliseconds of one timer period: 180000 (3 minutes) by default, replaced by
     * setBookReadingTime. The timer copies this value when it is built, so it must be set before
     * setupCountDownTimer runs.
     */
    private int COUNT_DOWN_TIME = 1000 * 60 * 3;
    /**
     * Seconds counted in the current period, one per onTick at the 1000 ms interval; reset to 0 on
     * start, stop and finish.
     */
    private long totalClockTick = 0;
    /**
     * Book being timed; while it is null a finished period saves nothing and the timer is not
     * restarted. Changed only through startCountDown and stopCountDown.
     */
    private BookTrackTime bookTrackTime;

    /**
     * onStart puts the Messenger for MyJobService under this key.
     */
    public static final String MESSENGER_INTENT_KEY = "com.niit.engagetc.MESSENGER_INTENT_KEY";
    public static final String WORK_DURATION_KEY = "com.niit.engagetc.WORK_DURATION_KEY";

    private String TAG = CoursePDFActivity.class.getSimpleName();

    /**
     * Values of Message.what read by IncomingMessageHandler: COLOR_START queues UNCOLOR_START
     * after 1 s and COLOR_STOP queues UNCOLOR_STOP after 2 s.
     */
    public static final int MSG_UNCOLOR_START = 0;
    public static final int MSG_UNCOLOR_STOP = 1;
    public static final int MSG_COLOR_START = 2;
    public static final int MSG_COLOR_STOP = 3;

    private DownloadsViewModel downloadsViewModel;
    /**
     * Last unread notification count as text; empty or "0" hides the toolbar badge.
     */
    private String notiCount = "";


    //handling message handler
    private IncomingMessageHandler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters: the interval must be read before the timer is built,
        // the intent codes before the validation request and the fragment bundle, and the views
        // before listeners, toolbar and pager are set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pdf);
        context = this;
        mHandler = new IncomingMessageHandler(this);
        // Gives process-wide ON_RESUME and ON_PAUSE to onMoveToForeground and onMoveToBackground;
        // onDestroy removes it again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        setBookReadingTime();
        setupCountDownTimer();
        // Set false here and back to true in checkForApiCall and in the e-book list reply.
        MySharePreference.getInstance(context).setBooleanInPref("pref_for_ebook_error", false);
        downloadsViewModel = ViewModelProviders.of(this).get(DownloadsViewModel.class);
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        getDataFromExtras();
        getViewIds();
        callValidationApi();
        setListeners();
        initToolBar();
        setupViewPager();
        // The page listener is added after the pager is on page 0, so no onPageSelected arrives
        // for the first page; this call colors the first tab and sends its "ebookListAll" event.
        setStatus(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reached by a swipe or by a tab click through onClick; recolors the tabs and
                // sends that page's click-stream event.
                setStatus(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        checkForApiCall();
    }

    /**
     * The preference holds the period in seconds as text: "120" becomes 120000 ms. An empty or
     * non-numeric value throws NumberFormatException, which is caught, and zero or negative values
     * are ignored; both keep the default.
     */
    private void setBookReadingTime() {
        String bookReadingTime = MySharePreference.getInstance(context).getStringInPref("pref_book_reading_interval_time", "");
        if (bookReadingTime != null) {
            try {
                int time = Integer.parseInt(bookReadingTime);
                if (time > 0) {
                    time = time * 1000;
                    COUNT_DOWN_TIME = time;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onMoveToForeground() {
        if (bookTrackTime != null) {
            startCountDown(bookTrackTime);
        }
        Log.e("APP RETURNED1", "From Background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onMoveToBackground() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (bookTrackTime != null) {
                // Reading the stored row keeps the duration cumulative: stored 300 plus 45 ticks
                // saves 345 instead of replacing the total with 45.
                BookTrackTime bookTrack = homeViewModel.getBookReadingTimeById(bookTrackTime.getBookId());
                if (bookTrack != null) {
                    bookTrackTime.setBookDuration(bookTrack.getBookDuration() + totalClockTick);
                } else {
                    bookTrackTime.setBookDuration(totalClockTick);
                }
                homeViewModel.saveBookReadingTime(bookTrackTime);
                checkForBookReadingTimeApi();
            }

        }
        Log.e("APP GONE1", "In Background");
    }

    private void setupCountDownTimer() {
        // Ticks once a second for COUNT_DOWN_TIME. onFinish credits the whole period in seconds
        // (180 by default) rather than the tick count, then restarts, so time accrues one period
        // at a time while a book stays open.
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                totalClockTick = totalClockTick + 1;
            }

            @Override
            public void onFinish() {
                totalClockTick = 0;
                if (bookTrackTime != null) {
                    BookTrackTime bookTrack = homeViewModel.getBookReadingTimeById(bookTrackTime.getBookId());
                    if (bookTrack != null) {
                        bookTrackTime.setBookDuration(bookTrack.getBookDuration() + (COUNT_DOWN_TIME / 1000));
                    } else {
                        bookTrackTime.setBookDuration((COUNT_DOWN_TIME / 1000));
                    }
                    homeViewModel.saveBookReadingTime(bookTrackTime);
                    // Without a connection the rows stay stored and keep growing until a later
                    // upload succeeds.
                    if (CommonUtils.isInternetConnected(context))
                        checkForBookReadingTimeApi();
                    // Starting again makes the timer run in a loop; it ends only through a cancel
                    // or when no book is set.
                    startCountDown(bookTrackTime);
                }
            }
        };
    }

    /// Book reading functionality code ////
    public void startCountDown(BookTrackTime bookTime) {
        // Switches to the given book and restarts the period from zero, scheduling the job through
        // CommonUtils each time. Ticks counted before the call are dropped, not saved;
        // stopCountDown is the method that saves them.
        this.bookTrackTime = bookTime;
        if (countDownTimer != null) {
            CommonUtils.scheduleJob(context);
            countDownTimer.cancel();
            totalClockTick = 0;
            countDownTimer.start();
        }
    }

    public void stopCountDown(BookTrackTime bookTime) {
        // Saves the ticks counted for the current book, as onMoveToBackground does, then resets
        // the count. The timer stays cancelled until startCountDown runs again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (bookTrackTime != null) {
                BookTrackTime bookTrack = homeViewModel.getBookReadingTimeById(bookTrackTime.getBookId());
                if (bookTrack != null) {
                    bookTrackTime.setBookDuration(bookTrack.getBookDuration() + totalClockTick);
                } else {
                    bookTrackTime.setBookDuration(totalClockTick);
                }
                homeViewModel.saveBookReadingTime(bookTrackTime);
                checkForBookReadingTimeApi();
            }
            totalClockTick = 0;
        }
        // Assigned only after the save so the counted time goes to the previous book; passing null
        // stops later periods from being credited.
        this.bookTrackTime = bookTime;
    }

    private void callNotificationUnreadCountApi() {
        WebServiceCallHelper.callNotificationUnreadCountApi(this, this);
    }

    private void checkForApiCall() {
        // Results of these view-model requests are not read in this class.
        homeViewModel.getCourseByRegCodeSumValue(regCode, semCode, centerCode);
        downloadsViewModel.getEBookCount(regCode, semCode);
        MySharePreference.getInstance(context).setBooleanInPref("pref_for_ebook_error", true);
    }

    private void callValidationApi() {
        // Builds the device check from stored ids and the course codes; the reply, tagged
        // CALL_VALIDATION_API, goes from onSuccess to setUserEbookAccess.
        ObserverCallBack<ValidateStudentApiRequest> observerCallBack = new ObserverCallBack<>(this);
        observerCallBack.setLoading(false);
        observerCallBack.setListener(this);
        String deviceId = MySharePreference.getInstance(this).getStringInPref("android_device_id", "");
        String stuId = MySharePreference.getInstance(this).getStringInPref("user_name", "");
        ValidateStudentApiRequest validateStudentApiRequest = new ValidateStudentApiRequest();
        validateStudentApiRequest.setDeviceId(deviceId);
        validateStudentApiRequest.setStudentId(stuId);
        validateStudentApiRequest.setDeliveryMode(deliveryMode);
        validateStudentApiRequest.setStudentName(MySharePreference.getInstance(context).getStringInPref("name", ""));
        validateStudentApiRequest.setBatchCode(batchCode);
        validateStudentApiRequest.setCenterCode(centerCode);
        validateStudentApiRequest.setCustomerID(MySharePreference.getInstance(this).getStringInPref("customer_id", ""));
        validateStudentApiRequest.setRegistrationCode(regCode);
        validateStudentApiRequest.setSemesterCode(semCode);
        observerCallBack.setRequestObj(validateStudentApiRequest);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.CALL_VALIDATION_API);
        observerCallBack.setDontNetworkCheck(true);
        WebServiceCallHelper.validationApi(observerCallBack, validateStudentApiRequest);
    }

    private void getDataFromExtras() {
        // Each field is replaced only when the course model supplies a non-null value; with no
        // "CourseData" extra every field stays "".
        MyCoursesModel courses = (MyCoursesModel) getIntent().getSerializableExtra("CourseData");
        if (courses != null) {
            if (courses.getCourseName() != null)
                courseName = courses.getCourseName();
            if (courses.getProgramName() != null)
                prgmName = courses.getProgramName();
            if (courses.getCurrentBatchCode() != null)
                batchCode = courses.getCurrentBatchCode();
            if (courses.getDeliveryMode() != null)
                deliveryMode = courses.getDeliveryMode();
            if (courses.getCurrentCenterCode() != null)
                centerCode = courses.getCurrentCenterCode();
            if (courses.getRegistrationNo() != null)
                regCode = courses.getRegistrationNo();
            if (courses.getSummaryValue() != null)
                semCode = courses.getSummaryValue();
        }


    }

    private void initToolBar() {
        // The built-in title is hidden because getViewIds writes the title into the toolbar's own
        // text view; the back arrow acts like the back button.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setStatus(int pos) {
        // pos is the pager index 0 to 2. The chosen tab gets a colorPrimary background with white
        // text and the other two get white backgrounds with colorViewLine text; other values
        // change nothing and send no event.
        switch (pos) {

            case 0:
                this.tabCurrent.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                this.tabUpcoming.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                this.tabCompleted.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                this.tabCurrent.setTextColor(getResources().getColor(R.color.colorViewLine));
                this.tabUpcoming.setTextColor(getResources().getColor(R.color.colorViewLine));
                this.tabCompleted.setTextColor(getResources().getColor(R.color.colorWhite));
                EBookClickStreamRequestModel requestModel = getClickStreamApiRequest("ebookListAll");
                homeViewModel.callClickStreamApiForEBook(requestModel, this);
                break;
            case 1:
                this.tabCurrent.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                this.tabUpcoming.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                this.tabCompleted.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                this.tabCurrent.setTextColor(getResources().getColor(R.color.colorWhite));
                this.tabUpcoming.setTextColor(getResources().getColor(R.color.colorViewLine));
                this.tabCompleted.setTextColor(getResources().getColor(R.color.colorViewLine));
                EBookClickStreamRequestModel requestModel1 = getClickStreamApiRequest("ebookListPending");
                homeViewModel.callClickStreamApiForEBook(requestModel1, this);
                break;
            case 2:
                this.tabCurrent.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                this.tabUpcoming.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                this.tabCompleted.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                this.tabCurrent.setTextColor(getResources().getColor(R.color.colorViewLine));
                this.tabUpcoming.setTextColor(getResources().getColor(R.color.colorWhite));
                this.tabCompleted.setTextColor(getResources().getColor(R.color.colorViewLine));
                EBookClickStreamRequestModel requestModel2 = getClickStreamApiRequest("ebookListDownloaded");
                homeViewModel.callClickStreamApiForEBook(requestModel2, this);
                break;
        }

    }


    private void setupViewPager() {
        // Page 0 is labeled on tabCompleted, page 1 on tabCurrent and page 2 on tabUpcoming,
        // matching the order of addFragment below.
        tabCompleted.setText("All");
        tabCurrent.setText("Pending");
        tabUpcoming.setText("Downloaded");

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        AllDownloadFragment allDownloadFragment = null;
        DownloadFragment downloadFragment = null;
        DownloadedFragment downloadedFragment = null;

        // One Bundle instance is given to all three fragments, so they read the same course keys.
        Bundle bundle = new Bundle();
        bundle.putString("reg_code", regCode);
        bundle.putString("sem_code", semCode);
        bundle.putString("course_name", courseName);
        bundle.putString("program_name", prgmName);
        bundle.putString("batch_code", batchCode);
        bundle.putString("delivery_mode", deliveryMode);

        allDownloadFragment = new AllDownloadFragment();
        allDownloadFragment.setArguments(bundle);

        downloadFragment = new DownloadFragment();
        downloadFragment.setArguments(bundle);

        downloadedFragment = new DownloadedFragment();
        downloadedFragment.setArguments(bundle);

        adapter.addFragment(allDownloadFragment, "All");
        adapter.addFragment(downloadFragment, "Pending");
        adapter.addFragment(downloadedFragment, "Downloaded");
        viewPager.setAdapter(adapter);
        // A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
        // alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void setListeners() {
        // All three tabs route to onClick in this activity.
        this.tabCurrent.setOnClickListener(this);
        this.tabUpcoming.setOnClickListener(this);
        this.tabCompleted.setOnClickListener(this);
    }

    @Override
    public void getViewIds() {
        viewPager = findViewById(R.id.viewpagerhome);
        tabCurrent = findViewById(R.id.tabCurrent);
        tabUpcoming = findViewById(R.id.tabUpcoming);
        tabCompleted = findViewById(R.id.tabCompleted);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.my_books));
    }

    @Override
    public void onClick(View view) {
        // Selecting the page already shown does not raise onPageSelected in ViewPager, so clicking
        // the active tab sends no click-stream event.
        switch (view.getId()) {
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

    private EBookClickStreamRequestModel getClickStreamApiRequest(String eventCode) {
        // Combines the page's event code with the course keys and the stored customer and student
        // ids.
        EBookClickStreamRequestModel requestModel = new EBookClickStreamRequestModel();
        requestModel.setEventCode(eventCode);
        requestModel.setSemesterCode(semCode);
        requestModel.setCustomerId(MySharePreference.getInstance(this).getStringInPref("customer_id", ""));
        requestModel.setCenterCode(centerCode);
        requestModel.setBatchCode(batchCode);
        requestModel.setStudentID(MySharePreference.getInstance(this).getStringInPref("user_name", ""));
        requestModel.setRegistrationCode(regCode);
        return requestModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        callNotificationUnreadCountApi();
        // Unregistering first keeps the receiver registered once across repeated resumes;
        // LocalBroadcastManager ignores removal of a receiver it does not hold.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverForNotiCount);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiverForNotiCount,
                new IntentFilter("action_notification_cont_from_fcm"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        /** Create an intent for the job service.*/
        Intent startServiceIntent = new Intent(CoursePDFActivity.this, MyJobService.class);

        /** Create a new Messenger for the communication back.*/
        Messenger messengerIncoming = new Messenger(mHandler);
        startServiceIntent.putExtra(MESSENGER_INTENT_KEY, messengerIncoming);
        startService(startServiceIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only stops counting; ticks since the last save are not stored here. The app's later
        // background and foreground no longer reach this closed screen.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Stops process lifecycle events from reaching this destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        try {
            if (broadcastReceiverForNotiCount != null)
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiverForNotiCount);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    @Override
    public void onSuccess(final GenericApiResponse response, int requestTag, Object requestObj, Object extra) {
        // A null response shows the "SomethingWentWrong" text from the local database, or the
        // built-in server error string if none is stored, and stops there. Otherwise the request
        // tag picks the branch; the unread-count branch also requires status 1.
        super.onSuccess(response, requestTag, requestObj, extra);
        if (response == null) {
            String msg = AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO()
                    .getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context, msg != null ? msg : getString(R.string.alert_server_error_occured));
            return;
        }

        if (requestTag == ApiConstants.WebApiTags.GET_EBOOK_API) {

            MySharePreference.getInstance(context).setBooleanInPref("pref_for_ebook_error", true);
            // An error flag other than "N", or no data, leaves stored books as they are.
            if (response.getIsError().equalsIgnoreCase("N") && response.getSmallData() != null) {

                List<EBookResponseModel> eBookResponseModelList = (List<EBookResponseModel>) response.getSmallData();

                if (eBookResponseModelList != null) {
                    // Numbering starts at 1 and follows the server's order: the third book gets 3.
                    int insertOrder = 1;

                    for (EBookResponseModel eBookResponseModel : eBookResponseModelList) {


                        EBookResponseModel eBookStoredModel;
                        // A stored row matched by registration, semester, book id and item code
                        // supplies its download status, size, URL and file path, so a refresh does
                        // not lose finished downloads; books not yet stored start as IDLE.
                        eBookStoredModel = AppDatabase.getAppDatabase(context).getMyDownloadDao().getDownloadedBook(eBookResponseModel.getRegCode(),
                                eBookResponseModel.getSemCode(), eBookResponseModel.getBookId(), eBookResponseModel.getItemCode());

                        if (eBookStoredModel != null) {
                            eBookResponseModel.setDownloadStatus(eBookStoredModel.getDownloadStatus());
                            eBookResponseModel.setDownloadedSize(eBookStoredModel.getDownloadedSize());
                            eBookResponseModel.setDownloadUrl(eBookStoredModel.getDownloadUrl());
                            eBookResponseModel.setDownloadedPDFFilePath(eBookStoredModel.getDownloadedPDFFilePath());
                        } else {
                            eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.IDLE);
                        }
                        eBookResponseModel.setInsertionOrder(insertOrder++);
                    }

                    // An empty list posts EbookApiEvent(true) and is still passed to
                    // saveEbookData.
                    if (eBookResponseModelList.size() == 0) {
                        EventBus.getDefault().post(new EbookApiEvent(true));
                    }
                    downloadsViewModel.saveEbookData(eBookResponseModelList);
                }
            }
        } else if (response.getStatus() == 1 && requestTag == ApiConstants.WebApiTags.NOTIFICATION_UNREAD_COUNT) {
            NotificationCountModel notificationCountModel = (NotificationCountModel) response.getData();
            // invalidateOptionsMenu rebuilds the menu, and onCreateOptionsMenu draws the badge
            // from notiCount.
            notiCount = notificationCountModel.getNotificationCount();
            invalidateOptionsMenu();
        } else if (requestTag == ApiConstants.WebApiTags.CALL_VALIDATION_API) {
            setUserEbookAccess(response);
        } else if (requestTag == ApiConstants.WebApiTags.BOOK_READING_TIME_API) {
            if (response.getIsError().equalsIgnoreCase("N")) {
                // Stored reading times are deleted only after the server reports no error, so a
                // failed upload is resent by the next call.
                homeViewModel.deleteAllBookReadingTime();
            }
        }

    }

    @Override
    public void onError(String msg, Throwable t, int requestTag, Object requestObj, Object extra) {
        CommonUtils.showWebApiErrorAlert(context, msg);
    }

    private void setUserEbookAccess(GenericApiResponse response) {
        // The access status is stored before acting on it. "D" deletes everything under the app's
        // internal files directory and all stored books, then closes; "N" only closes; "Y" stores
        // the key and IV, clears the stored error text and requests the book list. Any other value
        // does nothing more. An error flag other than "N" shows the message when present and
        // closes at once.
        if (response.getIsError().equalsIgnoreCase("N")) {
            MySharePreference.getInstance(context).setStringInPref("ebook_access_status", response.getDeviceRegistered());
            if (response.getDeviceRegistered().equalsIgnoreCase("D")) {
                //clear files and data from db
                CommonUtils.deleteRecursive(context.getFilesDir());
                downloadsViewModel.deleteAllEBooks();
                finishActivity(response);

            } else if (response.getDeviceRegistered().equalsIgnoreCase("N")) {
                finishActivity(response);
            } else if (response.getDeviceRegistered().equalsIgnoreCase("Y")) {
                //save decryption key
                MySharePreference.getInstance(context).setStringInPref("unique_decryp_key", response.getUniqueKey());
                MySharePreference.getInstance(context).setStringInPref("decryption_four_key", response.getIvKey());
                MySharePreference.getInstance(context).setStringInPref("ebook_error_message", "");
                callEBookListApi();
            }
        } else {
            if (response.getMessage() != null) {
                CommonUtils.showWebApiErrorAlert(context, response.getMessage());
            }
            finish();
        }
    }

    /**
     * Refreshes this course's books from the server; the reply comes to the 10033 branch of
     * onSuccess.
     */
    private void callEBookListApi() {
        BookListRequest bookListRequest = new BookListRequest();
        bookListRequest.setStudent_ID(MySharePreference.getInstance(context).getStringInPref("user_name", ""));
        bookListRequest.setCenterCode(centerCode);
        bookListRequest.setDevice_ID(MySharePreference.getInstance(context).getStringInPref("android_device_id", ""));
        bookListRequest.setRegistration_Cd(regCode);
        bookListRequest.setSemesterCode(semCode);
        bookListRequest.setDeliveryMode(deliveryMode);
        ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(this);
        observerCallBack.setLoading(false);
        observerCallBack.setListener(this);
        observerCallBack.setRequestObj(bookListRequest);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.GET_EBOOK_API);
        WebServiceCallHelper.getEBooksApi(observerCallBack, bookListRequest);
    }

    private void finishActivity(GenericApiResponse response) {
        // The screen closes only after the user taps OK; with no registration message nothing is
        // shown and it stays open. The message is also stored under "ebook_error_message", and the
        // negative button does nothing.
        if (response.getRegistrationMessage() != null) {
            //save into preferences as we have to show alert
            MySharePreference.getInstance(context).setStringInPref("ebook_error_message", response.getRegistrationMessage());
            CommonUtils.customAlertDialog(this, response.getRegistrationMessage(), getString(R.string.ok),
                    new AlertDialogClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            finish();

                        }

                        @Override
                        public void onNegativeButtonClick() {

                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The count is also stored for broadcastReceiverForNotiCount. Empty or "0" hides the
        // badge; "12" shows "12"; a count above AppConstants.UNREAD_COUNT_LIMIT shows "9999+";
        // non-numeric text parses to 0 and shows "0".
        getMenuInflater().inflate(R.menu.menu_home, menu);
        MenuItem alertMenuItem = menu.findItem(R.id.notification_badge);
        FrameLayout rootView = (FrameLayout) alertMenuItem.getActionView();
        AppCompatTextView tvNotificationCount = rootView.findViewById(R.id.tvNotificationCount);
        if (!TextUtils.isEmpty(notiCount)) {
            MySharePreference.getInstance(context).setStringInPref("notification_count", notiCount);
            if (!notiCount.equalsIgnoreCase("0")) {
                tvNotificationCount.setVisibility(View.VISIBLE);
                int count = 0;
                try {
                    count = Integer.parseInt(notiCount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                tvNotificationCount.setText(count > AppConstants.UNREAD_COUNT_LIMIT ? "9999+" : "" + count);
            } else {
                tvNotificationCount.setVisibility(View.GONE);
            }
        } else {
            tvNotificationCount.setVisibility(View.GONE);
        }

        // A custom action view does not trigger onOptionsItemSelected on its own, so its root view
        // forwards the click.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu.findItem(R.id.notification_badge));
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; only the badge item opens NotificationActivity.
        int id = item.getItemId();

        if (id == R.id.notification_badge) {

            startActivity(new Intent(this, NotificationActivity.class));
            CommonUtils.setScreenSlideAnimation(this);
        }

        return true;
    }

    // Sends the stored reading times to the server when there are any
    public void checkForBookReadingTimeApi() {
        // The count check keeps an empty list from being sent. Every stored book's time is sent,
        // not only the current book's, and the BOOK_READING_TIME_API tag leads the reply to the
        // branch in onSuccess that deletes the rows.
        if (AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO().getBookTrackCount() > 0) {
            List<BookTrackTime> bookTrackTimeList = AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO()
                    .getAllBooksReadingTime();
            ObserverCallBack observerCallBack = new ObserverCallBack<>(this);
            observerCallBack.setLoading(false);
            observerCallBack.setListener(this);
            observerCallBack.setRequestTag(ApiConstants.WebApiTags.BOOK_READING_TIME_API);
            WebServiceCallHelper.callBookReadingTimeApi(observerCallBack, bookTrackTimeList);
        }
    }

    /**
     * On a local broadcast it prefers the count stored in preferences and asks the server only
     * when none is stored; any exception is logged.
     */
    private BroadcastReceiver broadcastReceiverForNotiCount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String noti = MySharePreference.getInstance(context).getStringInPref("notification_count", "");
                if (!TextUtils.isEmpty(noti)) {
                    notiCount = noti;
                    invalidateOptionsMenu();
                } else {
                    callNotificationUnreadCountApi();
                }

            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }
        }
    };

    /**
     * Static with a weak reference so queued delayed messages do not hold the activity; once the
     * activity is collected, messages are dropped.
     */
    private static class IncomingMessageHandler extends Handler {

        /** Weak reference to the owning activity.*/
        private WeakReference<CoursePDFActivity> mActivity;

        /** Constructor with new owner*/
        IncomingMessageHandler(CoursePDFActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /** Handles messages sent back by the job service*/
        @Override
        public void handleMessage(Message message) {
            CoursePDFActivity parentActivity = mActivity.get();
            if (parentActivity == null) {
                // If we're null, we're being garbage collected
                return;
            }

            switch (message.what) {
                case MSG_UNCOLOR_START:
                    Log.e(parentActivity.TAG, " JOB SCHEDULER NON RECEIVED");
                    break;

                case MSG_UNCOLOR_STOP:
                    Log.e(parentActivity.TAG, " JOB SCHEDULER NON RECEIVED2");
                    break;

                case MSG_COLOR_START:
                    Log.e(parentActivity.TAG, " JOB SCHEDULER STARTED");
                    // The queued message returns to this same handler after 1 s and is only
                    // logged.
                    sendMessageDelayed(Message.obtain(this, MSG_UNCOLOR_START), 1000);
                    break;

                case MSG_COLOR_STOP:
                    Log.e(parentActivity.TAG, " JOB SCHEDULER STOPPED");
                    final Message updateMsg = obtainMessage(MSG_UNCOLOR_STOP);
                    sendMessageDelayed(updateMsg, 2000);
                    break;

            }
        }

        private int getColor(@ColorRes int id) {

            return mActivity.get().getResources().getColor(id);
        }
    }
}
