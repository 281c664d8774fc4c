/*
 * Shows a list of e-books as rows that each reflect a download state, and routes taps back to the
 * screen through two callbacks. Binding reads each EBookResponseModel's status and chooses one of
 * three views: a done tick, an animated progress view, or a download button. A tap on the button
 * asks the DownloadViewClick callback to start a download, and a tap on a finished row asks the
 * OpenBookClickListener to open it. The adapter keeps the caller's list and reads it on every bind
 * and tap, so model changes show after notifyAdapter or another notify call.
 */
package com.niit.engagement.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.niit.engagement.R;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.interfaces.DownloadViewClick;
import com.niit.engagement.ui.interfaces.OpenBookClickListener;
import com.niit.engagement.utils.AppConstants;
import com.niit.engagement.utils.CommonUtils;

import java.util.List;

public class DownloadPdfAdapter extends RecyclerView.Adapter<DownloadPdfAdapter.MyViewHolder> {

    private Context mContext;
    private String batchCode;
    /**
     * Held by reference, not copied: the positions passed to both callbacks index this same list.
     */
    private List<EBookResponseModel> pdfDownloadModelList;
    private DownloadViewClick downloadViewClick;
    private OpenBookClickListener openBookClickListener;

    /**
     * When true, every bind plays the slide-in animation; it starts true and is changed only by
     * notifyAdapter.
     */
    private boolean isAnimationNeeded;

    public DownloadPdfAdapter(Context mContext, String batchCode, List<EBookResponseModel> pdfDownloadModelList, DownloadViewClick downloadViewClick, OpenBookClickListener openBookClickListener) {
        this.mContext = mContext;
        this.batchCode = batchCode;
        this.pdfDownloadModelList = pdfDownloadModelList;
        this.downloadViewClick = downloadViewClick;
        this.openBookClickListener = openBookClickListener;
        isAnimationNeeded = true;
    }

