/*
 * Asks the student to rate a past session with one of three emoji, or to skip it or mark
 * themselves absent, and posts the result through WebServiceCallHelper.callSessionRatingApi.
 * onCreate fills the header from the pending session and reads BUID and OrgId from preferences.
 * When either is blank, it fetches them with the mobile configuration API, whose onSuccess stores
 * them back. selectedType holds the student's choice, which getApiRequest turns into the request.
 * Back and outside touches cannot cancel the dialog, so it closes only once an action sends a
 * request.
 */
package com.niit.engagement.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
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
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.MobileConfigResponseModel;
import com.niit.engagement.ui.model.SessionRatingRequestModel;
import com.niit.engagement.ui.model.SessionRatingResponseModel;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.DateUtils;

import java.util.List;

public class RatingDialog extends Dialog implements View.OnClickListener, ObserverCallBack.ServiceCallback<GenericApiResponse> {
    private TextView tvHeading;
    private TextView tvSkip;
    private TextView tvSubmitRating, tvIWasAbsent;
    private TextInputEditText etReason;
    private ImageView ivPoor, ivAverage, ivGood, ivSelectedEmoji;
    private TextView tvEmojiType;
    private AppCompatTextView tvBatchCode;
    private AppCompatTextView tvDate;
    private String programName = "";
    private Context context;
    private View viewFeedbackText;
    /**
     * 0 means nothing has been picked yet; 1, 3 and 4 come from the emoji, 98 from skip and 99
     * from absent. The number is sent as the rating string.
     */
    private int selectedType = 0;
    private String feedbackMsg;
    /**
     * These starting values are replaced in onCreate by getDataFromPreference, which sets them to
     * the stored strings, or to "" when nothing is stored.
     */
    private String buid = "1";
    private String orgId = "1";
    private SessionRatingResponseModel pendingSessionModel;


    public RatingDialog(@NonNull Context context, String programName, SessionRatingResponseModel pendingSessionModel) {
        super(context, R.style.DialogThemeFaculty);
        this.context = context;
        this.programName = programName;
        this.pendingSessionModel = pendingSessionModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        // Loaded once per creation, so the submit check can show it without another database read;
        // when it is null, a bundled string is used instead.
        feedbackMsg = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("ProvideFeedbackMessage");
        getViewIds();
        setListener();
        setData();
        getDataFromPreference();
    }


    private void getDataFromPreference() {
        buid = MySharePreference.getInstance(context).getStringInPref("pref_build_value", "");
        orgId = MySharePreference.getInstance(context).getStringInPref("pref_orgid_value", "");
        // Blank or space-only values trigger the configuration call. It is asynchronous, so until
        // its onSuccess runs both fields keep what was read here, and any request sent sooner
        // carries those values.
        if (buid.trim().length() <= 0 || orgId.trim().length() <= 0)
            callMobileConfigApi();
    }

    public void callMobileConfigApi() {
        ObserverCallBack<GenericApiResponse> observerCallBack = new ObserverCallBack<>(context);
        observerCallBack.setLoading(true);
        observerCallBack.setListener(this);
        observerCallBack.setRequestTag(ApiConstants.WebApiTags.MOBILE_CONFIGURATION_API);
        WebServiceCallHelper.callMobileConfigApi(observerCallBack);
    }


    private void setData() {
        if (pendingSessionModel != null) {
            tvHeading.setText(programName);
            tvBatchCode.setText(pendingSessionModel.getBatchCode());
            // A timestamp of the form dateTtime gives the date part at index 0 for DateUtils,
            // while a string without "T" is passed whole; getSessionDate must not return null.
            String formattedDate[] = pendingSessionModel.getSessionDate().split("T");
            if (formattedDate != null && formattedDate.length > 0) {
                String date = DateUtils.formattedDate(formattedDate[0]);
                tvDate.setText(date);
            }
        }
    }

