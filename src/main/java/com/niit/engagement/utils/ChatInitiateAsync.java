/*
 * Fetches one user's details from the Applozic server on a background thread, saves them locally,
 * and then opens the conversation screen for that user. execute creates a new FetchUserDetailsTask
 * on each call. The task's background result, the raw response string, decides in onPostExecute
 * whether the activity is started.
 */
package com.niit.engagement.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.user.UserClientService;
import com.applozic.mobicomkit.api.account.user.UserDetail;
import com.applozic.mobicomkit.api.account.user.UserService;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.applozic.mobicommons.json.GsonUtils;

import java.util.HashSet;
import java.util.Set;

public class ChatInitiateAsync {

    private Context context;
    private String userId;

    public ChatInitiateAsync(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    public void execute() {
        FetchUserDetailsTask task = new FetchUserDetailsTask(userId);
        task.execute();
    }

    /**
     * As an AsyncTask, each instance runs only once, and execute is expected to be called from the
     * UI thread.
     */
    private class FetchUserDetailsTask extends AsyncTask<Void, Void, String> {

        private String userId;

        public FetchUserDetailsTask(String userId) {
            this.userId = userId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Builds a one-element id set and calls processUserDetails first. It then parses the raw
         * JSON from getUserDetails into a UserDetail array and saves each entry with processUser.
         * A null or empty response skips parsing and is returned unchanged.
         */
        @Override
        protected String doInBackground(Void... voids) {
            Set<String> userIds = new HashSet<>();
            userIds.add(userId);
            UserService userService = UserService.getInstance(context);
            userService.processUserDetails(userIds);
            UserClientService userClientService = new UserClientService(context);
            String response = userClientService.getUserDetails(userIds);
            if (!TextUtils.isEmpty(response)) {
                UserDetail[] userDetails = (UserDetail[]) GsonUtils.getObjectFromJson(response, UserDetail[].class);
                for (UserDetail userDetail : userDetails) {
                    UserService.getInstance(context).processUser(userDetail);
                }
            }
            return response;
        }

        /**
         * Runs on the UI thread. A null or empty response means no chat is opened; otherwise the
         * id is passed under the "userId" extra.
         */
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (!TextUtils.isEmpty(response)) {
                Intent conversationIntent = new Intent(context, ConversationActivity.class);
                conversationIntent.putExtra("userId", userId);
                context.startActivity(conversationIntent);
            }
        }
    }
}
