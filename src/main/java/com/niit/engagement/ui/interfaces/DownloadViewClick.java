package com.niit.engagement.ui.interfaces;

/**
 * Callback for the download button in a RecyclerView row.
 */
public interface DownloadViewClick {
    /**
     * this will be called while download button is clicked
     * @param position position of single item in RV
     */
    void onItemClick(int position);
}
