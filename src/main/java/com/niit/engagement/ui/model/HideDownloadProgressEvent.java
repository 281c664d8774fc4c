/*
 * Wraps one boolean flag, isApiCalled, set through the constructor and changeable later via
 * setApiCalled.
 */
package com.niit.engagement.ui.model;

public class HideDownloadProgressEvent {

    private boolean isApiCalled;

    public HideDownloadProgressEvent(boolean isApiCalled){
        this.isApiCalled=isApiCalled;
    }

    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }
}
