package com.niit.engagement.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a web page: the terms (caller_type 0, from LoginActivity) or a course's Start Learning,
 * Programme Services or Quiz page (301, 302, 303, from the course cards, with the SSO token sent
 * as the "token" request header). When one of the course pages reaches the session-expired or
 * error page that the mobile configuration names (prefs student_session_expiration and
 * student_web_error), the screen closes with RESULT_OK, caller_type and is_session_error, so the
 * caller can show its message; any other close returns no result.
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView ivCrossIcon;
    private ProgressBar progressBar;
    private WebView webView;
    private int callerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        callerType = getIntent().getIntExtra("caller_type", 0);
        getViewIds();
        ivCrossIcon.setOnClickListener(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        loadData(getIntent().getStringExtra("url"), getIntent().getStringExtra("token"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCrossIcon:
                onBackPressed();
                break;
        }
    }

    private void getViewIds() {
        tvTitle = findViewById(R.id.tvTitle);
        ivCrossIcon = findViewById(R.id.ivCrossIcon);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
    }

    private void loadData(String url, String token) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                checkForErrorPage(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        if (TextUtils.isEmpty(token)) {
            webView.loadUrl(url);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("token", token);
            webView.loadUrl(url, headers);
        }
    }

    /**
     * Only the course pages (caller_type other than 0) report the server's error pages back.
     */
    private void checkForErrorPage(String url) {
        if (callerType == 0 || url == null || isFinishing()) {
            return;
        }
        MySharePreference preference = MySharePreference.getInstance(this);
        boolean isSessionError = isPage(url, preference.getStringInPref("student_session_expiration", ""));
        if (isSessionError || isPage(url, preference.getStringInPref("student_web_error", ""))) {
            Intent data = new Intent();
            data.putExtra("caller_type", callerType);
            data.putExtra("is_session_error", isSessionError);
            setResult(RESULT_OK, data);
            finish();
            CommonUtils.setWebViewCloseAnimation(this);
        }
    }

    private static boolean isPage(String url, String page) {
        return !TextUtils.isEmpty(page) && url.toLowerCase().contains(page.toLowerCase());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            CommonUtils.setWebViewCloseAnimation(this);
        }
    }
}
