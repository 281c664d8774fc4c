/*
 * Takes the text typed in the etStudentId field and asks the server to send password-reset
 * instructions. Tapping send clears any shown error and checks that the field is not blank. It
 * then posts a UserData holding the trimmed text through ObserverCallBack with the FORGOT_PSWD
 * tag, and the result comes back to this dialog's onSuccess or onError. A success closes the
 * dialog and opens an instructions alert, while a server refusal is written into the inline error
 * view. The bottom text carries a bold run and a clickable, colored run that opens a web page in
 * the browser.
 */
package com.niit.engagement.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.ui.interfaces.AlertDialogClickListener;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.UserData;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.CommonUtils;

public class ForgotPasswordDialog extends Dialog implements ObserverCallBack.ServiceCallback<GenericApiResponse> {

    private TextInputEditText etStudentId;
    private TextView tvError, tvBottomMessagePart;
    private TextView tvSend, tvBottomMessage;
    private ImageView ivCross;
    private Context context;

    public ForgotPasswordDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forgot_password);

        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows across the full-screen window.
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        getViewIds();
        setListeners();
        setBottomViewText();
    }

    private void setListeners() {
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An error from an earlier attempt is cleared before validation, so only the
                // current result is shown.
                removeErrors();
                if (validateData()) {
                    //call the forgot password api
                    callForgotPasswordApi();
                }
            }
        });

        etStudentId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the error, so a message does not linger once the user starts
                // correcting the input.
                removeErrors();
            }
        });
    }

    private void getViewIds() {
        etStudentId = findViewById(R.id.etStudentId);
        tvError = findViewById(R.id.tvError);
        tvSend = findViewById(R.id.tvSend);
        ivCross = findViewById(R.id.ivCross);
        tvBottomMessage = findViewById(R.id.tvBottomMessage);
        tvBottomMessagePart = findViewById(R.id.tvBottomMessagePart);
    }

    private void callForgotPasswordApi() {
        ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(context);
        observerCallBack.setLoading(true);
        observerCallBack.setListener(this);
        // This tag is matched in onSuccess; a response carrying any other tag is ignored there.
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.FORGOT_PSWD);
        WebServiceCallHelper.callForgotPasswordApi(observerCallBack, getUserData());
    }

    private UserData getUserData() {
        UserData userData = new UserData();
        // Leading and trailing spaces are dropped, so "  abc " is sent as "abc". This matches the
        // blank check in validateData, which applies the same trim.
        userData.setUserName(etStudentId.getText().toString().trim());
        return userData;
    }

    private void removeErrors() {
        tvError.setText("");
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift
        // when a message appears.
        tvError.setVisibility(View.INVISIBLE);
    }

    private boolean validateData() {
        // A field holding only spaces trims to length 0 and fails here. The message is looked up
        // under "EnterStudentIDEmailID", with the bundled string as fallback, and focus returns to
        // the field.
        if (etStudentId.getText().toString().trim().length() == 0) {
            String errorMessage = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getResourceMessage("EnterStudentIDEmailID");
            tvError.setText(errorMessage == null ? context.getString(R.string.please_enter_email_id_student_code) : errorMessage);
            tvError.setVisibility(View.VISIBLE);
            etStudentId.requestFocus();
            return false;
        }
        return true;
    }


    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object requestObj, Object extra) {
        // A null body counts as a server fault and only shows an alert; the dialog stays open for
        // another try.
        if (response == null) {
            String errorMessage = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context, errorMessage == null ? context.getString(R.string.alert_server_error_occured) : errorMessage);
            return;
        }

        if (requestTag == ApiConstants.WebApiTags.FORGOT_PSWD) {
            // "N" in any letter case means the request went through. The dialog is dismissed
            // first, then the instructions alert is shown on the same context, and both of its
            // button handlers are empty.
            if (response.getIsError().equalsIgnoreCase("N")) {
                dismiss();
                String errorMessage = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getResourceMessage("ResetStudentAccountInstructions");
                CommonUtils.customAlertDialog(context, errorMessage == null ? context.getString(R.string.reset_instructioins_message) : errorMessage, context.getString(R.string.ok_alert), new AlertDialogClickListener() {
                    @Override
                    public void onPositiveButtonClick() {

                    }

                    @Override
                    public void onNegativeButtonClick() {

                    }
                });
            } else {
                // On a refusal the server's own message is shown inline, with the generic
                // server-error string used when it is null.
                String errorMessage = response.getMessage();
                tvError.setText(errorMessage == null ? context.getString(R.string.alert_server_error_occured) : errorMessage);
                tvError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String message, Throwable throwable, int requestTag, Object requestObj, Object extra) {
        // Transport failures show the callback's message in an alert; the inline error view is
        // left unchanged.
        CommonUtils.showWebApiErrorAlert(context, message);
    }


    private void setBottomViewText() {
        String mainText = context.getString(R.string.click_on_www_training_com_to_get_solution_on_sign_in_page);
        SpannableString spannableString = new SpannableString(mainText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //open the website link in the browser
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal-learning.example"));
                context.startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // The offsets are fixed character positions in the string resource: 114 to 123 is bolded,
        // and 127 to 143 becomes the clickable, primary-colored run. The resource text must be at
        // least 143 characters long or setSpan throws, and any change to the text moves the
        // intended words away from these ranges.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 114, 123, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 127, 143, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 127, 143, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBottomMessage.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight stops the tapped span from being tinted.
        tvBottomMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvBottomMessage.setHighlightColor(Color.TRANSPARENT);
    }
}
