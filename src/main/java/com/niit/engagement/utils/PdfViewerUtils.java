/*
 * Activity that shows a downloaded e-book PDF from local storage with screenshots blocked, shows
 * the student's name and ID beside it, and sends click-stream events when the book opens and
 * closes. onCreate reads the book model and batch code from the launching intent, binds the views,
 * sends an "OpenBook" event and then loads the file into the PDF view. The start time recorded in
 * onCreate is shared state that onDestroy reads to send a "CloseBook" event carrying how long the
 * book stayed open. Leaving through the cross icon or the back key returns RESULT_OK to the
 * caller.
 */
package com.niit.engagement.utils;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.niit.engagement.R;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.model.EBookClickStreamRequestModel;
import com.niit.engagement.ui.viewmodel.HomeViewModel;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class PdfViewerUtils extends AppCompatActivity {
    private ImageView ivCrossIcon;
    private TextView tvTitle, tvStudentName, tvStudentID;
    private EBookResponseModel eBookResponseModel;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private String title, batchCode;
    private long startTimestamp;
    private PDFView pdfView;
    private String pdfFilePath;
    private String centerCode;
    private HomeViewModel homeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_ebook);
        try {
            // FLAG_SECURE blocks screenshots and screen recording of this window. If setting it
            // throws, the error is only logged and the viewer still opens.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        // The start of the open-duration measure. Each new instance of this activity records its
        // own time, so the CloseBook duration covers only this instance's lifetime.
        startTimestamp = System.currentTimeMillis();
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Precondition: the launching intent must carry the book model under "book_detail",
        // because the next lines dereference it without a null check. The "batch_Code" extra may
        // be absent; the request then carries a null batch code.
        eBookResponseModel = getIntent().getParcelableExtra("book_detail");
        batchCode = getIntent().getStringExtra("batch_Code");
        centerCode = eBookResponseModel.getSourceCode();
        title = eBookResponseModel.getBookTitle();
        pdfFilePath = eBookResponseModel.getDownloadedPDFFilePath();
        // Order matters here. The title has to be read before getViewsByIds sets it on tvTitle,
        // and the views have to be bound before setStudentNameID and setListeners use them.
        getViewsByIds();
        setStudentNameID();
        setListeners();
        // A mode value of 1 leaves the open time unset, so the OpenBook event carries no duration.
        homeViewModel.callClickStreamApiForEBook(getClickStreamApiRequest("OpenBook", 1), PdfViewerUtils.this);
        loadPDFViewer();
    }

    private void setStudentNameID() {
        // Both values come from shared preferences and fall back to an empty string, so a missing
        // login shows blank labels rather than failing.
        tvStudentID.setText(MySharePreference.getInstance(this).getStringInPref("user_name", ""));
        tvStudentName.setText(MySharePreference.getInstance(this).getStringInPref("name", ""));
    }

    private void loadPDFViewer() {
        OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {

            }
        };
        // The page-change listener is empty, so page turns trigger no action; the PDF view reads
        // the file directly from the stored download path.
        pdfView.fromFile(new File(pdfFilePath)).onPageChange(onPageChangeListener).load();
    }

    /**
     * The timeStamp parameter is a mode flag, not a time. Only the value 2 adds the elapsed open
     * duration, and any other value builds the request without it. Every other field is copied
     * from the book model, preferences, or the center and batch codes.
     */
    private EBookClickStreamRequestModel getClickStreamApiRequest(String eventCode, int timeStamp) {
        EBookClickStreamRequestModel eBookClickStreamRequestModel = new EBookClickStreamRequestModel();
        eBookClickStreamRequestModel.setEventCode(eventCode);
        eBookClickStreamRequestModel.setSemesterCode(eBookResponseModel.getSemCode());
        eBookClickStreamRequestModel.setCustomerId(MySharePreference.getInstance(this).getStringInPref("customer_id", ""));
        eBookClickStreamRequestModel.setRegistrationCode(eBookResponseModel.getRegCode());
        eBookClickStreamRequestModel.setBookId(eBookResponseModel.getBookId());
        eBookClickStreamRequestModel.setItemCode(eBookResponseModel.getItemCode());
        eBookClickStreamRequestModel.setDistributionId(eBookResponseModel.getDistributionId());
        eBookClickStreamRequestModel.setDeviceId(MySharePreference.getInstance(this).getStringInPref("android_device_id", ""));
        eBookClickStreamRequestModel.setStudentID(MySharePreference.getInstance(this).getStringInPref("user_name", ""));
        eBookClickStreamRequestModel.setCenterCode(centerCode);
        eBookClickStreamRequestModel.setBatchCode(batchCode);
        if (timeStamp == 2) {
            // Elapsed milliseconds since onCreate, used for the duration in the close event.
            long diff = System.currentTimeMillis() - startTimestamp;
            // Whole seconds, truncated; e.g. 150500 ms gives 150 s, sent as "2.5" minutes.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            eBookClickStreamRequestModel.setBookOpenTime(String.valueOf((double) seconds / 60));
        }
        return eBookClickStreamRequestModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mode 2 attaches the duration measured from startTimestamp. The event is sent from
        // onDestroy, so it covers the cross icon and the back key as well as any other path that
        // destroys the activity.
        homeViewModel.callClickStreamApiForEBook(getClickStreamApiRequest("CloseBook", 2), PdfViewerUtils.this);
    }

    private void setListeners() {
        ivCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getViewsByIds() {
        toolbar = findViewById(R.id.toolbar);
        ivCrossIcon = toolbar.findViewById(R.id.ivCrossIcon);
        tvTitle = toolbar.findViewById(R.id.tvTitle);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so that only the custom tvTitle text appears in the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvTitle = findViewById(R.id.tvTitle);
        pdfView = findViewById(R.id.pdfView);
        tvStudentName = findViewById(R.id.tvStudentName);
        tvStudentID = findViewById(R.id.tvStudentID);
        progressBar = findViewById(R.id.progressBar);
        tvTitle.setText(title);
    }

    private void showProgressDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result intent carries no extras; the RESULT_OK code alone tells the caller that the
        // viewer was closed.
        setResult(RESULT_OK, intent);
        finish();
        CommonUtils.setWebViewCloseAnimation(this);
    }
}
