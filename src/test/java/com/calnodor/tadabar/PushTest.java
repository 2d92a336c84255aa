/*
 * Robolectric tests for the Firebase messaging service. A data message with no title or body posts
 * nothing. The same data plus a title and body posts one notification, and tapping it reopens
 * welcome_screen. A refreshed token is written to the log.
 */
package com.calnodor.tadabar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.calnodor.tadabar.helpers.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void notificationMessageIsPostedAndReopensTheApp() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("action_type", "alert");
        // The RemoteMessage is built straight from a Bundle; without a title and body the service
        // must not post, so the manager still holds zero notifications.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // Copying data keeps from and action_type, so the added title and body are the only
        // difference from the first message.
        Bundle message = new Bundle(data);
        message.putString("title", "بيان جديد");
        message.putString("body", "اقرأ البيان");
        service.onMessageReceived(new RemoteMessage(message));

        assertEquals(1, shadowOf(manager).size());
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("بيان جديد", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("اقرأ البيان", posted.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a PendingIntent; its shadow exposes the wrapped Intent, so the
        // target activity class can be compared.
        assertEquals(welcome_screen.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenIsLogged() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        assertEquals("Refreshed token: token-1", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
    }
}
