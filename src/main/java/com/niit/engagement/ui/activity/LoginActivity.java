/*
 * Runs the sign-in screen: it checks the typed credentials, calls the login web service (or first
 * a linked-users lookup when the input is an email), and then moves to the course list. Server
 * replies come back through onSuccess and onError because each ObserverCallBack is given this
 * activity as its listener. The user name and password saved by an earlier login are read in
 * getViewIds, and they decide whether fingerprint sign-in is offered. A successful login either
 * goes straight to goToHome or first shows the fingerprint dialog, whose callbacks then finish the
 * journey. Most user-facing texts are looked up in the local database by key, with a string
 * resource used when that lookup returns null.
 */
package com.niit.engagement.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aitorvs.android.fingerlock.FingerprintDialog;
import com.niit.engagement.EngagementApplication;
import com.niit.engagement.R;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.dialog.ForgotPasswordDialog;
import com.niit.engagement.ui.downloadutils.DownloadsViewModel;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.LinkedUserRequest;
import com.niit.engagement.ui.model.LoginApiResponse;
import com.niit.engagement.ui.model.UserData;
import com.niit.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.ApplozicRegistrationRepository;
import com.niit.engagement.utils.CommonUtils;

public class LoginActivity extends BaseActivity implements FingerprintDialog.Callback {
    public enum Stage {
        FINGERPRINT,
        KEY_INVALIDATED,
        PASSWORD
    }
    /**
     * Public request-code constant. Nothing in this class reads it.
     */
    public static final int TERMS_CONDITION_INTENT = 101;
    private CheckBox cbTermsConditions;
    /**
     * tvError shows both validation messages and the clickable bad-credential text, and
     * removeErrors hides it again on every edit.
     */
    private TextView tvSignInByFingerprint, tvBottomMessage, tvBottomMessagePart, tvTermsCondition,
            tvError, tvForgotPassword, tvSignIn;
    /**
     * Built only when the fingerprint dialog is actually shown. onFingerprintDialogVerifyPassword
     * reports its result through this field.
     */
    private FingerprintDialog dialog;
    private FingerprintManager fingerprintManager;
    /**
     * Key name handed to the FingerprintDialog builder, so each dialog opened here uses the same
     * key.
     */
    private String fingerLockKeyName = "NIIT_Engagement_Student_Key";
    private TextInputEditText etStudentId, etPassword;
    private Dialog yesNoDialog;
    /**
     * Credentials from the previous session, copied from preferences in getViewIds. When both are
     * non-blank after trimming, fingerprint sign-in is offered and replays them through the login
     * API.
     */
    private String prevUserName = "", prevUserLoginDetail = "";
    /**
     * isCurrentlyAuthenticated becomes true only in moveNext, for a user with no saved credentials
     * who has just logged in with the form. It lets the fingerprint dialog open for that user, and
     * it lets the cancel or success callbacks continue to home.
     */
    private boolean isCurrentlyAuthenticated = false, isFirstTimeLogin;
    /**
     * Kept from the last successful login response so that later fingerprint or dialog callbacks
     * can still reach goToHome after onSuccess has returned.
     */
    private LoginApiResponse loginApiResponse;
    private DownloadsViewModel downloadsViewModel;
    private HomeViewModel homeViewModel;
    /**
     * These are only tags that tell setErrorMessageClick which pair of span offsets to apply;
     * their values carry no other meaning.
     */
    private int LOCAL = 51, API_END = 52;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = LoginActivity.this;
        setViewModel();
        // Clears any earlier API token at screen start; a new one is written only by
        // saveUserLoginToken after a successful login reply.
        MySharePreference.getInstance(context).setStringInPref("api_server_token", "");
        // Must run before showFingerPrintDialog below, because that check reads the saved user
        // name and password loaded here.
        getViewIds();
        setListeners();
        setTermsAndCondition();
        // Passing false only sets whether the fingerprint link is visible; it never opens the
        // dialog on launch.
        showFingerPrintDialog(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setViewModel() {
        downloadsViewModel = ViewModelProviders.of(this).get(DownloadsViewModel.class);
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
    }

    private void showWebViewActivity(String url, String toolBarTitle) {
        // Offline, no WebViewActivity starts; the user sees the database message keyed
        // NoInternetConnection, or the bundled string when that key is missing.
        if (CommonUtils.isInternetConnected(context)) {
            Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", toolBarTitle);
            intent.putExtra("caller_type", 0);//for (0) termsconditions activity
            startActivity(intent);
            CommonUtils.setWebViewOpenAnimation(LoginActivity.this);
        } else {
            String message = AppDatabase.getAppDatabase(EngagementApplication.getInstance()).getScheduleActivitiesDAO().getResourceMessage("NoInternetConnection");
            CommonUtils.showWebApiErrorAlert(LoginActivity.this,
                    (message == null) ? getString(R.string.please_check_internet_connection) : message);
        }
    }

    /**
     * Makes part of the agreement text a link that opens the terms page inside the app's web view.
     */
    private void setTermsAndCondition() {
        String terms_conditions_text = getString(R.string.i_have_read_terms_amp_conditions_for_using_this_app);
        SpannableString spannableString = new SpannableString(terms_conditions_text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebViewActivity("https://www.learning-portal.example/Pages/termconditions.aspx",
                        getString(R.string.terms_conditions));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // The fixed offsets 12 to 30 pick out the underlined, clickable part of the string
        // resource, so they must be changed whenever that text changes, or the span may cover the
        // wrong words or fall outside the text.
        spannableString.setSpan(clickableSpan, 12, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTermsCondition.setText(spannableString);
        tvTermsCondition.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the pressed link from flashing a coloured background.
        tvTermsCondition.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Returns true only when the device has fingerprint hardware, the permission is granted, at
     * least one finger is enrolled, and there are either saved credentials or a login just made in
     * this session. Each failed check hides the fingerprint link and returns false, and so does
     * any API level below M. The dialog itself opens only when isShowDialog is true.
     */
    private boolean showFingerPrintDialog(boolean isShowDialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null) {
                if (!fingerprintManager.isHardwareDetected()) {
                    tvSignInByFingerprint.setVisibility(View.GONE);
                    return false;
                } else {
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                            != PackageManager.PERMISSION_GRANTED) {
                        tvSignInByFingerprint.setVisibility(View.GONE);
                        return false;
                    } else {
                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                            tvSignInByFingerprint.setVisibility(View.GONE);
                            return false;
                        } else {
                            if ((prevUserName.trim().length() > 0 && prevUserLoginDetail.trim().length() > 0)
                                    || isCurrentlyAuthenticated) {
                                tvSignInByFingerprint.setVisibility(View.VISIBLE);
                                if (isShowDialog) {
                                    // The dialog cannot be dismissed by tapping outside it, so the
                                    // flow continues only through the authenticated or cancelled
                                    // callbacks.
                                    dialog = new FingerprintDialog.Builder()
                                            .with(LoginActivity.this)
                                            .setKeyName(fingerLockKeyName)
                                            .setRequestCode(69)
                                            .setCancelable(false)
                                            .show();
                                }
                                return true;
                            } else {
                                tvSignInByFingerprint.setVisibility(View.GONE);
                                return false;
                            }
                        }
                    }
                }
            } else {
                tvSignInByFingerprint.setVisibility(View.GONE);
                return false;
            }
        }
        return false;
    }