    /**
     * Listens to both the download icon and the whole row, and tells them apart by view id in
     * onClick.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvPdfName;
        private LinearLayout llParentLayout;
        private ImageView ivDownloadIcon, ivDownloadAnimation;
        private CircularProgressBar downloadPbar;
        private FrameLayout llAnimLayout;

        public MyViewHolder(View view) {
            super(view);

            llParentLayout = view.findViewById(R.id.llParentLayout);
            tvPdfName = view.findViewById(R.id.tvPdfName);
            llAnimLayout = view.findViewById(R.id.llAnimLayout);

            ivDownloadAnimation = view.findViewById(R.id.ivDownloadAnimation);
            ivDownloadIcon = view.findViewById(R.id.ivDownloadIcon);
            downloadPbar = view.findViewById(R.id.downloadPbar);

            ivDownloadIcon.setOnClickListener(this);
            llParentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivDownloadIcon:
                    try {
                        // The connectivity check comes first, so a tap while offline never changes
                        // the row or reaches the download callback.
                        if (CommonUtils.isInternetConnected(mContext)) {
                            // Status 0: download not started yet
                            if (pdfDownloadModelList.get(getAdapterPosition()).getDownloadStatus() == AppConstants.DBConstants.IDLE) {
                                // The row is switched to the progress view at 0 before the
                                // callback runs, so the download looks started at once; later
                                // binds set the model's stored progress instead.
                                llAnimLayout.setVisibility(View.VISIBLE);
                                ivDownloadIcon.setVisibility(View.GONE);
                                downloadPbar.setProgress(0f);
                                Glide.with(mContext).load(R.raw.ic_download_anim).into(ivDownloadAnimation);
                                downloadViewClick.onItemClick(getAdapterPosition());
                            }
                        } else {
                            // The offline text is looked up by key from the database; when that
                            // lookup returns null the string resource is shown instead.
                            String noInternetConnMsg = AppDatabase.getAppDatabase(mContext).getScheduleActivitiesDAO().getResourceMessage("NoInternetConnection");
                            CommonUtils.showShortToast(mContext, noInternetConnMsg == null ? mContext.getString(R.string.please_check_internet_connection) : noInternetConnMsg);
                        }
                    } catch (Exception e) {
                        // Any exception here, such as a position no longer in the list, is logged
                        // and the tap is ignored.
                        CommonUtils.printStackTrace(e);
                    }
                    break;

                case R.id.llParentLayout:
                    // Only a downloaded book opens: the second argument to openBookClick is 1 for
                    // a PDF and 2 for an EPUB, with the type matched without regard to case, and
                    // any other type or state does nothing.
                    try {
                        // Status 4: download completed
                        if (pdfDownloadModelList.get(getAdapterPosition()).getDownloadStatus() == AppConstants.DBConstants.DOWNLOADED && pdfDownloadModelList.get(getAdapterPosition()).getBookType().equalsIgnoreCase("PDF")) {
                            //Open PDF Reader
                            openBookClickListener.openBookClick(getAdapterPosition(), 1);

                        } else if (pdfDownloadModelList.get(getAdapterPosition()).getDownloadStatus() == AppConstants.DBConstants.DOWNLOADED && pdfDownloadModelList.get(getAdapterPosition()).getBookType().equalsIgnoreCase("EPUB")) {
                            //Open EPUB Reader
                            openBookClickListener.openBookClick(getAdapterPosition(), 2);
                        }
                    } catch (Exception e) {
                        CommonUtils.printStackTrace(e);
                    }
                    break;
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_download, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Rows further down take longer, so the list appears to cascade in: position 0 runs 500 ms,
     * position 3 runs 500 + 3 × 200 = 1100 ms.
     */
    private void setAnimation(View viewToAnimate, int position) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.item_animation_from_left);
        animation.setDuration(500 + (position * 200));
        viewToAnimate.startAnimation(animation);
    }

    /**
     * Rebinds every row; pass false to refresh states or progress without replaying the slide-in,
     * or true to replay it.
     */
    public void notifyAdapter(boolean isAnimNeeded) {
        this.isAnimationNeeded = isAnimNeeded;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        EBookResponseModel pdfDownloadModel = pdfDownloadModelList.get(position);

        if (isAnimationNeeded) {
            setAnimation(holder.itemView, position);
        }

        holder.tvPdfName.setText(pdfDownloadModel.getBookTitle());

        // Every branch sets both the progress layout and the icon, so a recycled holder never
        // keeps another row's state.
        if (pdfDownloadModel.getDownloadStatus() == AppConstants.DBConstants.DOWNLOADED) {
            holder.llAnimLayout.setVisibility(View.GONE);
            holder.ivDownloadIcon.setVisibility(View.VISIBLE);
            holder.ivDownloadIcon.setImageResource(R.drawable.ic_my_books_right_tick);

        } else {
            // Statuses 1 to 3: download in progress
            if (CommonUtils.isInternetConnected(mContext) && (pdfDownloadModel.getDownloadStatus() == AppConstants.DBConstants.DOWNLOADING || pdfDownloadModel.getDownloadStatus() == AppConstants.DBConstants.PARTIAL_DOWNLOAD || pdfDownloadModel.getDownloadStatus() == AppConstants.DBConstants.PENDING)) {
                // The bar takes the model's stored progress rather than 0, so a rebind keeps the
                // current value.
                holder.llAnimLayout.setVisibility(View.VISIBLE);
                holder.ivDownloadIcon.setVisibility(View.GONE);
                holder.downloadPbar.setProgress(pdfDownloadModel.getDownloadProgress());
                Glide.with(mContext).load(R.raw.ic_download_anim).into(holder.ivDownloadAnimation);
            } else {
                // Reached for an idle book and also, while offline, for a book still in progress,
                // which then shows the download icon again.
                holder.llAnimLayout.setVisibility(View.GONE);
                holder.ivDownloadIcon.setVisibility(View.VISIBLE);
                holder.ivDownloadIcon.setImageResource(R.drawable.ic_my_books_download);
            }

        }
    }

    @Override
    public int getItemCount() {
        return pdfDownloadModelList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * The id is the position itself, so an item's id changes when items are inserted before it or
     * the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
