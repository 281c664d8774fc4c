/*
 * Lists the downloaded e-books and opens them: type 1 books in a PDF viewer activity started for a
 * result, and type 2 books in FolioReader. Setup runs in a fixed order: arguments, then views and
 * header, then an adapter over completedBooks, then a LiveData observer. The observer refills that
 * list and switches between the header and the empty state. Before a book opens, a BookTrackTime
 * record is built and passed to the host CoursePDFActivity's startCountDown. The count stops when
 * FolioReader reports closing or when the PDF viewer returns RESULT_OK. An EbookApiEvent empties
 * the list and shows the empty state.
 */
package com.niit.engagement.ui.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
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
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.AppConstants;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.PdfViewerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This fragment is for showing completed books that are downloaded.
 */
public class DownloadedFragment extends BaseFragment implements FolioReader.OnClosedListener {

    private String TAG = DownloadedFragment.class.getSimpleName();
    private RecyclerView rvDownloadList;
    private HomeViewModel homeViewModel;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never reassigned.
     */
    private List<EBookResponseModel> completedBooks = new ArrayList<>();
    private DownloadPdfAdapter pdfAdapter;
    private LinearLayout llTopHeaderCourse;
    private TextView tvHeading, tvSemester, tvBatchCode, tvNoDataFound;
    private String regCode, semCode, courseName, prgmName, batchCode;
    private DownloadsViewModel downloadsViewModel;
    /**
     * The FolioReader instance from onViewCreated, with this fragment registered as its close
     * listener; it is used only for type 2 books.
     */
    private FolioReader folioReader;
    private LinearLayout llNoItemFound;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister call in onDestroy. Events that arrive before
        // the views exist throw, and the handler catches this.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            // Clears FolioReader's shared state as the fragment is destroyed; any exception is
            // printed instead of interrupting destruction.
            FolioReader.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before any book opens so that onFolioReaderClosed can stop the reading
        // count.
        folioReader = FolioReader.get().setOnClosedListener(this);
        getDataFromBundle();
        getViewIds(view);
        setAdapter();
        setViewModel();
    }

    /**
     * get data from bundle
     */
    private void getDataFromBundle() {
        // getArguments() must not be null, and a missing key leaves its field null. This fragment
        // reads no delivery mode.
        regCode = getArguments().getString("reg_code");
        semCode = getArguments().getString("sem_code");
        courseName = getArguments().getString("course_name");
        prgmName = getArguments().getString("program_name");
        batchCode = getArguments().getString("batch_code");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EbookApiEvent event) {
        try {
            // When the request reports that it was called, the list is emptied and the empty-state
            // panel replaces the header.
            if (event.isApiCalled()) {
                completedBooks.clear();
                pdfAdapter.notifyAdapter(false);
                llNoItemFound.setVisibility(View.VISIBLE);
                llTopHeaderCourse.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    private void setViewModel() {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        downloadsViewModel = ViewModelProviders.of(this).get(DownloadsViewModel.class);

        // Observing with the view's lifecycle owner detaches the observer when the view is
        // destroyed.
        downloadsViewModel.getCompletedBooks(regCode, semCode).observe(getViewLifecycleOwner(), new Observer<List<EBookResponseModel>>() {
            @Override
            public void onChanged(@Nullable List<EBookResponseModel> eBookResponseModels) {
                completedBooks.clear();
                completedBooks.addAll(eBookResponseModels);

                if (!completedBooks.isEmpty()) {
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

    private void setAdapter() {
        pdfAdapter = new DownloadPdfAdapter(getContext(),
                batchCode, completedBooks, new DownloadViewClick() {
            // Row clicks do nothing in this list; only the open-book callback acts.
            @Override
            public void onItemClick(int position) {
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
        try {
            // bookType selects the viewer: 1 opens the PDF activity and 2 opens FolioReader. Any
            // other value opens nothing and starts no count.
            if (bookType == 1) {
                try {
                    // Tracking starts before the viewer launches. If the cast to CoursePDFActivity
                    // fails or the position is out of range, the exception is caught below and the
                    // launch is skipped.
                    BookTrackTime bookTrackTimeModel = getBookTrackTimeModel(position);
                    ((CoursePDFActivity) getActivity()).startCountDown(bookTrackTimeModel);
                    // The viewer is started for a result so onActivityResult can stop the count;
                    // the request code PDF_VIEWER_ACTIVITY matches that result back to this
                    // request.
                    startActivityForResult(new Intent(getContext(), PdfViewerUtils.class)
                            .putExtra("book_detail", completedBooks.get(position))
                            .putExtra("batch_Code", batchCode), AppConstants.PDF_VIEWER_ACTIVITY);
                } catch (Exception e) {
                    CommonUtils.printStackTrace(e);
                }
            } else if (bookType == 2) {
                try {
                    // The saved reader config is reused if present, otherwise a default one is
                    // created. On every open it is set to vertical-only paging, the app's primary
                    // colour and no text-to-speech.
                    Config config = AppUtil.getSavedConfig(getContext());
                    if (config == null)
                        config = new Config();
                    config.setAllowedDirection(Config.AllowedDirection.ONLY_VERTICAL);
                    config.setThemeColorRes(R.color.colorPrimary);
                    config.setShowTts(false);
                    folioReader.setConfig(config, true);
                    // Type 2 books also take their file path from getDownloadedPDFFilePath.
                    String path = completedBooks.get(position).getDownloadedPDFFilePath();

                    BookTrackTime bookTrackTimeModel = getBookTrackTimeModel(position);
                    ((CoursePDFActivity) getActivity()).startCountDown(bookTrackTimeModel);

                    // The user id and display name come from preferences and default to empty
                    // strings when not stored.
                    String userId = MySharePreference.getInstance(getContext()).getStringInPref("user_name", "");
                    String userName = MySharePreference.getInstance(getContext()).getStringInPref("name", "");
                    folioReader.openBook(path, userId, userName);
                } catch (Exception e) {
                    CommonUtils.printStackTrace(e);
                }
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * Builds the tracking record for completedBooks[position]. Batch and registration codes come
     * from the arguments, and the book id and type come from the item. The date is the current
     * epoch milliseconds as decimal text. Device and student details come from preferences, each
     * defaulting to an empty string. An out-of-range position throws IndexOutOfBoundsException,
     * which the callers catch.
     */
    private BookTrackTime getBookTrackTimeModel(int position) {
        BookTrackTime model = new BookTrackTime();
        model.setBatchCode(batchCode);
        model.setRegistrationCode(regCode);
        model.setBookId(completedBooks.get(position).getBookId());
        model.setBookType(completedBooks.get(position).getBookType());
        model.setDate(System.currentTimeMillis() + "");

        model.setDeviceID(MySharePreference.getInstance(getContext())
                .getStringInPref("android_device_id", ""));
        model.setDeviceName(CommonUtils.getDeviceName());
        model.setStudentID(MySharePreference.getInstance(getContext())
                .getStringInPref("user_name", ""));
        model.setStudentName(MySharePreference.getInstance(getContext())
                .getStringInPref("name", ""));

        return model;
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

        rvDownloadList = view.findViewById(R.id.rvDownloadList);
        llNoItemFound = view.findViewById(R.id.llNoItemFound);
        tvNoDataFound = view.findViewById(R.id.tvNoDataFound);

        tvHeading.setText(prgmName);
        tvSemester.setText(courseName);
        tvBatchCode.setText(batchCode);
        setSpannableText();
    }

    private void setSpannableText() {
        // The database message under NoDownloadedEbookMessage is used first, with the bundled
        // string as the fallback.
        String noEbookFoundText = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("NoDownloadedEbookMessage");
        if (noEbookFoundText == null) {
            noEbookFoundText = getString(R.string.downloaded_we_could_not_find_any_ebook_for_you);
        }
        // As in the pending list, the first "eBook" grows to 1.5 times the text size, for example
        // span 3 to 8 in "No eBook here". If the word is missing, start is -1 and no span is
        // applied.
        int start = noEbookFoundText.indexOf("eBook");
        int end = start + "eBook".length();
        SpannableString spannableString = new SpannableString(noEbookFoundText);
        if (start >= 0) {
            spannableString.setSpan(new RelativeSizeSpan(1.5f), start, end, 0);  // set size
        }
        tvNoDataFound.setText(spannableString);
    }

    /**
     * FolioReader calls this when a book closes. It stops the count started in openEbookInReader
     * and needs the host to be a CoursePDFActivity.
     */
    @Override
    public void onFolioReaderClosed() {
        ((CoursePDFActivity) getActivity()).stopCountDown(null);
        Log.e("FOLIO READER CLOSED", "TEST");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the PDF viewer request stops the count; other result codes or
        // requests leave it running.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.PDF_VIEWER_ACTIVITY) {
            ((CoursePDFActivity) getActivity()).stopCountDown(null);

        }
    }
}
