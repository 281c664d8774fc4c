/*
 * Handles incoming FCM messages. Applozic chat payloads go to the Applozic SDK; every other
 * message becomes a system notification built from the "subject" and "message" data fields. Before
 * a non-chat notification is shown, a stored unseen count is incremented and a local broadcast
 * announces the change. On API 26 and above the notification goes through a default-importance
 * channel created on demand; below that, a NotificationCompat builder is used with the default
 * notification sound. Tapping any of these notifications opens NotificationActivity.
 */
package com.niit.engagement.pushnotification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.notification.MobiComPushReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.niit.engagement.EngagementApplication;
import com.niit.engagement.R;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.activity.NotificationActivity;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "com.niit.engagement";
    private static final String CHANNEL_NAME = "Engagement CHANNEL";
    /**
     * Title Key
     */
    private static final String TITLE = "subject";

    /**
     * Message Key
     */
    private static final String MESSAGE = "message";
    /**
     * Assigned in addNormalNotification before either display path runs;
     * setupChannelsForNormalNotification relies on that assignment having already happened.
     */
    private NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A message with an empty data map is never treated as a chat payload, so it reaches
        // addNormalNotification, where its title and text come out null because both are read only
        // from the data map.
        if (remoteMessage.getData().size() > 0 && MobiComPushReceiver.isMobiComPushNotification(remoteMessage.getData()))
            MobiComPushReceiver.processMessageAsync(this, remoteMessage.getData());//used for Applozic chat to receive and send message
        else {
            addNormalNotification(remoteMessage);
        }
    }

    /**
     * @param builder builder is NotificationBuilder Object
     * @return icon
     */
    private int getNotificationIcon(NotificationCompat.Builder builder) {
        // Both branches return the same icon. On Lollipop and later the builder is also given the
        // background colour as a side effect, so this call has to happen before build().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(this, R.color.notificationBackgroundColor));
            return R.mipmap.ic_launcher;
        } else {
            return R.mipmap.ic_launcher;
        }
    }


    private void addNormalNotification(RemoteMessage remoteMessage) {
        if(remoteMessage.getData() == null){
            return;
        }

        //send broadcast for notification count
        sendBroadcastForNotificationCount();

        // Request code 0 and an intent without extras make every notification share one
        // PendingIntent, which FLAG_UPDATE_CURRENT reuses rather than creating a new one.
        Intent intent = new Intent(this, NotificationActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannelsForNormalNotification(remoteMessage, pendingIntent);
        } else {
            // An id drawn from 0 to 59999 lets successive notifications stack rather than replace
            // each other; if two draws give the same id, the later notification replaces the
            // earlier one.
            int notificationId = new Random().nextInt(60000);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Below API 26 this builder ignores the channel id, but this constructor still takes
            // it.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(remoteMessage.getData().get(TITLE))
                    .setContentText(remoteMessage.getData().get(MESSAGE))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);
            notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));
            notificationManager.notify(notificationId, notificationBuilder.build());
        }

    }


    @TargetApi(26)
    private void setupChannelsForNormalNotification(RemoteMessage remoteMessage, PendingIntent pendingIntent) {

        int notificationId = new Random().nextInt(60000);
        NotificationChannel channel;
        // Creating a channel whose id already exists does not reset its importance, so repeating
        // this for each message keeps any changes the user made in system settings.
        channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableVibration(true);
        // On a secure lock screen, VISIBILITY_PRIVATE shows that a notification arrived but hides
        // its content.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        notificationManager.createNotificationChannel(channel);

        Notification.Builder notificationBuilder = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(remoteMessage.getData().get(TITLE))
                .setContentText(remoteMessage.getData().get(MESSAGE))
                .setContentIntent(pendingIntent)
                .setColor(getResources().getColor(R.color.notificationBackgroundColor))
                .setAutoCancel(true);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    private void sendBroadcastForNotificationCount(){

        // The count is kept as a string under "notification_count" and defaults to "0"; for
        // example, a stored "4" becomes "5" before the broadcast goes out.
        String unseenCount = MySharePreference.getInstance(EngagementApplication.getInstance()).getStringInPref("notification_count", "0");
        if (!TextUtils.isEmpty(unseenCount)) {
            int tempCount = Integer.parseInt(unseenCount);
            tempCount = tempCount + 1;
            MySharePreference.getInstance(EngagementApplication.getInstance()).setStringInPref("notification_count", String.valueOf(tempCount));
        }

        // The broadcast carries no extras, so the updated count exists only in shared preferences.
        // LocalBroadcastManager keeps the broadcast inside this app's process.
        Intent notiCountIntent = new Intent("action_notification_cont_from_fcm");
        LocalBroadcastManager.getInstance(EngagementApplication.getInstance()).sendBroadcast(notiCountIntent);
    }
}
