// Stand-in for Applozic's logout task (com.applozic.mobicomkit.api.account.user.UserLogoutTask): ends the chat session of this install.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;

public class UserLogoutTask extends AsyncTask<Void, Void, Boolean> {
    public interface TaskListener {
        void onSuccess(Context context);

        void onFailure(Exception exception);
    }

    private final TaskListener taskListener;
    private final Context context;

    public UserLogoutTask(TaskListener listener, Context context) {
        this.taskListener = listener;
        this.context = context.getApplicationContext();
    }

    /**
     * Only clears the stored user and never reports failure, whereas Applozic's task also logs out
     * at its server.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        MobiComUserPreference.getInstance(context).setLoggedInUser(null);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        taskListener.onSuccess(context);
    }
}
