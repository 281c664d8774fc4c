/*
 * Holds a single isApiCalled flag, passed to the constructor and readable or replaceable through
 * its accessors.
 */
package com.niit.engagement.ui.model;

public class MyCoursesEvent {

    private boolean isApiCalled;

    public MyCoursesEvent(boolean isApiCalled){
        this.isApiCalled=isApiCalled;
    }

    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }
}
