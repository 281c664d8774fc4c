/*
 * Carries a single flag saying whether an API call was made. It has no other state and no
 * behaviour.
 */
package com.niit.engagement.ui.model;

public class DateChangeEvent {
    private boolean isApiCalled;

    public DateChangeEvent(boolean isApiCalled) {
        this.isApiCalled = isApiCalled;
    }



    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }
}
