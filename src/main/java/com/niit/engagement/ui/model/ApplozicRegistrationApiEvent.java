/*
 * Event object that carries whether an API call was made, together with the caller type and list
 * position that triggered it. These are the same two values that AdapterClickListener.onItemClick
 * passes, so a receiver can tell which list and item the result belongs to.
 */
package com.niit.engagement.ui.model;

public class ApplozicRegistrationApiEvent {
    private boolean isApiCalled;
    private int callerType;
    private int position;

    public ApplozicRegistrationApiEvent(boolean isApiCalled, int callerType,int position) {
        this.isApiCalled = isApiCalled;
        this.callerType = callerType;
        this.position = position;
    }


    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }

    public int getCallerType() {
        return callerType;
    }

    public void setCallerType(int callerType) {
        this.callerType = callerType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
