/*
 * Shows a continuous camera barcode scanner for a batch and, once a code with text is decoded,
 * swaps the scanner for a confirmation panel stamped with the current date and time. onCreate must
 * read the intent extras before binding views, because binding writes the batch code and activity
 * name into the labels. Views must also be bound before the toolbar and listeners use them. The
 * camera preview follows the activity lifecycle through resume and pause, and camera permission is
 * requested through the base class.
 */
package com.niit.engagement.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.niit.engagement.R;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.DateUtils;

import java.util.List;

public class BarcodeScannerActivity extends BaseActivity {

    private Toolbar toolbar;
    private DecoratedBarcodeView barcodeView;
    private FrameLayout scannerContainer;
    private LinearLayout attendanceMarkedContainer;
    private TextView batchCodeTv, dateTv, courseTv;
    private ImageView backImageIv;
    /**
     * Filled from the "BatchCode" and "ActivityName" extras; either becomes null if its extra is
     * absent.
     */
    private String batchCode = "", activityName = "";


    /**
     * Receives every decode while continuous decoding runs.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Skips results with no text, so the screen changes only for a real decode.
            if (result.getText() == null) {
                return;
            }

            // Swaps the scanner for the confirmation panel and stamps it with the time of the
            // decode.
            scannerContainer.setVisibility(View.GONE);
            attendanceMarkedContainer.setVisibility(View.VISIBLE);
            dateTv.setText(DateUtils.getCurrentDateTime());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        getIntentData();
        getViewIds();
        initToolBar();
        setListeners();
        requestCameraPermission();
    }

    private void getIntentData() {
        batchCode = getIntent().getStringExtra("BatchCode");
        activityName = getIntent().getStringExtra("ActivityName");
    }

    @Override
    public void getViewIds() {
        toolbar = findViewById(R.id.toolbar);
        barcodeView = findViewById(R.id.zxing_barcode_scanner);
        // Clears the default status line drawn over the preview.
        barcodeView.setStatusText("");

        scannerContainer = findViewById(R.id.scannerContainer);
        attendanceMarkedContainer = findViewById(R.id.attendanceMarkedContainer);
        batchCodeTv = findViewById(R.id.batchCodeTv);
        dateTv = findViewById(R.id.dateTv);
        courseTv = findViewById(R.id.courseTv);
        backImageIv = findViewById(R.id.backImageIv);
        batchCodeTv.setText(batchCode);
        courseTv.setText(activityName);
    }

    @Override
    public void setListeners() {
        // Starts continuous decoding into the shared callback; the preview itself is started in
        // onResume.
        barcodeView.decodeContinuous(callback);
        backImageIv.setOnClickListener(this);
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the camera preview each time the activity is shown; onPause stops it again.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Lets the scanner view handle the key first and falls back to the default handling when
        // it does not consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageIv:
                // Closes the screen and then applies the slide-back transition.
                finish();
                CommonUtils.setScreenSlideBackAnimation(this);
                break;
        }
    }
}
