/*
 * Carries a single flag saying whether an API call was made, with no other state, like
 * DateChangeEvent.
 */
package com.niit.engagement.ui.model;

public class EbookApiEvent {
    private boolean isApiCalled;

    public EbookApiEvent(boolean isApiCalled) {
        this.isApiCalled = isApiCalled;
    }



    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }
}
