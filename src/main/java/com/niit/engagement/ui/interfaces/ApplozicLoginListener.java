package com.niit.engagement.ui.interfaces;

/**
 * used for login to Applozic and open faculty chat screen.
 */
public interface ApplozicLoginListener {

    /**
     *this will be called after Faculty registration success.
     */
    void onSuccess();

    /**
     * this will be called when login to Applozic failed.
     */
    void onError();
}
