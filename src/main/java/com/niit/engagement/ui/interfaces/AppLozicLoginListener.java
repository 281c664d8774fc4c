package com.niit.engagement.ui.interfaces;

/**
 * used for login to applogic and open faculty chat screen.
 */
public interface AppLozicLoginListener {

    /**
     *this will be called after Faculty registration success.
     */
    void onSuccess();

    /**
     * this will be called when login to applogic failed.
     */
    void onError();
}
