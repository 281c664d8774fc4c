// Stand-in for Applozic's chat screen (com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity): a plain screen that shows whom the chat is with (extra "userId", or "groupId" and "groupName").
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.applozic.mobicomkit.api.account.user.UserService;

public class ConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra("userId");
        String text = userId != null
                ? "Chat with " + UserService.getInstance(this).getDisplayName(userId)
                : "Group chat: " + getIntent().getStringExtra("groupName");
        setTitle(text);
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
    }
}
