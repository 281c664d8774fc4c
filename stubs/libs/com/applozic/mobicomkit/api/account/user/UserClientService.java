// Stand-in for Applozic's user look-up client (com.applozic.mobicomkit.api.account.user.UserClientService): answers with the JSON array of the asked users that this process knows.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UserClientService {
    public UserClientService(Context context) {
    }

    public String getUserDetails(Set<String> userIds) {
        List<UserDetail> found = new ArrayList<>();
        for (String userId : userIds) {
            UserDetail userDetail = userId == null ? null : UserService.getInstance(null).users.get(userId);
            if (userDetail != null)
                found.add(userDetail);
        }
        return new Gson().toJson(found);
    }
}
