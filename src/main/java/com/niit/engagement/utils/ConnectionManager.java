/*
 * Keeps a process-wide network flag behind a lazily created singleton. The first init call reads
 * the live connection state once, and after that the flag changes only through setIsNetworkEnable.
 * Because the flag is static, isNetworkEnable returns false until init or the setter runs.
 */
package com.niit.engagement.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionManager {

    private static ConnectionManager connectionManager = null;
    private static boolean isNetworkEnable;

    private ConnectionManager() {
        //Required empty constructor
    }


    public static ConnectionManager init(Context context) {
        if (connectionManager == null) {
            connectionManager = new ConnectionManager();
            isNetworkEnable = isConnectionAvailable(context);
        }
        return connectionManager;
    }

    public static boolean isNetworkEnable() {
        return isNetworkEnable;
    }

    public static void setIsNetworkEnable(boolean isNetworkEnable) {
        ConnectionManager.isNetworkEnable = isNetworkEnable;
    }


    /**
     * Counts a network that is still connecting as available and treats a missing
     * ConnectivityManager as offline. It does not touch the cached flag.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;

        } else {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        }
    }
}
