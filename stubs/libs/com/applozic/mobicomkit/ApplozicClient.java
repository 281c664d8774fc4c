// Stand-in for Applozic's chat settings (com.applozic.mobicomkit.ApplozicClient): holds the settings the app applies after login.
package com.applozic.mobicomkit;

import android.content.Context;

public class ApplozicClient {
    private static final ApplozicClient INSTANCE = new ApplozicClient();
    private boolean contextBasedChat;
    private boolean handleDial;

    public static ApplozicClient getInstance(Context context) {
        return INSTANCE;
    }

    public ApplozicClient setContextBasedChat(boolean enable) {
        contextBasedChat = enable;
        return this;
    }

    public ApplozicClient setHandleDial(boolean enable) {
        handleDial = enable;
        return this;
    }
}
