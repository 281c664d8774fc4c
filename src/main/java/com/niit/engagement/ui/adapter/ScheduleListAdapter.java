/*
 * Lists scheduled session activities, each row showing its date, time range, session code,
 * description, image and an attendance colour on its side border. Binding fills every field from
 * the ScheduleActivitiesModel at that position, and tapping a row can open a dialog with the
 * session's description.
 */
package com.niit.engagement.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.niit.engagement.R;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.MyViewHolder> {
    private Context mContext;
    private List<ScheduleActivitiesModel> scheduleActivitiesList;

    public ScheduleListAdapter(Context mContext, List<ScheduleActivitiesModel> scheduleActivitiesList) {
        this.mContext = mContext;
        this.scheduleActivitiesList = scheduleActivitiesList;
    }

    /**
     * Both the row container and the present button are registered with this listener; onClick
     * acts only on the container's id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout containerLayout;
        private TextView tvPresentButton, tvActivityDate, tvActivityTime, tvActivityName, tvActivityDescription;
        private ImageView ivSessionType;
        private View viewVerticalBorder;

        public MyViewHolder(View view) {
            super(view);
            viewVerticalBorder = view.findViewById(R.id.viewVerticalBorder);
            containerLayout = view.findViewById(R.id.containerLayout);
            tvPresentButton = view.findViewById(R.id.tvPresentButton);
            tvActivityDate = view.findViewById(R.id.tvActivityDate);
            tvActivityTime = view.findViewById(R.id.tvActivityTime);
            tvActivityName = view.findViewById(R.id.tvActivityName);
            tvActivityDescription = view.findViewById(R.id.tvActivityDescription);
            ivSessionType = view.findViewById(R.id.ivSessionType);
            containerLayout.setOnClickListener(this);
            tvPresentButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.containerLayout:
                    // The dialog opens only when the session flag reads "true" in any case and the
                    // session description is not empty; taps on other rows are ignored.
                    if (!TextUtils.isEmpty(scheduleActivitiesList.get(getAdapterPosition()).getActSessionFlag()) && "true".equalsIgnoreCase(scheduleActivitiesList.get(getAdapterPosition()).getActSessionFlag())) {
                        if (!TextUtils.isEmpty(scheduleActivitiesList.get(getAdapterPosition()).getActSessionDescription())) {
                            NiftyDialogBuilder dialogBuilder = new NiftyDialogBuilder(mContext);
                            CommonUtils.animatedDialog(mContext, dialogBuilder, scheduleActivitiesList.get(getAdapterPosition()).getActSessionDescription());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_session, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        ScheduleActivitiesModel scheduleModel = scheduleActivitiesList.get(position);

        // A null field empties the TextView, so a recycled holder shows none of the previous
        // row's text.
        if (scheduleModel.getSessionActivityDate() != null) {
            holder.tvActivityDate.setText(scheduleModel.getSessionActivityDate());
        } else {
            holder.tvActivityDate.setText("");
        }

        if (scheduleModel.getSessionStartTime() != null && scheduleModel.getSessionEndTime() != null) {
            // Start and end are joined with a dash, e.g. "10:00" and "11:00" give "10:00 - 11:00";
            // if either is null the field is cleared.
            holder.tvActivityTime.setText(scheduleModel.getSessionStartTime() + " - " + scheduleModel.getSessionEndTime());
        } else {
            holder.tvActivityTime.setText("");
        }

        if (scheduleModel.getSessionCode() != null) {
            // The session code is trimmed before display, so surrounding spaces in the data do not
            // shift the text.
            holder.tvActivityName.setText(scheduleModel.getSessionCode().trim());
        } else {
            holder.tvActivityName.setText("");
        }

        if (scheduleModel.getActivityDescription() != null) {
            holder.tvActivityDescription.setText(scheduleModel.getActivityDescription());
        } else {
            holder.tvActivityDescription.setText("");
        }

        // A null or blank URL loads the default image straight away; loading an image in every
        // branch also replaces any picture left from a recycled row.
        if (scheduleModel.getActivityImageURL() != null && scheduleModel.getActivityImageURL().trim().length() > 0) {
            try {
                // The same default drawable serves as the placeholder while loading and as the
                // error image if the load fails.
                Picasso.with(mContext).load(scheduleModel.getActivityImageURL()).placeholder(R.drawable.ic_default_learning_plan).error(R.drawable.ic_default_learning_plan).into(holder.ivSessionType);
            } catch (Exception e) {
                // If building the request throws, the default drawable is loaded instead and the
                // error is logged.
                Picasso.with(mContext).load(R.drawable.ic_default_learning_plan).into(holder.ivSessionType);
                CommonUtils.printStackTrace(e);
            }
        } else {
            Picasso.with(mContext).load(R.drawable.ic_default_learning_plan).into(holder.ivSessionType);
        }

        // getActivityStatus must not be null here. Only Current or Completed rows, matched without
        // case, get an attendance colour on the side border: status P gives green, A gives red,
        // and any other or empty status gives white.
        if (scheduleModel.getActivityStatus().equalsIgnoreCase("Current") || scheduleModel.getActivityStatus().equalsIgnoreCase("Completed")) {
            holder.tvPresentButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(scheduleModel.getStatus()) && scheduleModel.getStatus().equalsIgnoreCase("P")) {
                holder.tvPresentButton.setVisibility(View.GONE);
                holder.viewVerticalBorder.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.greenColor));
            } else if (!TextUtils.isEmpty(scheduleModel.getStatus()) && scheduleModel.getStatus().equalsIgnoreCase("A")) {
                holder.tvPresentButton.setVisibility(View.GONE);
                holder.viewVerticalBorder.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.colorRed));
            } else {
                holder.tvPresentButton.setVisibility(View.GONE);
                holder.viewVerticalBorder.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.colorWhite));
            }
        } else {
            holder.tvPresentButton.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return scheduleActivitiesList.size();
    }

    /**
     * Slides a TextView from 300 pixels to the right into its place over one second.
     * setHasTransientState(true) asks the RecyclerView not to recycle the view while it moves, and
     * onAnimationEnd clears that flag; fillAfter false leaves no transform on the view afterwards.
     */
    protected void animatedView(final TextView textView) {
        TranslateAnimation animation = new TranslateAnimation(300, 0, 0, 0);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        textView.setHasTransientState(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                textView.setHasTransientState(false);
            }

        });
        textView.startAnimation(animation);
    }
}
