/*
 * Stand-in for Firebase Messaging's service, which no registry here serves. Nothing delivers
 * messages on its own: a test or a run calls onMessageReceived with a RemoteMessage, or onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
