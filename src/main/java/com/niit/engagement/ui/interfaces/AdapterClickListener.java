package com.niit.engagement.ui.interfaces;

/**
 * Used for handling onItemClick events
 */
public interface AdapterClickListener {

    /**
     * onItemClick for recyclerView
     * @param position position of single item in RV
     * @param callerType caller type so we can differentiate between different RV which calls this method
     */
    void onItemClick(int position,int callerType);
}
