/*
 * Turns incoming Firebase data messages into chat updates, but only while a user token is stored.
 * When the chat screen is not visible, it shows a system notification whose tap opens the main
 * activity with the chat extra set. Otherwise it wraps the message text in a ChatMessage and posts
 * it on the default EventBus. The NotificationManager is fetched once in onCreate and reused for
 * every notification.
 */
package com.brimedor.smartbulb2.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.events.MessageEvent;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.fragments.ChatFragment;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.web.model.ChatMessage;

import org.greenrobot.eventbus.EventBus;

public class CustomMessagingService extends FirebaseMessagingService {
    public static final String TAG = CustomMessagingService.class.getName();

    NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (!TextUtils.isEmpty(Prefs.AccountStore.getUserToken(this))){
            showChatNotification(remoteMessage);
        }
    }

    private void showChatNotification(com.google.firebase.messaging.RemoteMessage remoteMessage){
        // Both values come from the message's data map: msgsUnread fills the title resource, and
        // message becomes the body.
        String contentTitle = getString(R.string.chat_push_title, (String) remoteMessage.getData().get("msgsUnread"));
        String contentText = (String) remoteMessage.getData().get("message");
        if (!ChatFragment.isChatVisible()){
            Intent intent = new Intent(this, MainActivity.class).putExtra("chat", true);
            // The current time, cast to int, serves as the request code, so each notification gets
            // its own PendingIntent.
            int requestID = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent, 0);

            Notification n  = new NotificationCompat.Builder(this)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            // The fixed ID 123 makes each new chat notification replace the previous one instead
            // of stacking.
            notificationManager.notify(123, n);
        } else {
            ChatMessage model = new ChatMessage(contentText, false, contentText.toLowerCase().startsWith("http"));
            EventBus.getDefault().post(new MessageEvent(model));
        }
    }

}
