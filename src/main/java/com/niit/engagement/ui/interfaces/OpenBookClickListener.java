package com.niit.engagement.ui.interfaces;

/**
 * handles onItemClick events
 */
public interface OpenBookClickListener {
    /**
     * onItemClick method of RV
     * @param position position of a single item in RV
     * @param type caller type so we can differentiate between different RV which calls this method
     */
    void openBookClick(int position, int type);
}
