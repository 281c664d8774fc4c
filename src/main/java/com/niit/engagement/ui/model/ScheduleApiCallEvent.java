/*
 * Mutable boolean flag object, set through the constructor and changeable later, saying whether
 * the schedule API call has been made.
 */
package com.niit.engagement.ui.model;

public class ScheduleApiCallEvent {
    private boolean isApiCalled;

    public ScheduleApiCallEvent(boolean isApiCalled) {
        this.isApiCalled = isApiCalled;
    }

    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }
}
