/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload becomes a
 * system notification that opens welcome_screen. A data payload is only logged. A refreshed
 * registration token is logged and passed on to sendRegistrationToServer.
 */
package com.calnodor.tadabar.helpers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calnodor.tadabar.R;
import com.calnodor.tadabar.welcome_screen;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Incoming messages are logged; one that carries a notification is posted by noonNotification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "message from : " + remoteMessage.getFrom());
        // A data-only message has no notification part, so no notification is posted for it.
        if(remoteMessage.getNotification()!= null){
            Log.d(TAG,"Notification : " + remoteMessage.getNotification().getBody());
            noonNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }

        if(remoteMessage.getData().size()>0){
            Log.d(TAG,"Data : " + remoteMessage.getData());
        }

    }

    /**
     * Builds a notification that plays the default notification sound and disappears when tapped.
     * Tapping it fires the pending intent below.
     */
    private void noonNotification(String title, String messageBody){
        Intent intent = new Intent(this, welcome_screen.class);
        // If welcome_screen is already in the task, the activities above it are closed instead of
        // a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT gives a pending intent that can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is always 0, so each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }


    /**
     * Called when FCM creates or rotates this install's token.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
    }

    private void sendRegistrationToServer(String token) {
    }
}
