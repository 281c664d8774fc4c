/*
 * Shows the pending e-books for the registration and semester codes passed in the fragment
 * arguments. onViewCreated reads the arguments, binds the views and header text, builds an adapter
 * over pendingBooks, and then observes the view model's LiveData. Each LiveData update refills
 * that list and switches between the header and the empty-state panel. EventBus events handled on
 * the main thread either refresh the adapter or force the empty state. A timer that repeats every
 * five seconds refreshes the adapter whenever there is no internet connection. Tapping a row asks
 * DownloadsViewModel to fetch that book's details.
 */
package com.niit.engagement.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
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

import com.niit.engagement.R;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.adapter.DownloadPdfAdapter;
import com.niit.engagement.ui.downloadutils.DownloadsViewModel;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.interfaces.DownloadViewClick;
import com.niit.engagement.ui.interfaces.OpenBookClickListener;
import com.niit.engagement.ui.model.EbookApiEvent;
import com.niit.engagement.ui.model.HideDownloadProgressEvent;
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This fragment is for showing pending books that are not downloaded.
 */
public class DownloadFragment extends BaseFragment {

    private String TAG = DownloadFragment.class.getSimpleName();
    private RecyclerView rvDownloadList;
    private HomeViewModel homeViewModel;
    /**
     * The adapter holds this same list, so the list is only cleared and refilled and never
     * reassigned; a new list would leave the adapter showing the old rows.
     */
    private List<EBookResponseModel> pendingBooks = new ArrayList<>();
    private DownloadPdfAdapter pdfAdapter;
    private LinearLayout llTopHeaderCourse;
    private TextView tvHeading, tvSemester, tvBatchCode, tvNoDataFound;
    private String regCode, semCode, courseName, prgmName, batchCode, deliveryMode;
    private DownloadsViewModel downloadsViewModel;
    private CountDownTimer adapterCountDownTimer;
    /**
     * The timer length is in milliseconds. With a 1000 ms tick it ticks about five times and then
     * fires onFinish, so the connectivity check runs roughly every 5 seconds.
     */
    private int COUNT_DOWN_TIME = 5000;
    private LinearLayout llNoItemFound;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers here and unregisters in onDestroy, so events can arrive before
        // onViewCreated builds the adapter and views; the handlers catch the exceptions this
        // causes.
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
        getDataFromBundle();
        getViewIds(view);
        setAdapter();
        // The order matters. The arguments feed the header in getViewIds, getViewIds supplies the
        // RecyclerView that setAdapter fills, and the observer in setViewModel calls pdfAdapter.
        setViewModel();
        setupCountDownTimer();
    }

    private void setupCountDownTimer() {
        // onTick does nothing. Each onFinish checks connectivity and restarts the timer, so it
        // loops until onDestroy cancels it.
        adapterCountDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!CommonUtils.isInternetConnected(getContext())) {
                    Log.e("Internet check", "Download Fragment");
                    pdfAdapter.notifyAdapter(false);
                }
                // The timer restarts whether or not the device is online, so the check keeps
                // repeating.
                startCountDown();
            }
        };
        startCountDown();
    }

    private void startCountDown() {
        if (adapterCountDownTimer != null) {
            try {
                // Cancelling first makes start() begin again from the full 5000 ms.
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
        if (adapterCountDownTimer != null) {
            adapterCountDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideDownloadProgressEvent event) {
        try {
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
            // This empties the list and shows the empty-state panel in place of the header,
            // whatever the observer last showed.
            if (event.isApiCalled()) {
                pendingBooks.clear();
                pdfAdapter.notifyAdapter(false);
                llNoItemFound.setVisibility(View.VISIBLE);
                llTopHeaderCourse.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * get data from bundle
     */
    private void getDataFromBundle() {
        // getArguments() must not be null. A missing key leaves its field null, which shows as
        // empty header text and is passed unchanged to the view model.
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

        // Using the view's lifecycle owner detaches the observer when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        downloadsViewModel.getPendingBooks(regCode, semCode).observe(getViewLifecycleOwner(), new Observer<List<EBookResponseModel>>() {
            @Override
            public void onChanged(@Nullable List<EBookResponseModel> eBookResponseModels) {
                pendingBooks.clear();
                pendingBooks.addAll(eBookResponseModels);

                if (!pendingBooks.isEmpty()) {
                    llNoItemFound.setVisibility(View.GONE);
                    llTopHeaderCourse.setVisibility(View.VISIBLE);
                } else if (MySharePreference.getInstance(getContext()).getBooleanInPref("pref_for_ebook_error", false)) {
                    llNoItemFound.setVisibility(View.VISIBLE);
                    llTopHeaderCourse.setVisibility(View.GONE);
                }
                pdfAdapter.notifyAdapter(false);
            }
        });
    }


    private void getDataFromDatabase() {
    }

    private void setAdapter() {
        pdfAdapter = new DownloadPdfAdapter(getContext(),
                batchCode, pendingBooks, new DownloadViewClick() {
            @Override
            public void onItemClick(int position) {
                // The row position indexes pendingBooks directly, so the adapter's positions must
                // match this list's order.
                downloadsViewModel.getBookDetailApi(pendingBooks.get(position), batchCode, deliveryMode, getContext());
            }
        }, new OpenBookClickListener() {
            @Override
            public void openBookClick(int position, int bookType) {
                openEbookInReader(position, bookType);
            }
        });

        rvDownloadList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDownloadList.setAdapter(pdfAdapter);
    }

    private void openEbookInReader(int position, int bookType) {
    }


    @Override
    public void onResume() {
        super.onResume();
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
        rvDownloadList = view.findViewById(R.id.rvDownloadList);
        tvNoDataFound = view.findViewById(R.id.tvNoDataFound);
        llNoItemFound = view.findViewById(R.id.llNoItemFound);


        tvHeading.setText(prgmName);
        tvSemester.setText(courseName);
        tvBatchCode.setText(batchCode);
        setSpannableText();
    }

    private void setSpannableText() {
        // A message stored in the database under NoEbookFoundMessage is used first, and the
        // bundled string is the fallback when none is stored.
        String noEbookFoundText = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("NoEbookFoundMessage");
        if (noEbookFoundText == null) {
            noEbookFoundText = getString(R.string.we_could_not_find_any_ebook_for_you);
        }
        // The first case-sensitive "eBook" is enlarged to 1.5 times the text size. For "No eBook
        // here", start is 3 and end is 8; if the word is absent, start is -1 and no span is set.
        int start = noEbookFoundText.indexOf("eBook");
        int end = start + "eBook".length();
        SpannableString spannableString = new SpannableString(noEbookFoundText);
        if (start >= 0) {
            spannableString.setSpan(new RelativeSizeSpan(1.5f), start, end, 0);  // set size
        }
        tvNoDataFound.setText(spannableString);
    }
}
