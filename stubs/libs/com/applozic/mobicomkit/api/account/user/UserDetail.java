// Stand-in for Applozic's user record (com.applozic.mobicomkit.api.account.user.UserDetail), as the user look-up returns it in JSON.
package com.applozic.mobicomkit.api.account.user;

public class UserDetail {
    private String userId;
    private String displayName;

    public UserDetail() {
    }

    public UserDetail(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
