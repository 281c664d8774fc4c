/*
 * Shows the eBooks downloaded for one registration and semester, fed by DownloadsViewModel
 * LiveData into a RecyclerView through DownloadPdfAdapter. onViewCreated runs its steps in a fixed
 * order: read arguments, find views, build the adapter, observe the view model, start the timer.
 * allBooks is the list handed to the adapter and is refilled in place by the observer and by
 * EventBus handlers. A repeating 5-second timer refreshes the adapter while there is no internet.
 * Opening a book starts a BookTrackTime countdown on the host CoursePDFActivity, which the PDF
 * viewer result or the EPUB reader's close callback stops again.
 */
package com.niit.engagement.ui.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.folioreader.Config;
import com.folioreader.FolioReader;
import com.folioreader.util.AppUtil;
import com.niit.engagement.R;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.activity.CoursePDFActivity;
import com.niit.engagement.ui.adapter.DownloadPdfAdapter;
import com.niit.engagement.ui.downloadutils.DownloadsViewModel;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.interfaces.DownloadViewClick;
import com.niit.engagement.ui.interfaces.OpenBookClickListener;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.EbookApiEvent;
import com.niit.engagement.ui.model.HideDownloadProgressEvent;
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.AppConstants;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.PdfViewerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllDownloadFragment extends BaseFragment implements FolioReader.OnClosedListener {

    private TextView tvHeading, tvSemester, tvBatchCode, tvNoDataFound;
    private LinearLayout llTopHeaderCourse;
    private LinearLayout llNoItemFound;
    private RecyclerView rvDownloadList;
    private DownloadPdfAdapter pdfAdapter;
    private String regCode, batchCode, semCode, deliveryMode, courseName, prgmName;
    private FolioReader folioReader;
    /**
     * Restarts itself from onFinish, so it acts as a repeating 5-second check until onDestroy
     * cancels it.
     */
    private CountDownTimer adapterCountDownTimer;
    private String TAG = AllDownloadFragment.class.getSimpleName();

    @Override
    public void setListeners() {

    }

    private HomeViewModel homeViewModel;
    private DownloadsViewModel downloadsViewModel;

    /**
     * Positions from the adapter's click callbacks index this list, so it must stay in step with
     * what the adapter shows.
     */
    private List<EBookResponseModel> allBooks = new ArrayList<>();
    /**
     * Timer length in milliseconds: 5000 makes onFinish fire every 5 seconds.
     */
    private int COUNT_DOWN_TIME = 5000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers can run for as
        // long as the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes this fragment the reader's close listener, so onFolioReaderClosed can stop the
        // reading countdown.
        folioReader = FolioReader.get().setOnClosedListener(this);
        // The order matters. getViewIds puts prgmName, courseName and batchCode into the header,
        // so the arguments come first. setAdapter needs rvDownloadList from getViewIds. The
        // observer in setViewModel calls pdfAdapter, so the adapter must exist before it.
        getDataFromBundle();
        getViewIds(view);
        setAdapter();
        setViewModel();
        setupCountDownTimer();

    }

    private void setupCountDownTimer() {
        // The interval is 1000 ms, but onTick is empty; only onFinish does any work.
        adapterCountDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                if (!CommonUtils.isInternetConnected(getContext())) {

                    Log.e("Internet check", "All Download Fragment");

                    // When offline, the rows are refreshed with notifyAdapter(false), the same
                    // call used for every update after the first.
                    pdfAdapter.notifyAdapter(false);
                }
                // Restarting here turns the one-shot CountDownTimer into a loop.
                startCountDown();
            }
        };
        startCountDown();
    }

    private void startCountDown() {
        if (adapterCountDownTimer != null) {
            try {
                // Cancelling first means a timer that is already running is restarted from the
                // full 5 seconds instead of running twice.
                adapterCountDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapterCountDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, onFinish would keep restarting the timer and touching pdfAdapter after the
        // fragment is destroyed.
        if (adapterCountDownTimer != null) {
            adapterCountDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        try {
            // Releases the FolioReader instance configured in onViewCreated; any failure is only
            // logged.
            FolioReader.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideDownloadProgressEvent event) {
        try {
            // The adapter is refreshed only when the event reports that the API was called.
            if (event.isApiCalled()) {
                pdfAdapter.notifyAdapter(false);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EbookApiEvent event) {
        try {
            // Empties the list and shows the no-item layout whatever the list held before; a later
            // observer update can refill it.
            if (event.isApiCalled()) {
                allBooks.clear();
                pdfAdapter.notifyAdapter(false);
                llNoItemFound.setVisibility(View.VISIBLE);
                llTopHeaderCourse.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private void getDataFromBundle() {
        // getArguments must be non-null here. A missing key yields null, which flows into the
        // header texts, the view model query and the tracking records.
        regCode = getArguments().getString("reg_code");
        semCode = getArguments().getString("sem_code");
        courseName = getArguments().getString("course_name");
        prgmName = getArguments().getString("program_name");
        batchCode = getArguments().getString("batch_code");
        deliveryMode = getArguments().getString("delivery_mode");
    }

    private void setViewModel() {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        downloadsViewModel = ViewModelProviders.of(this).get(DownloadsViewModel.class);
        // Keyed by regCode and semCode and tied to the view's lifecycle, so updates stop when the
        // view is destroyed.
        downloadsViewModel.getAllDownloads(regCode, semCode).observe(getViewLifecycleOwner(), new Observer<List<EBookResponseModel>>() {
            @Override
            public void onChanged(@Nullable List<EBookResponseModel> eBookResponseModels) {
                // The size is taken before the refill. If the list was empty before,
                // notifyAdapter(true) is used; otherwise false. For example, 0 books then 3 gives
                // true, and a later update from 3 gives false. A list emptied by EbookApiEvent
                // also gives true again.
                int size = allBooks.size();
                allBooks.clear();
                allBooks.addAll(eBookResponseModels);
                if (!allBooks.isEmpty()) {
                    llNoItemFound.setVisibility(View.GONE);
                    llTopHeaderCourse.setVisibility(View.VISIBLE);
                } else {
                    // An empty list switches to the no-item layout only when pref_for_ebook_error
                    // is set; otherwise the visibilities are left as they were.
                    if (MySharePreference.getInstance(getContext())
                            .getBooleanInPref("pref_for_ebook_error", false)) {
                        llNoItemFound.setVisibility(View.VISIBLE);
                        llTopHeaderCourse.setVisibility(View.GONE);
                    }
                }
                if (size == 0) {
                    pdfAdapter.notifyAdapter(true);
                } else {
                    pdfAdapter.notifyAdapter(false);
                }
            }
        });
    }


    private void setAdapter() {
        // Item clicks request book details for the book at that position; open clicks go to
        // openEbookInReader.
        pdfAdapter = new DownloadPdfAdapter(getContext(), batchCode, allBooks, new DownloadViewClick() {
            @Override
            public void onItemClick(int position) {
                downloadsViewModel.getBookDetailApi(allBooks.get(position), batchCode, deliveryMode, getContext());
            }
        }, new OpenBookClickListener() {
            @Override
            public void openBookClick(int position, int type) {
                openEbookInReader(position, type);
            }

        });
        rvDownloadList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDownloadList.setAdapter(pdfAdapter);
    }


    private void openEbookInReader(int position, int type) {
        try {
            // Type 1 opens the PDF viewer activity, type 2 opens FolioReader; any other type does
            // nothing.
            switch (type) {
                case 1:
                    // Tracking starts on the host activity before the viewer opens. The cast
                    // requires the host to be CoursePDFActivity; otherwise the exception is caught
                    // and logged below.
                    BookTrackTime mBookTrackTimeModel = getBookTrackTimeModel(position);
                    ((CoursePDFActivity) getActivity()).startCountDown(mBookTrackTimeModel);

                    Intent pdfViewIntent = new Intent(getContext(), PdfViewerUtils.class);
                    pdfViewIntent.putExtra("book_detail",
                            allBooks.get(position));
                    pdfViewIntent.putExtra("batch_Code", batchCode);
                    // This request code is what onActivityResult checks before stopping the
                    // countdown.
                    startActivityForResult(pdfViewIntent, AppConstants.PDF_VIEWER_ACTIVITY);
                    break;
                case 2:
                    // The saved reader config is reused, or a default one is created. It is then
                    // forced to vertical scrolling, the primary theme colour and no text-to-speech
                    // before it is applied.
                    Config config = AppUtil.getSavedConfig(getContext());
                    if (config == null) {
                        config = new Config();
                    }
                    config.setAllowedDirection(Config.AllowedDirection.ONLY_VERTICAL);
                    config.setThemeColorRes(R.color.colorPrimary);
                    config.setShowTts(false);
                    folioReader.setConfig(config, true);

                    // The reader opens the book's downloaded file path together with the student
                    // id and name from preferences, which are empty strings when unset.
                    String filePath = allBooks.get(position).getDownloadedPDFFilePath();

                    BookTrackTime epubBookTrackTimeModel = getBookTrackTimeModel(position);
                    ((CoursePDFActivity) getActivity()).startCountDown(epubBookTrackTimeModel);
                    String studentId = MySharePreference.getInstance(getContext()).getStringInPref("user_name", "");
                    String studentName = MySharePreference.getInstance(getContext()).getStringInPref("name", "");
                    folioReader.openBook(filePath, studentId, studentName);
                    break;
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * Builds one tracking record from the fragment arguments, the book at the given position,
     * stored preferences and the device name. The date is the current time in epoch milliseconds
     * as a decimal string.
     */
    private BookTrackTime getBookTrackTimeModel(int position) {
        BookTrackTime mBookTrackTimeModel = new BookTrackTime();
        mBookTrackTimeModel.setBatchCode(batchCode);
        mBookTrackTimeModel.setRegistrationCode(regCode);
        mBookTrackTimeModel.setBookId(allBooks.get(position).getBookId());
        mBookTrackTimeModel.setBookType(allBooks.get(position).getBookType());
        mBookTrackTimeModel.setDate(System.currentTimeMillis() + "");
        mBookTrackTimeModel.setDeviceID(
                MySharePreference.getInstance(getContext()).getStringInPref("android_device_id", ""));
        mBookTrackTimeModel.setDeviceName(CommonUtils.getDeviceName());
        mBookTrackTimeModel.setStudentID(
                MySharePreference.getInstance(getContext()).getStringInPref("user_name", ""));
        mBookTrackTimeModel.setStudentName(
                MySharePreference.getInstance(getContext()).getStringInPref("name", ""));
        return mBookTrackTimeModel;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getViewIds(View view) {
        llTopHeaderCourse = view.findViewById(R.id.llTopHeaderCourse);
        tvHeading = view.findViewById(R.id.tvHeading);
        tvSemester = view.findViewById(R.id.tvSemester);
        tvBatchCode = view.findViewById(R.id.tvBatchCode);
        tvNoDataFound = view.findViewById(R.id.tvNoDataFound);
        rvDownloadList = view.findViewById(R.id.rvDownloadList);
        llNoItemFound = view.findViewById(R.id.llNoItemFound);

        tvHeading.setText(prgmName);
        tvSemester.setText(courseName);
        tvBatchCode.setText(batchCode);
        setSpannableText();
    }

    private void setSpannableText() {
        // The message comes from the database under the key NoEbookFoundMessage, with a string
        // resource as the fallback when the key is absent.
        String ebookNotFoundMessage = AppDatabase.getAppDatabase(getContext())
                .getScheduleActivitiesDAO()
                .getResourceMessage("NoEbookFoundMessage");
        if (ebookNotFoundMessage == null) {
            ebookNotFoundMessage = getString(R.string.we_could_not_find_any_ebook_for_you);
        }
        String subString = "eBook";
        // indexOf is case-sensitive and finds only the first match. For "No eBook here", start is
        // 3 and end is 3 + 5 = 8.
        int start = ebookNotFoundMessage.indexOf(subString);
        int end = start + subString.length();
        SpannableString wordtoSpan = new SpannableString(ebookNotFoundMessage);
        // Enlarge the word only when the message contains it
        if (start >= 0) {
            // Draws the matched word at 1.5 times the surrounding text size.
            wordtoSpan.setSpan(new RelativeSizeSpan(1.5f), start, end, 0);
        }
        tvNoDataFound.setText(wordtoSpan);
    }

    /**
     * Ends the tracking countdown that openEbookInReader started for the EPUB reader.
     */
    @Override
    public void onFolioReaderClosed() {
        ((CoursePDFActivity) getActivity()).stopCountDown(null);

        Log.e("FOLIO READER CLOSED", "TEST");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the PDF viewer stops the countdown; any other result leaves
        // it running.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.PDF_VIEWER_ACTIVITY) {
            ((CoursePDFActivity) getActivity()).stopCountDown(null);
        }
    }
}
