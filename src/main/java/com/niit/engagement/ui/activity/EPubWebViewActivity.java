/*
 * Opens an already extracted EPUB book from local storage in a WebView, starting at its Toc.html
 * table of contents, with the window marked secure. The book model arrives as a parcelable intent
 * extra and supplies both the title and the folder. onCreate binds views and listeners and shows
 * the progress bar, then loadData configures the WebView and picks the entry file. A WebViewClient
 * keeps every link inside the same view and hides the progress bar when a page finishes. Back
 * walks the WebView history before closing the screen.
 */
package com.niit.engagement.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.utils.CommonUtils;

import java.io.File;

public class EPubWebViewActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView ivCrossIcon;
    private ProgressBar progressBar;
    /**
     * Read from the "book_detail" extra; getViewIds reads its title right away, so the extra must
     * be present.
     */
    private EBookResponseModel eBookResponseModel;
    private WebView webView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_ebook);
        try {
            // FLAG_SECURE keeps the content out of screenshots and off non-secure displays; if
            // setting it fails, the error is logged and the book still opens.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        context = this;
        eBookResponseModel = getIntent().getParcelableExtra("book_detail");
        getViewIds();
        setListeners();
        showProgressDialog();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCrossIcon:
                onBackPressed();
                break;
        }
    }

    private void setListeners() {
        ivCrossIcon.setOnClickListener(this);
    }

    private void getViewIds() {
        tvTitle = findViewById(R.id.tvTitle);
        ivCrossIcon = findViewById(R.id.ivCrossIcon);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        tvTitle.setText(eBookResponseModel.getBookTitle());
    }

    private void showProgressDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void loadData() {
        WebSettings settings = webView.getSettings();
        // Clearing the cache with true also drops cached disk files, so pages are read fresh from
        // the extracted folder.
        webView.clearCache(true);
        settings.setJavaScriptEnabled(true);
        // JavaScript runs, but pages loaded from file URLs cannot reach other files or other
        // origins through it.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);

        // The stored path is treated as the folder of the extracted book.
        String zip_file = eBookResponseModel.getDownloadedPDFFilePath();
        // Looks first in the OEBPS subfolder, then in the folder itself; for a path "/books/b1"
        // that is "/books/b1/OEBPS/Toc.html", then "/books/b1/Toc.html". If neither exists, the
        // progress bar is hidden and the WebView stays empty.
        File tocFile = new File(zip_file + "/OEBPS/", "Toc.html");
        if (tocFile.exists())
            onWebLoading(tocFile.getAbsolutePath());
        else {
            File fileToc = new File(zip_file, "Toc.html");
            if (fileToc.exists()) {
                onWebLoading(fileToc.getAbsolutePath());
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void onWebLoading(String unzip_folder_sec_path) {
        // Both shouldOverrideUrlLoading variants load the link in this same view and return true,
        // so no link opens another app. The request-based variant is called on newer Android
        // versions and the string-based one on older versions.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonUtils.logI("onPageOverride : ", url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CommonUtils.logI("onReceivedError", errorCode + description);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                CommonUtils.logI("onReceivedHttpError", errorResponse.toString());
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
                CommonUtils.logI("onFormResubmission", dontResend.toString() + " : " + resend.toString());
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                CommonUtils.logI("onScaleChanged", oldScale + " : " + newScale);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on a certificate error; the error is only
                // logged here.
                super.onReceivedSslError(view, handler, error);
                CommonUtils.logI("onReceivedHttpError", error.toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                CommonUtils.logI("onPageStarted", url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                CommonUtils.logI("LoadResource", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including each followed link, but the progress bar
                // is hidden only the first time.
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
                CommonUtils.logI("onPageFinished", url);
            }
        });
        webView.loadUrl("file:///" + unzip_folder_sec_path);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited in the book and leaves the screen only when
        // no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            CommonUtils.setWebViewCloseAnimation(this);
        }
    }
}
