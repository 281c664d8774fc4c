// Stand-in for Applozic's local user store (com.applozic.mobicomkit.api.account.user.UserService): the chat users known in this process.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;

import com.applozic.mobicommons.json.GsonUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserService {
    private static final UserService INSTANCE = new UserService();
    final Map<String, UserDetail> users = new ConcurrentHashMap<>();

    public static UserService getInstance(Context context) {
        return INSTANCE;
    }

    public void processUserDetails(Set<String> userIds) {
        String json = new UserClientService(null).getUserDetails(userIds);
        for (UserDetail userDetail : (UserDetail[]) GsonUtils.getObjectFromJson(json, UserDetail[].class))
            processUser(userDetail);
    }

    public void processUser(UserDetail userDetail) {
        if (userDetail != null && userDetail.getUserId() != null)
            users.put(userDetail.getUserId(), userDetail);
    }

    /** The name to show for a user: the known display name, else the user id. */
    public String getDisplayName(String userId) {
        UserDetail userDetail = userId == null ? null : users.get(userId);
        return userDetail != null && userDetail.getDisplayName() != null ? userDetail.getDisplayName() : userId;
    }
}
