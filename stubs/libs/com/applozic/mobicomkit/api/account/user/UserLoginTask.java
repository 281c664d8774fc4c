// Stand-in for Applozic's login task (com.applozic.mobicomkit.api.account.user.UserLoginTask): no chat server here; a user with an id and a password is logged in on this install and known to this process's chat users, a user without them fails.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse, Context context);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }

    private final User user;
    private final TaskListener taskListener;
    private final Context context;
    private RegistrationResponse response;
    private Exception exception;

    public UserLoginTask(User user, TaskListener listener, Context context) {
        this.user = user;
        this.taskListener = listener;
        this.context = context.getApplicationContext();
    }

    /**
     * Only checks that the id and password are non-empty and then logs in locally, whereas
     * Applozic's task sends the credentials to its server.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        if (TextUtils.isEmpty(user.getUserId()) || TextUtils.isEmpty(user.getPassword())) {
            exception = new Exception("Missing user id or password");
            response = new RegistrationResponse("INVALID_CREDENTIALS", user.getUserId());
            return false;
        }
        MobiComUserPreference.getInstance(context).setLoggedInUser(user.getUserId());
        UserService.getInstance(context).processUser(new UserDetail(user.getUserId(), user.getDisplayName()));
        response = new RegistrationResponse("PASSWORD_VALID", user.getUserId());
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success)
            taskListener.onSuccess(response, context);
        else
            taskListener.onFailure(response, exception);
    }
}
