/*
 * Carries a single flag recording whether an API call was made; the flag is set at construction
 * and can be changed afterwards.
 */
package com.niit.engagement.ui.model;

public class PendingSessionApiEvent {
    private boolean isApiCalled;

    public PendingSessionApiEvent(boolean isApiCalled){
        this.isApiCalled=isApiCalled;
    }

    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }
}
