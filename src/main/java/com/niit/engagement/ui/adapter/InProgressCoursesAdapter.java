/*
 * Binds a list of MyCoursesModel entries to course cards inflated from item_my_courses, showing
 * dates, attendance and assessment progress, action rows and unread badges for each course.
 * onBindViewHolder takes the model for a position and passes it through a fixed chain of private
 * helpers. setViewsVisibility must run before setNotificationCountVisibility, which reads the
 * visibility it set, and setSeekBarValues writes "0" defaults back into the shared model before
 * setILTView reads it. A course counts as in progress when its current batch code and summary
 * value are both non-blank, the same test the holder's expand toggle uses. Taps are routed by
 * MyViewHolder.onClick to AdapterClickListener with an AppConstants.Status value, to
 * DownloadViewClick for the books row, or straight to RewardsActivity, while the two seek-bar
 * thumbs are drawn by rendering a small inflated layout into a bitmap.
 */
package com.niit.engagement.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.niit.engagement.R;
import com.niit.engagement.ui.activity.RewardsActivity;
import com.niit.engagement.ui.interfaces.AdapterClickListener;
import com.niit.engagement.ui.interfaces.DownloadViewClick;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.utils.AppConstants;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.DateUtils;
import com.squareup.picasso.Picasso;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * RecyclerView adapter whose context, list, caller type and both listeners are set only in the
 * constructor and never replaced, so new data has to go into the same list object, followed by the
 * usual notify calls.
 */
public class InProgressCoursesAdapter extends RecyclerView.Adapter<InProgressCoursesAdapter.MyViewHolder> {
    /**
     * Used for resources, Picasso requests, inflating the thumb layouts and starting
     * RewardsActivity directly.
     */
    private Context mContext;
    /**
     * Held by reference, not copied: setSeekBarValues writes "0" defaults into its items, and
     * getItemCount and the expand toggle read it at call time.
     */
    private List<MyCoursesModel> coursesList;
    /**
     * Compared only with AppConstants.Status.STATUS_COMPLETED in setViewsVisibility; any other
     * value takes the in-progress visibility rules.
     */
    private int callerType;//0=showCompleted Courses, else In progress Courses
    /**
     * Receives (adapter position, AppConstants.Status value) for every action row and for the
     * expansion of a card.
     */
    private AdapterClickListener adapterClickListener;
    /**
     * Receives only the adapter position, when the books row is tapped.
     */
    private DownloadViewClick downloadViewClick;