    private void setListener() {
        tvSkip.setOnClickListener(this);
        tvSubmitRating.setOnClickListener(this);
        tvIWasAbsent.setOnClickListener(this);
        ivPoor.setOnClickListener(this);
        ivAverage.setOnClickListener(this);
        ivGood.setOnClickListener(this);
    }

    private void getViewIds() {
        viewFeedbackText = findViewById(R.id.viewFeedbackText);
        // The feedback box starts hidden and is shown only for the poor and average choices,
        // matching the rule in callSaveSessionApi that those ratings need remarks.
        viewFeedbackText.setVisibility(View.INVISIBLE);
        tvHeading = findViewById(R.id.tvHeading);
        tvEmojiType = findViewById(R.id.tvEmojiType);
        tvSubmitRating = findViewById(R.id.tvSubmitRating);
        tvIWasAbsent = findViewById(R.id.tvIWasAbsent);
        tvSkip = findViewById(R.id.tvSkip);
        tvBatchCode = findViewById(R.id.tvBatchCode);
        tvDate = findViewById(R.id.tvDate);
        ivSelectedEmoji = findViewById(R.id.ivSelectedEmoji);
        ivPoor = findViewById(R.id.ivPoor);
        ivAverage = findViewById(R.id.ivAverage);
        ivGood = findViewById(R.id.ivGood);
        etReason = findViewById(R.id.etReason);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPoor:
                viewFeedbackText.setVisibility(View.VISIBLE);
                setSelectedEmoji(1);
                break;
            case R.id.ivAverage:
                viewFeedbackText.setVisibility(View.VISIBLE);
                setSelectedEmoji(3);
                break;
            case R.id.ivGood:
                viewFeedbackText.setVisibility(View.INVISIBLE);
                // Good hides the feedback box because that choice needs no remarks.
                setSelectedEmoji(4);
                break;
            case R.id.tvSkip:
                //skip the rating
                selectedType = 98;
                callSaveSessionApi(false);
                break;
            case R.id.tvSubmitRating:
                //submit rating
                callSaveSessionApi(true);
                break;
            case R.id.tvIWasAbsent:
                // i was absent
                selectedType = 99;
                callSaveSessionApi(false);
                break;
        }
    }

    private void callSaveSessionApi(boolean isSubmitRequest) {
        if (isSubmitRequest) {
            // Submit needs an emoji first; remarks are then required for every choice but 4, so
            // poor and average cannot be sent without text.
            if (selectedType == 0) {
                String errorMessage = AppDatabase.getAppDatabase(getContext()).getScheduleActivitiesDAO().getResourceMessage("SelectRating");
                CommonUtils.showShortToast(context, errorMessage == null ? context.getString(R.string.select_any_rating) : errorMessage);//Please select any rating
            } else if (selectedType != 4 && TextUtils.isEmpty(etReason.getText().toString().trim())) {
                CommonUtils.showShortToast(context, feedbackMsg != null ? feedbackMsg : context.getString(R.string.please_provide_feedback));
            } else {
                try {
                    WebServiceCallHelper.callSessionRatingApi(context, this, getApiRequest());
                    // The dialog is dismissed right after the call is issued, without waiting for
                    // the response. If building or sending the request throws, the error is logged
                    // and the dialog stays open.
                    dismiss();
                } catch (Exception ex) {
                    CommonUtils.printStackTrace(ex);
                }
            }
        } else {
            try {
                WebServiceCallHelper.callSessionRatingApi(context, this, getApiRequest());
                dismiss();
            } catch (Exception ex) {
                CommonUtils.printStackTrace(ex);
            }
        }
    }

    private SessionRatingRequestModel getApiRequest() {
        SessionRatingRequestModel ratingRequestModel = new SessionRatingRequestModel();
        // Without a pending session none of the setters run, so the request keeps its constructed
        // defaults.
        if (pendingSessionModel != null) {
            ratingRequestModel.setCenterCode(pendingSessionModel.getSrcCode());
            ratingRequestModel.setStudentCode(MySharePreference.getInstance(context).getStringInPref("user_name", ""));
            ratingRequestModel.setRegistrationCode(pendingSessionModel.getRegistrationCode());
            ratingRequestModel.setBatchCode(pendingSessionModel.getBatchCode());
            ratingRequestModel.setSemesterCode(pendingSessionModel.getSemesterCode());
            // The session number is taken from the pending session's getContactNo.
            ratingRequestModel.setSessionNo(pendingSessionModel.getContactNo());
            // Only 99 is typed "absent". Skip and the emoji ratings are all typed "submit" and
            // told apart by the rating number; for example, skip sends type "submit" with rating
            // "98".
            if (selectedType == 99)
                ratingRequestModel.setSessionRatingType("absent");
            else
                ratingRequestModel.setSessionRatingType("submit");

            ratingRequestModel.setRating(String.valueOf(selectedType));
            ratingRequestModel.setRemarks(etReason.getText().toString().trim());
            ratingRequestModel.setDeviceType("Mobile");
            ratingRequestModel.setBuid(buid);
            ratingRequestModel.setOrgId(orgId);
            ratingRequestModel.setCustomerId(MySharePreference.getInstance(context).getStringInPref("customer_id", ""));
        }
        return ratingRequestModel;
    }


    // 1 = poor, 3 = average, 4 = good
    private void setSelectedEmoji(int type) {
        // The choice is stored first so a later submit reads it; values other than 1, 3 and 4 are
        // stored but leave the image and label unchanged.
        selectedType = type;
        switch (type) {
            case 3:
                ivSelectedEmoji.setImageResource(R.drawable.ic_good);
                tvEmojiType.setText(context.getString(R.string.average));
                break;
            case 1:
                ivSelectedEmoji.setImageResource(R.drawable.ic_poor);
                tvEmojiType.setText(context.getString(R.string.poor));
                break;
            case 4:
                ivSelectedEmoji.setImageResource(R.drawable.ic_great);
                tvEmojiType.setText(context.getString(R.string.good));
                break;
        }
    }

    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object requestObj, Object extra) {
        if (response == null) {
            // A null body is reported only for the configuration call; a null rating response is
            // dropped without a message, since the dialog has already been dismissed.
            if (requestTag != ApiConstants.WebApiTags.SAVE_SESSION_RATING) {
                String errorMessage = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getResourceMessage("SomethingWentWrong");
                CommonUtils.showWebApiErrorAlert(context, errorMessage == null ? context.getString(R.string.alert_server_error_occured) : errorMessage);
            }
            return;
        }

        if (response.getIsError().equalsIgnoreCase("N")) {
            // A successful rating save needs no further action.
            if (requestTag == ApiConstants.WebApiTags.SAVE_SESSION_RATING) {

            } else if (requestTag == ApiConstants.WebApiTags.MOBILE_CONFIGURATION_API) {
                // The unchecked cast relies on the configuration response carrying a list of
                // MobileConfigResponseModel. Keys match in any letter case, and each value found
                // is both kept in its field and saved under the preference key that
                // getDataFromPreference reads, so later dialogs can skip the call.
                List<MobileConfigResponseModel> mobileConfigResponseModelList = (List<MobileConfigResponseModel>) response.getData();
                if (mobileConfigResponseModelList != null) {
                    for (MobileConfigResponseModel configModel : mobileConfigResponseModelList) {
                        if (configModel.getResourceKey().equalsIgnoreCase("BUID")) {
                            buid = configModel.getValue();
                            MySharePreference.getInstance(context).setStringInPref("pref_build_value", configModel.getValue());
                        }
                        if (configModel.getResourceKey().equalsIgnoreCase("OrgId")) {
                            orgId = configModel.getValue();
                            MySharePreference.getInstance(context).setStringInPref("pref_orgid_value", configModel.getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Failures of either request are ignored, with no message shown.
     */
    @Override
    public void onError(String message, Throwable throwable, int requestTag, Object requestObj, Object extra) {
    }
}
