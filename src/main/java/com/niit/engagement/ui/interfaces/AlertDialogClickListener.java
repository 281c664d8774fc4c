package com.niit.engagement.ui.interfaces;

/**
 * used for Alert Dialog
 */
public interface AlertDialogClickListener {
    /**
     * it'll be called when the user clicks on the positive button. like Ok,Yes,Proceed
     */
    void onPositiveButtonClick();
    /**
     * it'll be called when the user clicks on the negative button. like No,Not now,Cancel
     */
    void onNegativeButtonClick();
}