    /**
     * Inner (non-static) holder, so its click handling can read coursesList, mContext and both
     * listeners of the enclosing adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivIcon;
        private ImageView expandHandleIv, startLearningIv, learningPlanIv;
        private TextView tvBatchCode, tvSemester, tvSessionPercentage, tvStartDate, tvEndDate, tvHeading,
                tvCourseEnrollStatus;
        private SeekBar seekBarSession, seekBarAssessment, seekBarHidden1, seekBarHidden2;
        private LinearLayout llMyRewards, llMyLearningPlan, llCourseServices, llStartLearning, llProgrammeServices;
        private TextView tvProgramServices;
        private LinearLayout llDateView, llQuizView, llLearningPlanView, llStartLearningView, llProgramServicesView,
                llBottomButtons;
        private FrameLayout llConnectWithFacultyView, llConnectWithBatchView;
        private CardView cardView;
        private RelativeLayout rlStartDate, rlEndDate;
        private TextView tvAssessmentOverallText;
        private FrameLayout flMyAssessment;
        private ImageView ivNotDue;
        private LinearLayout llAppraisalSection, llAttendanceView;
        private LinearLayout llStartLearningView2;
        private FrameLayout llConnectWithFacultyView2;
        private LinearLayout navigationViewContainerlay, navigationViewContainerlay2;
        private TextView tvConnectWithFacultyCount, tvDiscussWithBatchCount, tvConnectWithFacultyCount2;
        private LinearLayout hiddenLayout, expandHandleLay;

        private TextView learningPercentTv, assessmentPercentTv;
        private CircularProgressBar learningPlanPbar, assessmentPbar;
        private LinearLayout llProgressQuiz, llProgressLPlan, llProgressSLearning, llProgressAServices, llProgressFacultyChat,
                llProgressBatchChat, llOtherProgressDots, llProgressReportView;
        private DilatingDotsProgressBar dotProgressQuiz, dotProgressMyLearningPlan, dotProgressStartLearning,
                dotProgressAlliedServices, dotProgressFaculty, dotProgressFaculty2, dotProgressBatch;
        private LinearLayout completedCourseDummy1, completedCourseDummy2, completedCourseDummy3, completedCourseDummy4;
        private TextView dummyView1, dummyView2, dummyView3;
        private LinearLayout llMyBooks;

        /**
         * Looks up every view once per inflated row and registers this holder as the click
         * listener, so all taps arrive in onClick and are told apart by view id.
         */
        public MyViewHolder(View view) {
            super(view);
            llProgressReportView = view.findViewById(R.id.llProgressReportView);
            llOtherProgressDots = view.findViewById(R.id.llOtherProgressDots);
            llProgressBatchChat = view.findViewById(R.id.llProgressBatchChat);
            llProgressFacultyChat = view.findViewById(R.id.llProgressFacultyChat);
            llProgressAServices = view.findViewById(R.id.llProgressAServices);
            llProgressSLearning = view.findViewById(R.id.llProgressSLearning);
            llProgressLPlan = view.findViewById(R.id.llProgressLPlan);
            llProgressQuiz = view.findViewById(R.id.llProgressQuiz);

            dotProgressFaculty2 = view.findViewById(R.id.dotProgressFaculty2);
            dotProgressFaculty = view.findViewById(R.id.dotProgressFaculty);
            dotProgressBatch = view.findViewById(R.id.dotProgressBatch);
            dotProgressQuiz = view.findViewById(R.id.dotProgressQuiz);
            dotProgressMyLearningPlan = view.findViewById(R.id.dotProgressMyLearningPlan);
            dotProgressStartLearning = view.findViewById(R.id.dotProgressStartLearning);
            dotProgressAlliedServices = view.findViewById(R.id.dotProgressAlliedServices);

            dummyView3 = view.findViewById(R.id.dummyView3);
            dummyView2 = view.findViewById(R.id.dummyView2);
            dummyView1 = view.findViewById(R.id.dummyView1);

            completedCourseDummy3 = view.findViewById(R.id.completedCourseDummy3);
            completedCourseDummy1 = view.findViewById(R.id.completedCourseDummy1);
            completedCourseDummy2 = view.findViewById(R.id.completedCourseDummy2);
            completedCourseDummy4 = view.findViewById(R.id.completedCourseDummy4);
            llMyBooks = view.findViewById(R.id.llMyBooks);
            tvCourseEnrollStatus = view.findViewById(R.id.tvCourseEnrollStatus);
            llMyRewards = view.findViewById(R.id.llMyRewards);
            llAppraisalSection = view.findViewById(R.id.llAppraisalSection);
            llAttendanceView = view.findViewById(R.id.llAttendanceView);
            llDateView = view.findViewById(R.id.llDateView);
            llQuizView = view.findViewById(R.id.llQuizView);
            llLearningPlanView = view.findViewById(R.id.llLearningPlanView);
            llConnectWithFacultyView2 = view.findViewById(R.id.llConnectWithFacultyView2);
            llStartLearningView2 = view.findViewById(R.id.llStartLearningView2);
            llStartLearningView = view.findViewById(R.id.llStartLearningView);
            llProgramServicesView = view.findViewById(R.id.llProgramServicesView);
            llConnectWithFacultyView = view.findViewById(R.id.llConnectWithFacultyView);
            llConnectWithBatchView = view.findViewById(R.id.llConnectWithBatchView);
            tvAssessmentOverallText = view.findViewById(R.id.tvAssessmentOverallText);
            ivNotDue = view.findViewById(R.id.ivNotDue);
            flMyAssessment = view.findViewById(R.id.flMyAssessment);
            cardView = view.findViewById(R.id.cardView);
            rlEndDate = view.findViewById(R.id.rlEndDate);
            rlStartDate = view.findViewById(R.id.rlStartDate);
            tvBatchCode = view.findViewById(R.id.tvBatchCode);
            tvHeading = view.findViewById(R.id.tvHeading);
            tvSemester = view.findViewById(R.id.tvSemester);
            tvSessionPercentage = view.findViewById(R.id.tvSessionPercentage);
            tvStartDate = view.findViewById(R.id.tvStartDate);
            tvEndDate = view.findViewById(R.id.tvEndDate);
            tvProgramServices = view.findViewById(R.id.tvProgramServices);
            ivIcon = view.findViewById(R.id.ivIcon);
            expandHandleIv = view.findViewById(R.id.expandHandleIv);
            startLearningIv = view.findViewById(R.id.startLearningIv);
            learningPlanIv = view.findViewById(R.id.learningPlanIv);
            seekBarSession = view.findViewById(R.id.seekBarSession);
            seekBarAssessment = view.findViewById(R.id.seekBarAssessment);
            seekBarHidden1 = view.findViewById(R.id.seekBarHidden1);
            seekBarHidden2 = view.findViewById(R.id.seekBarHidden2);
            llMyLearningPlan = view.findViewById(R.id.llMyLearningPlan);
            llCourseServices = view.findViewById(R.id.llCourseServices);
            llStartLearning = view.findViewById(R.id.llStartLearning);
            llProgrammeServices = view.findViewById(R.id.llProgrammeServices);
            llBottomButtons = view.findViewById(R.id.llBottomButtons);


            navigationViewContainerlay = view.findViewById(R.id.navigationViewContainerlay);
            navigationViewContainerlay2 = view.findViewById(R.id.navigationViewContainerlay2);
            tvConnectWithFacultyCount = view.findViewById(R.id.tvConnectWithFacultyCount);
            tvConnectWithFacultyCount2 = view.findViewById(R.id.tvConnectWithFacultyCount2);
            tvDiscussWithBatchCount = view.findViewById(R.id.tvDiscussWithBatchCount);
            hiddenLayout = view.findViewById(R.id.hiddenLayout);
            expandHandleLay = view.findViewById(R.id.expandHandleLay);

            learningPercentTv = view.findViewById(R.id.learningPercentTv);
            assessmentPercentTv = view.findViewById(R.id.assessmentPercentTv);
            learningPlanPbar = view.findViewById(R.id.learningPlanPbar);
            assessmentPbar = view.findViewById(R.id.assessmentPbar);

            llMyRewards.setOnClickListener(this);
            llProgrammeServices.setOnClickListener(this);
            llCourseServices.setOnClickListener(this);
            llStartLearning.setOnClickListener(this);
            llMyLearningPlan.setOnClickListener(this);
            tvProgramServices.setOnClickListener(this);


            // The four seek bars only display progress; disabling them stops the user from
            // dragging a thumb and changing the shown values.
            seekBarSession.setEnabled(false);
            seekBarAssessment.setEnabled(false);
            seekBarHidden1.setEnabled(false);
            seekBarHidden2.setEnabled(false);

            expandHandleLay.setOnClickListener(this);
            llConnectWithBatchView.setOnClickListener(this);
            llConnectWithFacultyView.setOnClickListener(this);
            llConnectWithFacultyView2.setOnClickListener(this);
            llProgramServicesView.setOnClickListener(this);
            llStartLearningView.setOnClickListener(this);
            llStartLearningView2.setOnClickListener(this);
            llLearningPlanView.setOnClickListener(this);
            llQuizView.setOnClickListener(this);
            llMyBooks.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rows that stand for the same action in the ILT and online layouts (START_LEARNING,
            // PROGRAM_SERVICES, CONNECT_WITH_FACULTY) map to one status, so the listener does not
            // need to know which layout was tapped.
            switch (v.getId()) {
                case R.id.llQuizView:
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the holder
                    // is not bound to an item, for example during a removal; the guard keeps such
                    // taps from reaching the listener.
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.QUIZ);
                    }
                    break;
                case R.id.llLearningPlanView:
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.TYPE_LEARNING);
                    }
                    break;
                case R.id.llStartLearningView:
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.START_LEARNING);
                    }
                    break;
                case R.id.llStartLearningView2:
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.START_LEARNING);
                    }
                    break;
                case R.id.llCourseServices:
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.COURSE_SERVICES);
                    }
                    break;
                case R.id.llProgrammeServices:
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.PROGRAM_SERVICES);
                    }
                    break;
                case R.id.llProgramServicesView:
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.PROGRAM_SERVICES);
                    }
                    break;
                case R.id.llConnectWithFacultyView2:
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.CONNECT_WITH_FACULTY);
                    }
                    break;
                case R.id.llConnectWithBatchView:
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.DISCUSS_WITH_BATCH);
                    }
                    break;
                case R.id.llConnectWithFacultyView:
                    if (getAdapterPosition() >= 0) {
                        adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.CONNECT_WITH_FACULTY);
                    }
                    break;
                case R.id.expandHandleLay:
                    // With no position, coursesList.get(-1) throws inside
                    // expandCollapseView, and this catch only logs it.
                    try {
                        // The holder's own views are passed in, so the toggle acts on the card
                        // that was tapped.
                        expandCollapseView(hiddenLayout, llDateView, llProgressReportView, expandHandleIv, getAdapterPosition());
                    } catch (Exception exp) {
                        CommonUtils.printStackTrace(exp);
                    }
                    break;
                case R.id.llMyRewards:
                    // No position check here: the intent carries no course data, so every card
                    // opens the same RewardsActivity.
                    callRewardsActivity();
                    break;
                case R.id.llMyBooks:
                    if (getAdapterPosition() >= 0) {
                        // The books row goes to the separate DownloadViewClick listener rather
                        // than to adapterClickListener.
                        downloadViewClick.onItemClick(getAdapterPosition());
                    }
                    break;
            }
        }

        /**
         * Copies the stream in 1024-byte chunks until read returns -1, writing only the bytes
         * actually read on each pass so a short final read is not padded; neither stream is
         * flushed or closed here, which stays the caller's job.
         */
        private void copyFile(InputStream in, OutputStream out) throws IOException {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }

        /**
         * Toggles the card's hidden section; the model at position decides whether the date and
         * progress report rows show with it, using the same in-progress test as
         * setViewsVisibility.
         */
        private void expandCollapseView(LinearLayout hiddenLayout, LinearLayout llDateView, LinearLayout llProgressReportLay, ImageView imageView, int position) {
            MyCoursesModel myCoursesModel = coursesList.get(position);
            if (myCoursesModel.getCurrentBatchCode() != null && myCoursesModel.getCurrentBatchCode().trim().length() > 0
                    && myCoursesModel.getSummaryValue() != null && myCoursesModel.getSummaryValue().trim().length() > 0) {//INPROGRESS Courses
                // Expanding an in-progress card also shows the date and progress report rows;
                // collapsing hides only hiddenLayout and leaves those two rows as they are.
                if (hiddenLayout.getVisibility() == View.GONE) {
                    hiddenLayout.setVisibility(View.VISIBLE);
                    llDateView.setVisibility(View.VISIBLE);
                    llProgressReportLay.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_expand_arrow));
                    // Only expansion is reported to the listener, as EXPAND_CLICK; collapsing
                    // sends nothing.
                    adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.EXPAND_CLICK);
                } else {
                    hiddenLayout.setVisibility(View.GONE);
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_collapse_arrow));
                }
            } else {//COMPLETED Courses And Future Courses
                if (hiddenLayout.getVisibility() == View.GONE) {
                    hiddenLayout.setVisibility(View.VISIBLE);
                    // Future and completed cards expand without the date and progress report rows,
                    // which are forced to GONE on every expansion.
                    llDateView.setVisibility(View.GONE);
                    llProgressReportLay.setVisibility(View.GONE);
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_expand_arrow));
                    adapterClickListener.onItemClick(getAdapterPosition(), AppConstants.Status.EXPAND_CLICK);
                } else {
                    hiddenLayout.setVisibility(View.GONE);
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_collapse_arrow));
                }
            }
        }
    }

    /**
     * Stores the arguments as given with no null checks: a null list makes getItemCount and
     * onBindViewHolder throw, and a null listener throws only when its row is tapped.
     */
    public InProgressCoursesAdapter(Context mContext, int callerType, List<MyCoursesModel> coursesList, AdapterClickListener adapterClickListener,
                                    DownloadViewClick downloadViewClick) {
        this.mContext = mContext;
        this.callerType = callerType;
        this.coursesList = coursesList;
        this.adapterClickListener = adapterClickListener;
        this.downloadViewClick = downloadViewClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params without being added to
        // it, and RecyclerView attaches the view itself; viewType is ignored, so every type
        // inflates the same layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_courses, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Loads a new Animation from R.anim.item_animation on every call and starts it on the given
     * view at once.
     */
    private void setAnimation(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.item_animation);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MyCoursesModel model = coursesList.get(position);
        //Display/hide some views based on if data is null or not.
        setViewsVisibility(holder, model);
        //Set Text/String data
        setAllTextData(holder, model);
        //Set Images to ImageView
        setImageIntoImageView(holder, model);
        //set Start and Completion dates on both sides
        setStartDateAndEndData(holder, model);
        //Set SeekBar Progress
        setSeekBarValues(holder, model);
        //Set Appraisal Attendance
        setAppraisalAttendance(holder, model);
        //Set ILT View
        setILTView(holder, model);
        //Set Card View background color
        if (model.getColorCode() != null) {
            // Color.parseColor throws IllegalArgumentException for a code it cannot parse, such as
            // "#12345" with five digits, and nothing here catches it; a null code falls back to
            // colorYellow.
            holder.cardView.setCardBackgroundColor(Color.parseColor(model.getColorCode()));
        } else {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorYellow));
        }

        // Must stay after setViewsVisibility, because it decides whether to update badges and dots
        // from the visibility of the two navigation containers set there.
        setNotificationCountVisibility(holder, model);
    }

    /**
     * Badge text rule: a count above AppConstants.UNREAD_COUNT_LIMIT shows as "9999+", a count of
     * 12 within the limit shows as "12", and zero or less hides the badge with INVISIBLE, so the
     * row keeps its space.
     */
    private void setNotificationCountVisibility(MyViewHolder holder, MyCoursesModel model) {
        // The batch badge is updated only while the first navigation container is visible;
        // otherwise it keeps whatever state it had.
        if (holder.navigationViewContainerlay.getVisibility() == View.VISIBLE) {
            if (model.getUnReadCount() > 0) {
                String count = null;
                if (model.getUnReadCount() > AppConstants.UNREAD_COUNT_LIMIT) {
                    count = "9999+";
                } else {
                    count = model.getUnReadCount() + "";
                }
                holder.tvDiscussWithBatchCount.setVisibility(View.VISIBLE);
                holder.tvDiscussWithBatchCount.setText(count);
            } else {
                holder.tvDiscussWithBatchCount.setVisibility(View.INVISIBLE);
            }
        }
        // The faculty badges and all dot indicators update when either container is visible; the
        // ILT and online faculty views get the same count and the same flag here, so both show the
        // same text and state.
        if (holder.navigationViewContainerlay2.getVisibility() == View.VISIBLE || holder.navigationViewContainerlay.getVisibility() == View.VISIBLE) {
            if (model.isShowBatchProgress()) {
                // showNow and hideNow switch the dot animation on or off at once, driven by the
                // model's isShowBatchProgress and isShowFacultyProgress flags.
                holder.dotProgressBatch.showNow();//Visible
            } else {
                holder.dotProgressBatch.hideNow();
            }

            if (model.isShowFacultyProgress()) {
                holder.dotProgressFaculty.showNow();//Visible
                holder.dotProgressFaculty2.showNow();//Visible
            } else {
                holder.dotProgressFaculty.hideNow();
                holder.dotProgressFaculty2.hideNow();
            }

            if (model.getUnReadCountFaculty() > 0) {
                String count = null;
                if (model.getUnReadCountFaculty() > AppConstants.UNREAD_COUNT_LIMIT) {
                    count = "9999+";
                } else {
                    count = model.getUnReadCountFaculty() + "";
                }
                holder.tvConnectWithFacultyCount.setVisibility(View.VISIBLE);
                holder.tvConnectWithFacultyCount2.setVisibility(View.VISIBLE);
                holder.tvConnectWithFacultyCount.setText(count);
                holder.tvConnectWithFacultyCount2.setText(count);
            } else {
                holder.tvConnectWithFacultyCount.setVisibility(View.INVISIBLE);
                holder.tvConnectWithFacultyCount2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the learning ring: ILT courses use the attended-sessions percentage, all others the
     * learning completion percentage.
     */
    private void setILTView(MyViewHolder holder, MyCoursesModel model) {
        //Set Text to TextView and CircularProgressBar
        if (model.getTermDeliveryMode() != null && model.getTermDeliveryMode().equalsIgnoreCase("ILT")) {
            if (model.getStudentSessionsAttendedPercentage() != null) {
                try {
                    // split takes a regex, so the dot is escaped: "72.5" gives ["72", "5"] and the
                    // ring shows 72 with "72%"; an unescaped "." would match every character and
                    // leave an empty array. "abc" throws NumberFormatException and "." splits to
                    // an empty array, and both are logged and leave the ring's earlier value.
                    String percentage[] = model.getStudentSessionsAttendedPercentage().split("\\.");
                    holder.learningPlanPbar.setProgress(Integer.parseInt(percentage[0]));
                    holder.learningPercentTv.setText(Integer.parseInt(percentage[0]) + "%");
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException exp) {
                    CommonUtils.printStackTrace(exp);
                }
            } else {
                holder.learningPlanPbar.setProgress(0);
                holder.learningPercentTv.setText("0%");
            }
        } else {
            //Set Text to TextView and CircularProgressBar
            if (model.getLearningCompletionPercentage() != null) {
                try {
                    // Same truncation as the ILT branch: "100.0" shows 100 and "100%".
                    String percentage[] = model.getLearningCompletionPercentage().split("\\.");
                    holder.learningPlanPbar.setProgress(Integer.parseInt(percentage[0]));
                    holder.learningPercentTv.setText(Integer.parseInt(percentage[0]) + "%");
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException exp) {
                    CommonUtils.printStackTrace(exp);
                }
            } else {
                holder.learningPlanPbar.setProgress(0);
                holder.learningPercentTv.setText("0%");
            }
        }
    }

    /**
     * Assessment ring: a parsed percentage shows the ring and hides the not-due icon, while null
     * hides the ring and shows the not-due icon instead; the overall text is visible in both
     * cases.
     */
    private void setAppraisalAttendance(MyViewHolder holder, MyCoursesModel model) {
        if (model.getAppraisalsAttendedPercentage() != null) {
            //Set Text to TextView and CircularProgressBar
            try {
                // Truncated like the learning ring: "45.9" gives 45 and "45%". If parsing fails,
                // the three visibility changes after it are skipped too, so those views keep their
                // previous state.
                String percentage[] = model.getAppraisalsAttendedPercentage().split("\\.");
                holder.assessmentPbar.setProgress(Integer.parseInt(percentage[0]));
                holder.assessmentPercentTv.setText(Integer.parseInt(percentage[0]) + "%");
                //Change View Here
                holder.ivNotDue.setVisibility(View.GONE);
                holder.tvAssessmentOverallText.setVisibility(View.VISIBLE);
                holder.flMyAssessment.setVisibility(View.VISIBLE);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException exp) {
                CommonUtils.printStackTrace(exp);
            }
        } else {
            holder.ivNotDue.setVisibility(View.VISIBLE);
            holder.tvAssessmentOverallText.setVisibility(View.VISIBLE);
            holder.flMyAssessment.setVisibility(View.GONE);
        }
    }

    /**
     * Normalises the four session fields before use; writing "0" into the model changes the shared
     * list item, so later helpers and later binds see "0" rather than null or empty.
     */
    private void setSeekBarValues(MyViewHolder holder, MyCoursesModel model) {
        if (TextUtils.isEmpty(model.getStudentSessionsAttendedPercentage())) {
            model.setStudentSessionsAttendedPercentage("0");
        }
        if (TextUtils.isEmpty(model.getTotalSessions())) {
            model.setTotalSessions("0");
        }
        if (TextUtils.isEmpty(model.getSessionsAttended())) {
            model.setSessionsAttended("0");
        }
        if (TextUtils.isEmpty(model.getSessionsHeld())) {
            model.setSessionsHeld("0");
        }

        if (!TextUtils.isEmpty(model.getStudentSessionsAttendedPercentage()) && !TextUtils.isEmpty(model.getTotalSessions())
                && !TextUtils.isEmpty(model.getSessionsAttended()) && !TextUtils.isEmpty(model.getSessionsHeld())) {
            try {
                // Label example: percentage "66.67", attended "4" and held "6" give "66% (4/6)".
                String percentage[] = model.getStudentSessionsAttendedPercentage().split("\\.");
                holder.tvSessionPercentage.setText(Integer.parseInt(percentage[0]) + "% " + "(" + model.getSessionsAttended() + "/" + model.getSessionsHeld() + ")");
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException exp) {
                CommonUtils.printStackTrace(exp);
            }

            // These parseInt calls sit outside the try, so a non-numeric total or held count
            // throws NumberFormatException out of onBindViewHolder.
            holder.seekBarSession.setMax(Integer.parseInt(model.getTotalSessions()));
            holder.seekBarSession.setProgress(Integer.parseInt(model.getSessionsHeld()));

            // The max is set before the progress, as for the sibling bars, so the progress is not
            // clamped to the old max and held equal to total puts the thumb at the end.
            holder.seekBarHidden1.setMax(Integer.parseInt(model.getTotalSessions()));
            holder.seekBarHidden1.setProgress(Integer.parseInt(model.getSessionsHeld()));
            // Compares the two counts as text: total "10" with held "4" gives a walking-person
            // thumb labelled "4" at 4 of 10, while held "10" shows the ic_cone drawable instead.
            if (!model.getTotalSessions().equalsIgnoreCase(model.getSessionsHeld())) {
                holder.seekBarHidden1.setThumb(createPersonThumb(model.getSessionsHeld()));
            } else {
                holder.seekBarHidden1.setThumb(mContext.getResources().getDrawable(R.drawable.ic_cone));
            }

            // The second bar is always full (progress equals max equals total), so its thumb,
            // labelled with the total, sits at the right end; with total "10" the label is "10".
            holder.seekBarHidden2.setMax(Integer.parseInt(model.getTotalSessions()));
            holder.seekBarHidden2.setProgress(Integer.parseInt(model.getTotalSessions()));
            holder.seekBarHidden2.setThumb(createThumb(model.getTotalSessions()));
        } else {
            holder.tvSessionPercentage.setText("0% (0/0)");
        }
    }

    /**
     * Shows the date part of each timestamp; a null date hides both its text and its surrounding
     * row, and neither branch sets them visible again.
     */
    private void setStartDateAndEndData(MyViewHolder holder, MyCoursesModel model) {
        String formattedDate = "";
        if (model.getActualStartDate() != null) {
            // Element 0 is the text before the first "T"; a value with no "T" yields a one-element
            // array and is passed to DateUtils.formattedDate whole.
            String strArr[] = model.getActualStartDate().split("T");
            if (strArr != null && strArr.length > 0) {
                //2018-02-17T11:10:17.537
                formattedDate = DateUtils.formattedDate(strArr[0]);
                holder.tvStartDate.setText(formattedDate);
            }
        } else {
            holder.tvStartDate.setVisibility(View.GONE);
            holder.rlStartDate.setVisibility(View.GONE);
        }

        if (model.getExpectedCompletionDate() != null) {
            String strArr[] = model.getExpectedCompletionDate().split("T");
            if (strArr != null && strArr.length > 0) {
                //2018-02-17T11:10:17.537
                formattedDate = DateUtils.formattedDate(strArr[0]);
                holder.tvEndDate.setText(formattedDate);
            }
        } else {
            holder.tvEndDate.setVisibility(View.GONE);
            holder.rlEndDate.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the card icon: online courses always get the bundled online_course image, others the
     * remote course image when the URL is non-blank, and otherwise the xls drawable.
     */
    private void setImageIntoImageView(MyViewHolder holder, MyCoursesModel model) {
        // The literal is the receiver, so a null delivery mode just fails the test instead of
        // throwing.
        if ("ONLINE".equalsIgnoreCase(model.getTermDeliveryMode())) {
            Picasso.with(mContext).load(R.drawable.online_course).into(holder.ivIcon);
        } else if (model.getCourseImageURL() != null && model.getCourseImageURL().trim().length() > 0) {
            try {
                // The placeholder shows while loading and error covers a failed asynchronous load;
                // the catch handles only exceptions thrown while the request is built, falling
                // back to the same drawable.
                Picasso.with(mContext).load(model.getCourseImageURL()).placeholder(R.drawable.xls).error(R.drawable.xls)
                        .into(holder.ivIcon);
            } catch (Exception exp) {
                Picasso.with(mContext).load(R.drawable.xls).into(holder.ivIcon);
                CommonUtils.printStackTrace(exp);
            }
        } else {
            Picasso.with(mContext).load(R.drawable.xls).into(holder.ivIcon);
        }
    }

    /**
     * Each field is set only when non-null, so a null leaves the TextView with its existing text
     * or color.
     */
    private void setAllTextData(MyViewHolder holder, MyCoursesModel model) {
        if (model.getEnrollmentStatusDescription() != null) {
            holder.tvCourseEnrollStatus.setText(model.getEnrollmentStatusDescription());
        }
        if (model.getEnrollmentStatusColorCode() != null) {
            // An unparseable status color code throws IllegalArgumentException from
            // Color.parseColor, which is not caught here.
            holder.tvCourseEnrollStatus.setTextColor(Color.parseColor(model.getEnrollmentStatusColorCode()));
        }
        if (model.getProgramName() != null) {
            holder.tvHeading.setText(model.getProgramName().trim());
        }
        if (model.getCourseName() != null) {
            holder.tvSemester.setText(model.getCourseName().trim());
        }
        if (model.getCurrentBatchCode() != null) {
            holder.tvBatchCode.setText(model.getCurrentBatchCode());
        }
    }

    /**
     * Visibility is set in layers, and later layers override earlier ones. The first layer is the
     * course state: in-progress ILT, in-progress other, or future and completed. Next come the
     * appraisal, attendance and e-book flags. Last is the caller type, which can hide the learning
     * plan and start-learning rows again.
     */
    private void setViewsVisibility(MyViewHolder holder, MyCoursesModel model) {
        //********************************** User Flow Start ************************************
        if (model.getCurrentBatchCode() != null && model.getCurrentBatchCode().trim().length() > 0
                && model.getSummaryValue() != null && model.getSummaryValue().trim().length() > 0) {//INPROGRESS COURSES
            // In-progress ILT cards use the first set of action rows and the ILT dot layout; the
            // second start-learning and faculty rows and the three dummy spacers are hidden.
            if (model.getTermDeliveryMode() != null && model.getTermDeliveryMode().equalsIgnoreCase("ILT")) {//ILT //RUNNING _ILT
                holder.llDateView.setVisibility(View.VISIBLE);
                holder.llQuizView.setVisibility(View.VISIBLE);
                holder.llLearningPlanView.setVisibility(View.VISIBLE);
                holder.llStartLearningView.setVisibility(View.VISIBLE);
                holder.llProgramServicesView.setVisibility(View.VISIBLE);
                holder.llConnectWithFacultyView.setVisibility(View.VISIBLE);
                holder.llConnectWithBatchView.setVisibility(View.VISIBLE);
                holder.llStartLearningView2.setVisibility(View.GONE);
                holder.llConnectWithFacultyView2.setVisibility(View.GONE);
                holder.dummyView1.setVisibility(View.GONE);
                holder.dummyView2.setVisibility(View.GONE);
                holder.dummyView3.setVisibility(View.GONE);
                setDotProgressBarVisibilty(holder, AppConstants.DotProgressType.ILT_VIEW);

            } else {//ONLINE //RUNNING ONLINE
                // Any other delivery mode, null included, swaps in the second start-learning and
                // faculty rows plus the three dummy spacers, and shows only the grouped dot row.
                holder.llDateView.setVisibility(View.GONE);
                holder.llQuizView.setVisibility(View.GONE);
                holder.llLearningPlanView.setVisibility(View.GONE);
                holder.llStartLearningView.setVisibility(View.GONE);
                holder.llProgramServicesView.setVisibility(View.GONE);
                holder.llConnectWithFacultyView.setVisibility(View.GONE);
                holder.llConnectWithBatchView.setVisibility(View.GONE);

                holder.llStartLearningView2.setVisibility(View.VISIBLE);
                holder.llConnectWithFacultyView2.setVisibility(View.VISIBLE);
                holder.dummyView1.setVisibility(View.VISIBLE);
                holder.dummyView2.setVisibility(View.VISIBLE);
                holder.dummyView3.setVisibility(View.VISIBLE);
                setDotProgressBarVisibilty(holder, AppConstants.DotProgressType.NOT_ILT);
            }
        } else {//FUTURE or COMPLETED Course
            // Future or completed cards hide every action row plus the batch code and course name,
            // and the shown code never sets those two back to VISIBLE.
            goneAllButtons(holder);
            setDotProgressBarVisibilty(holder, AppConstants.DotProgressType.COURSE_COMPLETED);
        }
        //**************************************** User Flow End **********************************************

        //Set Appraisal Section Visibility
        if (model.getIsAppraisalApplicable() != null && model.getIsAppraisalApplicable().equalsIgnoreCase("Y")) {
            // Only "Y", in any letter case, shows the section; null or any other value hides it.
            holder.llAppraisalSection.setVisibility(View.VISIBLE);
        } else {
            holder.llAppraisalSection.setVisibility(View.GONE);
        }

        //Set Attendance Section Visibility
        if (model.getIsAttendanceApplicable() != null && model.getIsAttendanceApplicable().equalsIgnoreCase("Y")) {
            holder.llAttendanceView.setVisibility(View.VISIBLE);
        } else {
            holder.llAttendanceView.setVisibility(View.GONE);
        }

        //Set Download My Books Visibility
        if (model.isHasToShowEBookButton()) {
            holder.llMyBooks.setVisibility(View.VISIBLE);
        } else {
            holder.llMyBooks.setVisibility(View.GONE);
        }

        //************************************* MY COMPLETED Courses User Flow Start *******************************
        if (callerType == AppConstants.Status.STATUS_COMPLETED) {//FUTURE or COMPLETED Course
            holder.navigationViewContainerlay2.setVisibility(View.GONE);//ILT
            if (model.getTermDeliveryMode() != null && model.getTermDeliveryMode().equalsIgnoreCase("ILT")) {//ILT
                holder.navigationViewContainerlay.setVisibility(View.VISIBLE);//ILT
                setCompletedCourseViews(holder, model, 1);//ILT
            } else {//ONLINE
                holder.navigationViewContainerlay.setVisibility(View.VISIBLE);//ONLINE
                setCompletedCourseViews(holder, model, 2);//ONLINE
            }
            holder.llOtherProgressDots.setVisibility(View.GONE);
        } else {
            // Outside the completed list the completed-only spacers are hidden and both navigation
            // containers are shown.
            holder.completedCourseDummy4.setVisibility(View.GONE);
            holder.completedCourseDummy3.setVisibility(View.GONE);
            holder.completedCourseDummy1.setVisibility(View.GONE);
            holder.completedCourseDummy2.setVisibility(View.GONE);

            holder.navigationViewContainerlay.setVisibility(View.VISIBLE);
            holder.navigationViewContainerlay2.setVisibility(View.VISIBLE);
            //hide learning plan
            if (!"RUNNING".equalsIgnoreCase(model.getSummaryStatus())) {
                // The literal is the receiver, so a null summary status also counts as not running
                // and hides the learning plan row and its dots.
                holder.llLearningPlanView.setVisibility(View.GONE);
                holder.llProgressLPlan.setVisibility(View.GONE);
            }
            //hide start learning button
            if (!model.isDisplayStartLearning()) {
                // Hides both start-learning rows and their dots, overriding what the course-state
                // branch set earlier.
                holder.llStartLearningView.setVisibility(View.GONE);
                holder.llStartLearningView2.setVisibility(View.GONE);
                holder.llProgressSLearning.setVisibility(View.GONE);
            }
        }
        //************************************* MY COMPLETED Courses User Flow End *******************************
    }

    /**
     * Lays out the completed list's row: start learning shows when allowed, and otherwise
     * completedCourseDummy1 takes its slot; the learning plan and faculty chat rows are always
     * hidden and completedCourseDummy2 shown. Type 2 also shows completedCourseDummy3 and
     * completedCourseDummy4, while type 1 leaves them as they were.
     */
    private void setCompletedCourseViews(MyViewHolder holder, MyCoursesModel model, int type) {
        if (model.isDisplayStartLearning()) {
            holder.llProgressSLearning.setVisibility(View.VISIBLE);
            holder.llStartLearningView.setVisibility(View.VISIBLE);
            holder.completedCourseDummy1.setVisibility(View.GONE);
        } else {
            holder.llProgressSLearning.setVisibility(View.GONE);
            holder.llStartLearningView.setVisibility(View.GONE);
            holder.completedCourseDummy1.setVisibility(View.VISIBLE);
        }
        holder.llLearningPlanView.setVisibility(View.GONE);
        holder.llProgressLPlan.setVisibility(View.GONE);
        holder.llConnectWithFacultyView.setVisibility(View.GONE);
        holder.llProgressFacultyChat.setVisibility(View.GONE);
        holder.completedCourseDummy2.setVisibility(View.VISIBLE);
        if (type == 2) {
            holder.completedCourseDummy3.setVisibility(View.VISIBLE);
            holder.completedCourseDummy4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the seven dot-indicator rows for a layout type: ILT_VIEW shows all six per-action rows,
     * ILT_UNHYBRID shows the same without allied services, NOT_ILT shows only the grouped
     * llOtherProgressDots row, and COURSE_COMPLETED or any unknown type hides all seven.
     */
    private void setDotProgressBarVisibilty(MyViewHolder holder, int type) {
        switch (type) {
            case AppConstants.DotProgressType.ILT_VIEW:
                holder.llProgressQuiz.setVisibility(View.VISIBLE);
                holder.llProgressLPlan.setVisibility(View.VISIBLE);
                holder.llProgressSLearning.setVisibility(View.VISIBLE);
                holder.llProgressAServices.setVisibility(View.VISIBLE);
                holder.llProgressFacultyChat.setVisibility(View.VISIBLE);
                holder.llProgressBatchChat.setVisibility(View.VISIBLE);
                holder.llOtherProgressDots.setVisibility(View.GONE);
                break;
            case AppConstants.DotProgressType.ILT_UNHYBRID:
                holder.llProgressQuiz.setVisibility(View.VISIBLE);
                holder.llProgressLPlan.setVisibility(View.VISIBLE);
                holder.llProgressSLearning.setVisibility(View.VISIBLE);
                holder.llProgressAServices.setVisibility(View.GONE);
                holder.llProgressFacultyChat.setVisibility(View.VISIBLE);
                holder.llProgressBatchChat.setVisibility(View.VISIBLE);
                holder.llOtherProgressDots.setVisibility(View.GONE);
                break;
            case AppConstants.DotProgressType.NOT_ILT:
                holder.llProgressQuiz.setVisibility(View.GONE);
                holder.llProgressLPlan.setVisibility(View.GONE);
                holder.llProgressSLearning.setVisibility(View.GONE);
                holder.llProgressAServices.setVisibility(View.GONE);
                holder.llProgressFacultyChat.setVisibility(View.GONE);
                holder.llProgressBatchChat.setVisibility(View.GONE);
                holder.llOtherProgressDots.setVisibility(View.VISIBLE);
                break;
            case AppConstants.DotProgressType.COURSE_COMPLETED:
                holder.llProgressQuiz.setVisibility(View.GONE);
                holder.llProgressLPlan.setVisibility(View.GONE);
                holder.llProgressSLearning.setVisibility(View.GONE);
                holder.llProgressAServices.setVisibility(View.GONE);
                holder.llProgressFacultyChat.setVisibility(View.GONE);
                holder.llProgressBatchChat.setVisibility(View.GONE);
                holder.llOtherProgressDots.setVisibility(View.GONE);
                break;
            default:
                holder.llProgressQuiz.setVisibility(View.GONE);
                holder.llProgressLPlan.setVisibility(View.GONE);
                holder.llProgressSLearning.setVisibility(View.GONE);
                holder.llProgressAServices.setVisibility(View.GONE);
                holder.llProgressFacultyChat.setVisibility(View.GONE);
                holder.llProgressBatchChat.setVisibility(View.GONE);
                holder.llOtherProgressDots.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Puts fixed numbers into the three unread badges and makes them visible, without reading any
     * model.
     */
    private void setDummyCount(MyViewHolder holder) {
        holder.tvConnectWithFacultyCount.setText("78");
        holder.tvDiscussWithBatchCount.setText("78");
        holder.tvConnectWithFacultyCount2.setText("84");
        holder.tvConnectWithFacultyCount.setVisibility(View.VISIBLE);
        holder.tvDiscussWithBatchCount.setVisibility(View.VISIBLE);
        holder.tvConnectWithFacultyCount2.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the batch code, the course name and every action row and spacer of both layouts; the
     * dot rows and navigation containers are left to the callers.
     */
    private void goneAllButtons(MyViewHolder holder) {
        holder.tvBatchCode.setVisibility(View.GONE);
        holder.tvSemester.setVisibility(View.GONE);

        holder.llDateView.setVisibility(View.GONE);
        holder.llQuizView.setVisibility(View.GONE);
        holder.llLearningPlanView.setVisibility(View.GONE);
        holder.llStartLearningView.setVisibility(View.GONE);
        holder.llProgramServicesView.setVisibility(View.GONE);
        holder.llConnectWithFacultyView.setVisibility(View.GONE);
        holder.llConnectWithBatchView.setVisibility(View.GONE);
        holder.llStartLearningView2.setVisibility(View.GONE);
        holder.llConnectWithFacultyView2.setVisibility(View.GONE);
        holder.dummyView1.setVisibility(View.GONE);
        holder.dummyView2.setVisibility(View.GONE);
        holder.dummyView3.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Reads the list size at call time, so it reflects the list object as it is when
        // RecyclerView asks.
        return coursesList.size();
    }

    private void callRewardsActivity() {
        Intent intent = new Intent(mContext, RewardsActivity.class);
        mContext.startActivity(intent);
    }//Call Rewards enabled Activity

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView hands a recycled holder back only
        // for the same position value it was created for; onCreateViewHolder ignores the type and
        // inflates one layout for all.
        return position;
    }

    // Create Thumb based on text
    public Drawable createThumb(String progress) {
        // inflate layout_seekbar_thumb.xml view
        View customView = LayoutInflater.from(mContext).inflate(R.layout.layout_seekbar_thumb, null, false);
        // textView is the TextView view that should display it's current progress.
        final TextView textView = customView.findViewById(R.id.tvProgress);
        // progress is current progress of seekbar
        textView.setText(progress);
        // create bitmap from customView view
        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Renders a plain text thumb. The layout is inflated with no parent and measured with
        // UNSPECIFIED, whose value 0 as a whole spec means size 0 in unspecified mode, so the view
        // takes its natural size. The bitmap size comes from that measure, so measuring must come
        // first, and a zero measured width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(customView.getMeasuredWidth(),
                customView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // layout gives the view and its children their bounds; without it they would keep zero
        // bounds and draw nothing into the bitmap.
        customView.layout(0, 0, customView.getMeasuredWidth(),
                customView.getMeasuredHeight());
        // The Canvas wraps the bitmap, so drawing the laid-out tree writes its pixels straight
        // into it, and the BitmapDrawable uses the app resources for density.
        customView.draw(c);
        //return custom drawable
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    // Create Thumb based on text & Walking MAN/WOMAN icon
    public Drawable createPersonThumb(String progress) {
        // inflate layout_seekbar_thumb.xml view
        View customView = LayoutInflater.from(mContext).inflate(R.layout.layout_seekbar_thumb, null, false);
        // textView is the TextView view that should display it's current progress.
        final TextView textView = customView.findViewById(R.id.tvProgress);
        // Like createThumb, but the layout's ivIcon also shows the walking-person image next to
        // the count.
        final ImageView ivIcon = customView.findViewById(R.id.ivIcon);
        // Only a progress of exactly "0" gets 10dp of extra left padding on both the text and the
        // icon, converted by CommonUtils.dpToPx; any other value keeps the layout's own padding.
        if (progress.equalsIgnoreCase("0")) {
            textView.setPadding(CommonUtils.dpToPx(10), 0, 0, 0);
            ivIcon.setPadding(CommonUtils.dpToPx(10), 0, 0, 0);
        }
        // progress is current progress of seekbar
        textView.setText(progress);
        ivIcon.setImageResource(R.drawable.ic_walking_person);
        // create bitmap from customView view
        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Same measure, bitmap and layout order as createThumb.
        Bitmap bitmap = Bitmap.createBitmap(customView.getMeasuredWidth(),
                customView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        customView.layout(0, 0, customView.getMeasuredWidth(),
                customView.getMeasuredHeight());
        customView.draw(c);
        //return custom drawable
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }
}
