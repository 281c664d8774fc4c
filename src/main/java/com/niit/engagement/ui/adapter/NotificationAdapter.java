/*
 * Shows notifications as rows styled by read state, and marks a row read when it is tapped. A tap
 * changes the isRead field of the model in the shared list to "read", rebinds that row, then
 * reports the position to the AdapterClickListener. Binding reads isRead again, so the tapped row
 * switches to the read colours.
 */
package com.niit.engagement.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.ui.interfaces.AdapterClickListener;
import com.niit.engagement.ui.model.NotificationModel;
import com.niit.engagement.utils.DateUtils;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    private Context mContext;
    private List<NotificationModel> notificationList;
    private AdapterClickListener mClickListener;

    public NotificationAdapter(Context mContext, List<NotificationModel> notificationList, AdapterClickListener mClickListener) {
        this.mContext = mContext;
        this.notificationList = notificationList;
        this.mClickListener = mClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView notificationIcon;
        private TextView titleTxt;
        private TextView dateTxt;
        private RelativeLayout notificationRowRL;

        public MyViewHolder(View view) {
            super(view);
            notificationIcon = view.findViewById(R.id.notificationIcon);
            titleTxt = view.findViewById(R.id.titleTxt);
            dateTxt = view.findViewById(R.id.dateTxt);
            notificationRowRL = view.findViewById(R.id.notificationRowRL);

            // Only unread rows react: a null, empty or already read status makes the tap do
            // nothing, so an already read notification does not call the listener again.
            notificationRowRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No position while the list is being changed: the tap is dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && !TextUtils.isEmpty(notificationList.get(getAdapterPosition()).getIsRead()) && notificationList.get(getAdapterPosition()).getIsRead().equalsIgnoreCase("unread")) {
                        notificationList.get(getAdapterPosition()).setIsRead("read");
                        // The row is queued to redraw as read before the listener runs; the second
                        // argument passed to onItemClick is always 0 here.
                        notifyItemChanged(getAdapterPosition());
                        mClickListener.onItemClick(getAdapterPosition(), 0);
                    }
                }
            });

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_notification, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final NotificationModel notificationModel = notificationList.get(position);
        holder.titleTxt.setText(!TextUtils.isEmpty(notificationModel.getNotificationDesc()) ? notificationModel.getNotificationDesc() : "");
        // The date field must hold a number written as text, since Long.parseLong throws on any
        // other non-empty value; a null or empty field shows no date.
        holder.dateTxt.setText(!TextUtils.isEmpty(notificationModel.getNotificationDateTime()) ? DateUtils.getDateFromTimeStamp(Long.parseLong(notificationModel.getNotificationDateTime())) : "");


        // Unread rows get a tinted background, a blue icon tint and a blue date; any other value,
        // including empty, gets white, no icon tint and the regular date colour. Both branches set
        // all three, so a recycled row keeps none of the previous row's style.
        if (!TextUtils.isEmpty(notificationModel.getIsRead()) && notificationModel.getIsRead().equalsIgnoreCase("unread")) {
            holder.notificationRowRL.setBackgroundColor(mContext.getResources().getColor(R.color.notificationUnReadBg));
            holder.notificationIcon.setImageTintList(mContext.getResources().getColorStateList(R.color.notificationBlue));
            holder.dateTxt.setTextColor(mContext.getResources().getColor(R.color.notificationDateBlue));
        } else {
            holder.notificationRowRL.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            holder.notificationIcon.setImageTintList(null);
            holder.dateTxt.setTextColor(mContext.getResources().getColor(R.color.colorSemester));
        }
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }
}