    @Override
    public void getViewIds() {
        prevUserName = MySharePreference.getInstance(context).getStringInPref("user_name", "");
        prevUserLoginDetail = MySharePreference.getInstance(context).getStringInPref("std_login_password", "");
        cbTermsConditions = findViewById(R.id.cbTermsConditions);
        tvSignInByFingerprint = findViewById(R.id.tvSignInByFingerprint);
        tvBottomMessage = findViewById(R.id.tvBottomMessage);
        tvBottomMessagePart = findViewById(R.id.tvBottomMessagePart);
        tvTermsCondition = findViewById(R.id.tvTermsCondition);
        etStudentId = findViewById(R.id.etStudentId);
        etPassword = findViewById(R.id.etPassword);
        tvError = findViewById(R.id.tvError);
        tvSignIn = findViewById(R.id.tvSignIn);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);
    }

    @Override
    public void setListeners() {
        // These clicks go to onClick below; BaseActivity supplies the listener type.
        tvSignInByFingerprint.setOnClickListener(this);
        cbTermsConditions.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);

        // Any edit to either field hides the current error and bottom messages, so an old failure
        // never stays on screen beside new input.
        etStudentId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                removeErrors();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                removeErrors();
            }
        });
    }

    private void proceedForLogin() {
        if (etStudentId.getText().toString().length() == 13 || !CommonUtils.isValidEmail(etStudentId.getText().toString().trim())) {
            callLoginApi(etStudentId.getText().toString().trim(), etPassword.getText().toString(), false);
        } else {
            callLinkedUsersApi(etStudentId.getText().toString().trim());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbTermsConditions:
                // The checkbox only changes how the sign-in button looks; the real check is the
                // isChecked test under tvSignIn.
                if (cbTermsConditions.isChecked()) {
                    tvSignIn.setBackground(getResources().getDrawable(R.drawable.button_background));
                } else {
                    tvSignIn.setBackground(getResources().getDrawable(R.drawable.button_background_disable));
                }
                break;
            case R.id.tvForgotPassword:
                callForgotPasswordDialog();
                break;
            case R.id.tvSignIn:
                // While the terms box is unchecked, a tap on sign-in does nothing at all and shows
                // no message.
                if (cbTermsConditions.isChecked()) {
                    removeErrors();
                    if (validateData()) {
                        CommonUtils.hideSoftKeyboard(LoginActivity.this);
                        proceedForLogin();
                    }
                }
                break;
            case R.id.tvSignInByFingerprint:
                showFingerPrintDialog(true);
                break;
        }
    }

    private void callForgotPasswordDialog() {
        ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(LoginActivity.this);
        forgotPasswordDialog.show();
    }

    /**
     * Asks for confirmation only when all four conditions hold: e-books are downloaded, this login
     * did not come through fingerprint, a previous user name exists, and it differs, ignoring
     * case, from the user who just logged in. In every other case the data is saved and the course
     * list opens at once.
     */
    private void goToHome(boolean fromFingerAuthentication) {
        String differentIdSigninMessage = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO()
                .getResourceMessage("DifferentIDSigninMessage");
        String currentUserName = loginApiResponse.getUserName();
        if (downloadsViewModel.getDownloadedEBookCount() > 0 && !fromFingerAuthentication
                && prevUserName.trim().length() > 0 && !prevUserName.equalsIgnoreCase(currentUserName)) {
            // Yes saves the new user's data, deletes the whole files directory and the e-book
            // records, and then continues. No does nothing, so the user stays on this screen, and
            // the new login's preferences are never written.
            CommonUtils.customVerificationDialog(context,
                    (differentIdSigninMessage == null) ? getString(R.string.seems_different_user) : differentIdSigninMessage,
                    getString(R.string.yes), getString(R.string.no), new AlertDialogClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            saveDataInPreference(loginApiResponse);
                            CommonUtils.deleteRecursive(context.getFilesDir());
                            downloadsViewModel.deleteAllEBooks();
                            callMyCourseActivity();
                        }

                        @Override
                        public void onNegativeButtonClick() {

                        }
                    });
        } else {
            saveDataInPreference(loginApiResponse);
            callMyCourseActivity();
        }
    }

    /**
     * Sets both e-book API flags so the course screen fetches e-books again, then finishes this
     * activity so Back does not return to the login form.
     */
    private void callMyCourseActivity() {
        MySharePreference.getInstance(context).setBooleanInPref("inprogress_ebook_api_call_condition", true);
        MySharePreference.getInstance(context).setBooleanInPref("ebook_api_call_condition", true);
        Intent intent = new Intent(LoginActivity.this, MyCoursesActivity.class);
        intent.putExtra("caller_type", "login_screen");
        startActivity(intent);
        CommonUtils.setScreenSlideAnimation(LoginActivity.this);
        finish();
    }

    /**
     * Only the OK button continues the flow, through moveNext, with the same fingerprint flag as
     * the login that produced the message.
     */
    private void showFirstTimeDialog(String message, boolean fromFingerAuthentication) {
        CommonUtils.customAlertDialog(context, message, context.getString(R.string.ok), new AlertDialogClickListener() {
            @Override
            public void onPositiveButtonClick() {
                moveNext(fromFingerAuthentication);
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
    }

    /**
     * The UserData is stored as the request object so that onSuccess can read isFromFingerAuth
     * back from it; the LOGIN tag tells onSuccess how to handle the reply.
     */
    private void callLoginApi(String userId, String password, boolean is_from_finger) {
        ObserverCallBack observerCallBack = new ObserverCallBack<>(this);
        observerCallBack.setLoading(true);
        observerCallBack.setListener(this);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.LOGIN);
        UserData userData = getUserData(userId, password, is_from_finger);
        observerCallBack.setRequestObj(userData);
        WebServiceCallHelper.callLoginApi(observerCallBack, userData);
    }

    /**
     * No request object is set here; onSuccess handles this tag using only the reply body and the
     * text fields.
     */
    private void callLinkedUsersApi(String emailId) {
        ObserverCallBack observerCallBack = new ObserverCallBack<>(this);
        observerCallBack.setLoading(true);
        observerCallBack.setListener(this);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.LINKED_USERS_BY_EMAIL);
        LinkedUserRequest linkedUserRequest = new LinkedUserRequest();
        linkedUserRequest.setEmailId(emailId);
        WebServiceCallHelper.getLinkedUserList(observerCallBack, linkedUserRequest);
    }

    /**
     * Fills in the fixed app ID and device type, plus the device ID and notification token saved
     * in preferences. Both fall back to an empty string when no value has been stored yet.
     */
    private UserData getUserData(String userName, String password, boolean is_from_finger) {
        String android_device_id = MySharePreference.getInstance(LoginActivity.this).getStringInPref("android_device_id", "");
        String firebaseDeviceToken = MySharePreference.getInstance(LoginActivity.this).getStringInPref("firebase_device_token", "");
        UserData userData = new UserData();
        userData.setUserName(userName);
        userData.setPassword(password);
        userData.setAppID("student");
        userData.setDeviceType("android");
        userData.setDeviceId(android_device_id);
        userData.setNotificationId(firebaseDeviceToken);
        userData.setFromFingerAuth(is_from_finger);
        userData.setAppVersion(CommonUtils.getAppVersion(LoginActivity.this));
        return userData;
    }

    private void removeErrors() {
        tvError.setText("");
        tvError.setVisibility(View.INVISIBLE);
        tvBottomMessage.setVisibility(View.GONE);
        tvBottomMessagePart.setVisibility(View.GONE);
    }

    /**
     * Checks only that each field is non-blank after trimming. The first empty field gets an error
     * message and the focus, and the password is checked only when the ID is present.
     */
    private boolean validateData() {
        if (etStudentId.getText().toString().trim().length() == 0) {
            String enterStudentIdEmailIdMessage = AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO().getResourceMessage("EnterStudentIDEmailID");
            tvError.setText((enterStudentIdEmailIdMessage == null) ? getString(R.string.please_enter_email_id_student_code) :
                    enterStudentIdEmailIdMessage);
            tvError.setVisibility(View.VISIBLE);
            etStudentId.requestFocus();
            return false;
        } else if (etPassword.getText().toString().trim().length() == 0) {
            String enterPasswordMessage = AppDatabase.getAppDatabase(this)
                    .getScheduleActivitiesDAO().getResourceMessage("EnterPassword");
            tvError.setText((enterPasswordMessage == null) ? getString(R.string.please_enter_password) :
                    enterPasswordMessage);
            tvError.setVisibility(View.VISIBLE);
            etPassword.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hides the bottom message and shows tvError with a clickable "trouble signing in" link built
     * by setErrorMessageClick.
     */
    private void setInvalidError() {
        tvBottomMessage.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        setErrorMessageClick();
    }

    /**
     * When both server texts are stored, the text is the message, one space, and then the link
     * text. The link span runs from just after the space to the end. For example, a 12-character
     * message and a 20-character link text give a 33-character string with the span from 13 to 33.
     * Otherwise the bundled string is used with fixed offsets.
     */
    private void setErrorMessageClick() {
        SpannableString spannableBuilder;
        String toggleMessage = AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO().getResourceMessage("IncorrectCredentialMessage");
        String troubleUrl = AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO().getResourceMessage("IncorrectCredentialMessageUrl");
        int toggleType = 0;
        String errorMessage;
        if (toggleMessage == null || troubleUrl == null) {
            errorMessage = getString(R.string.incorrect_student_id_or_password);
            spannableBuilder = new SpannableString(errorMessage);
            toggleType = LOCAL;
        } else {
            errorMessage = toggleMessage + " " + troubleUrl;
            spannableBuilder = new SpannableString(errorMessage);
            toggleType = API_END;
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opening the browser is wrapped in a try block, so a failure to start the intent
                // is only logged and the screen stays as it is.
                try {
                    Intent signInIntent = new Intent(Intent.ACTION_VIEW);
                    signInIntent.setData(Uri.parse("https://www.learning-portal.example/?troublesignin=true"));
                    startActivity(signInIntent);
                } catch (Exception ex) {
                    CommonUtils.printStackTrace(ex);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        if (toggleType == API_END) {
            int startIndex = toggleMessage.length() + 1;
            int endIndex = errorMessage.length();
            spannableBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The offsets 177 to 194 apply only to the bundled incorrect-credentials string and
            // must match its text.
            spannableBuilder.setSpan(clickableSpan, 177, 194, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 177, 194, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvError.setText(spannableBuilder);
        // A LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the
        // link is drawn but does nothing.
        tvError.setMovementMethod(LinkMovementMethod.getInstance());
        tvError.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onSuccess(GenericApiResponse body, int requestTag, Object requestObject, Object extra) {
        super.onSuccess(body, requestTag, requestObject, extra);
        // A null body is reported as a general server error, whatever the request tag, and nothing
        // else happens.
        if (body == null) {
            String message = AppDatabase.getAppDatabase(LoginActivity.this).getScheduleActivitiesDAO().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context,
                    (message == null) ? getString(R.string.alert_server_error_occured) : message);
            return;
        }
        if (requestTag == ApiConstants.WebApiTags.LOGIN) {
            UserData userData = (UserData) requestObject;
            // An IsError value of "N", ignoring case, means success. Any other value is treated as
            // wrong credentials, not as a server error.
            if (body.getIsError().equalsIgnoreCase("N")) {
                saveUserLoginToken(body);
                afterLoginMoveNext(body, userData.isFromFingerAuth());
            } else {
                setInvalidError();
            }
        } else if (requestTag == ApiConstants.WebApiTags.LINKED_USERS_BY_EMAIL) {
            // A failed reply, a missing list or an empty list all show the bad-credentials
            // message. Exactly one linked account logs in with the typed email and password. More
            // than one account asks the user to use a student ID instead of the email.
            if (body.getIsError().equalsIgnoreCase("N") && body.getUserLinkedData() != null && !body.getUserLinkedData().isEmpty()) {
                if (body.getUserLinkedData().size() == 1) {
                    callLoginApi(etStudentId.getText().toString().trim(), etPassword.getText().toString(), false);
                } else if (body.getUserLinkedData().size() > 1) {
                    String studentEmailIDLinkMessage = AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO().getResourceMessage("StudentEmailIDLinkMessage");
                    tvError.setText((studentEmailIDLinkMessage == null) ? getString(R.string.oops_your_email_is_linked_with_more_student_ids) :
                            studentEmailIDLinkMessage);
                    tvError.setVisibility(View.VISIBLE);
                }
            } else {
                setInvalidError();
            }
        }
    }

    /**
     * Stores the returned token, or an empty string when it is missing, so no earlier token stays
     * in place after a new login.
     */
    private void saveUserLoginToken(GenericApiResponse body) {
        if (body.getToken() != null) {
            MySharePreference.getInstance(context).setStringInPref("api_server_token", body.getToken());
        } else {
            MySharePreference.getInstance(context).setStringInPref("api_server_token", "");
        }
    }

    /**
     * A null data payload ends the flow silently. A payload that cannot be cast to
     * LoginApiResponse throws inside the try block and is only logged, so in both cases the user
     * stays on this screen.
     */
    private void afterLoginMoveNext(GenericApiResponse body, boolean fromFingerAuthentication) {
        if (body.getData() != null) {
            try {
                loginApiResponse = (LoginApiResponse) body.getData();
                if (loginApiResponse != null) {
                    isFirstTimeLogin = loginApiResponse.isFirstTimeLogin();
                    // Only a VerificationRequired value of "N" continues into the app. Any other
                    // value, including null, shows the verification dialog; Verify opens the
                    // portal in a browser and leaves this screen as it is.
                    if ("N".equalsIgnoreCase(loginApiResponse.getVerificationRequired())) {
                        if (isFirstTimeLogin) {
                            // First-time users see the server's welcome text before continuing,
                            // but only when that text is non-blank; otherwise they continue at
                            // once.
                            if (loginApiResponse.getFirstTimeLoginMessage() != null
                                    && loginApiResponse.getFirstTimeLoginMessage().trim().length() > 0) {
                                showFirstTimeDialog(loginApiResponse.getFirstTimeLoginMessage(), fromFingerAuthentication);
                            } else {
                                moveNext(fromFingerAuthentication);
                            }
                        } else {
                            moveNext(fromFingerAuthentication);
                        }
                    } else {
                        String studentAccountVerficationMessage = AppDatabase.getAppDatabase(this).getScheduleActivitiesDAO().getResourceMessage("StudentAccountVerfication");
                        yesNoDialog = CommonUtils.customVerificationDialog(context,
                                (studentAccountVerficationMessage == null) ? getString(R.string.verification_required_message) : studentAccountVerficationMessage
                                , getString(R.string.verify), getString(R.string.cancel),
                                new AlertDialogClickListener() {
                                    @Override
                                    public void onPositiveButtonClick() {
                                        try {
                                            Intent signInIntent = new Intent(Intent.ACTION_VIEW);
                                            signInIntent.setData(Uri.parse("https://www.learning-portal.example/?signin=true"));
                                            startActivity(signInIntent);
                                        } catch (Exception ex) {
                                            CommonUtils.printStackTrace(ex);
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClick() {

                                    }
                                });
                    }
                } else {
                    String message = AppDatabase.getAppDatabase(LoginActivity.this).getScheduleActivitiesDAO().getResourceMessage("SomethingWentWrong");
                    CommonUtils.showWebApiErrorAlert(context,
                            (message == null) ? getString(R.string.alert_server_error_occured) : message);
                }
            } catch (Exception ex) {
                CommonUtils.printStackTrace(ex);
            }
        }
    }

    /**
     * With saved credentials, the user continues to home, which may ask about a different account.
     * Without them, isCurrentlyAuthenticated is set first, because showFingerPrintDialog needs it
     * to pass its check. It then offers fingerprint setup, and if that cannot be shown, it
     * continues with true, so no different-user prompt appears.
     */
    private void moveNext(boolean fromFingerAuthentication) {
        if (prevUserName.trim().length() > 0 && prevUserLoginDetail.trim().length() > 0) {
            goToHome(fromFingerAuthentication);
        } else {
            isCurrentlyAuthenticated = true;
            // without fingerprint support, continue straight to home
            if (!showFingerPrintDialog(true)) {
                goToHome(true);
            }
        }
    }

    /**
     * The stored user name must be compared before it is overwritten further down. A different
     * user clears the course flags and the whole local database; the same user keeps them and
     * marks the course API as already called.
     */
    private void saveDataInPreference(LoginApiResponse loginApiResponse) {
        if (!MySharePreference.getInstance(context).getStringInPref("user_name",
                "").equalsIgnoreCase(loginApiResponse.getUserName())) {
            MySharePreference.getInstance(context).setBooleanInPref("is_courses_Api_called", false);
            MySharePreference.getInstance(context).setLongInPref("last_course_api_hit_time", 0L);
            homeViewModel.deleteAllDatabase();
        } else {
            MySharePreference.getInstance(context).setBooleanInPref("is_courses_Api_called", true);
        }
        MySharePreference.getInstance(context).setBooleanInPref("is_user_login", true);
        MySharePreference.getInstance(context).setIntegerInPref("is_first_time_course_api", 0);
        // The password is saved only when the field is non-empty. A fingerprint login sends the
        // stored password and leaves the field untouched, so in that case the saved value is kept.
        if (etPassword.getText().toString().length() > 0)
            MySharePreference.getInstance(context).setStringInPref("std_login_password", etPassword.getText().toString());
        if (loginApiResponse.getUserName() != null)
            MySharePreference.getInstance(context).setStringInPref("user_name", loginApiResponse.getUserName());
        if (loginApiResponse.getName() != null)
            MySharePreference.getInstance(context).setStringInPref("name", loginApiResponse.getName());
        if (loginApiResponse.getSSOSessionData() != null)
            MySharePreference.getInstance(context).setStringInPref("sso_session_Data", loginApiResponse.getSSOSessionData());
        if (loginApiResponse.getMobileNo() != null)
            MySharePreference.getInstance(context).setStringInPref("mobile_no", loginApiResponse.getMobileNo());
        if (loginApiResponse.getCustomerID() != null)
            MySharePreference.getInstance(context).setStringInPref("customer_id", loginApiResponse.getCustomerID());
        if (loginApiResponse.getEmailID() != null)
            MySharePreference.getInstance(context).setStringInPref("email_id", loginApiResponse.getEmailID());
        if (loginApiResponse.getVerificationRequired() != null)
            MySharePreference.getInstance(context).setStringInPref("verification_required", loginApiResponse.getVerificationRequired());
        if (loginApiResponse.getActivationToken() != null)
            MySharePreference.getInstance(context).setStringInPref("activation_token", loginApiResponse.getActivationToken());
        if (loginApiResponse.getApiToken() != null)
            MySharePreference.getInstance(context).setStringInPref("api_token", loginApiResponse.getApiToken());
        // Without AppLogic data all four AppLogic keys are blanked, so the next login call does
        // not reuse another user's values. Each field that is present but null keeps its earlier
        // value.
        if (loginApiResponse.getApplogicData() != null) {
            if (loginApiResponse.getApplogicData().getDeviceKey() != null)
                MySharePreference.getInstance(context).setStringInPref("applogic_device_key", loginApiResponse.getApplogicData().getDeviceKey());
            if (loginApiResponse.getApplogicData().getUserKey() != null)
                MySharePreference.getInstance(context).setStringInPref("applogic_user_key", loginApiResponse.getApplogicData().getUserKey());
            if (loginApiResponse.getApplogicData().getUserId() != null)
                MySharePreference.getInstance(context).setStringInPref("applogic_user_id", loginApiResponse.getApplogicData().getUserId());
            if (loginApiResponse.getApplogicData().getPassword() != null)
                MySharePreference.getInstance(context).setStringInPref("applogic_user_password", loginApiResponse.getApplogicData().getPassword());
        } else {
            setBlankApplozicData();
        }

        //now login to applogic
        ApplozicRegistrationRepository.getInstance(context).loginToApplozic(context, false, null);
    }

    private void setBlankApplozicData() {
        MySharePreference.getInstance(context).setStringInPref("applogic_device_key", "");
        MySharePreference.getInstance(context).setStringInPref("applogic_user_key", "");
        MySharePreference.getInstance(context).setStringInPref("applogic_user_id", "");
        MySharePreference.getInstance(context).setStringInPref("applogic_user_password", "");
    }

    /**
     * Shows the message from the network layer as it is, whatever the request tag, and leaves the
     * form in place for another try.
     */
    @Override
    public void onError(String message, Throwable cause, int requestTag, Object requestObject, Object extra) {
        CommonUtils.showWebApiErrorAlert(context, message);
    }

    //Finger print methods
    @Override
    public void onFingerprintDialogAuthenticated() {
        // Saved credentials are sent to the login API again with the fingerprint flag set, and the
        // reply then goes through onSuccess as usual. A user who logged in during this session
        // goes straight to home with the response already held.
        if (prevUserName.trim().length() > 0 && prevUserLoginDetail.trim().length() > 0) {
            callLoginApi(prevUserName, prevUserLoginDetail, true);
        } else if (isCurrentlyAuthenticated && loginApiResponse != null) {
            goToHome(true);
        }
    }

    @Override
    public void onFingerprintDialogVerifyPassword(FingerprintDialog dialog, final String password) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1.5 seconds, the dialog is told whether the entered password matches. The
                // check uses the form's password for a login made in this session, and the saved
                // password otherwise.
                LoginActivity.this.dialog.notifyPasswordValidation((isCurrentlyAuthenticated ? etPassword.getText().toString() : prevUserLoginDetail).equals(password));
            }
        }, 1500L);
    }

    @Override
    public void onFingerprintDialogStageUpdated(FingerprintDialog dialog, final FingerprintDialog.Stage stage) {
    }

    @Override
    public void onFingerprintDialogCancelled() {
        // Cancelling the dialog does not block a user who has already logged in during this
        // session; they continue to home. For anyone else, cancelling does nothing.
        if (isCurrentlyAuthenticated && loginApiResponse != null) {
            goToHome(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, BaseActivity.onResume has shown the root alert already.
        if (CommonUtils.isInternetConnected(this) && MySharePreference.getInstance(LoginActivity.this).getStringInPref("key_rooted_device", "").equalsIgnoreCase("rooted")) {
            CommonUtils.showRootDeviceAlert(LoginActivity.this, new AlertDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    LoginActivity.this.finish();
                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
        }
    }
}
