/*
 * Robolectric tests for the splash. With no extras it starts the searcher once 1500 ms of looper
 * time have passed, and then it finishes. When it is opened from a notification tap, the
 * action_type extra decides what, if anything, it starts.
 */
package com.calnodor.tadabar;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calnodor.tadabar.attintion.attintion;
import com.calnodor.tadabar.tadabar.searcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    @Test
    public void splashOpensTheSearcherAfterOneAndAHalfSeconds() {
        welcome_screen splash = Robolectric.buildActivity(welcome_screen.class).setup().get();

        // 1400 ms is short of the delay, so nothing may have started yet; peekNextStartedActivity
        // looks without taking the intent off the queue.
        ShadowLooper.idleMainLooper(1400, MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Another 100 ms brings the total to 1500 ms, which must fire the delayed start, so the
        // delay ends after 1400 ms and no later than 1500 ms.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(searcher.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void notificationTapOpensItsLinkOrItsAlertOrNothing() {
        welcome_screen splash = tap(new Intent().putExtra("action_type", "get_url").putExtra("value", "https://forum.example/x"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://forum.example/x", next.getDataString());

        // Before attintion is opened, the alert's fields are saved to the alert_shared preferences
        // under title, content, start and link; InfoScreensTest fills the same store before it
        // opens attintion.
        splash = tap(new Intent().putExtra("action_type", "alert").putExtra("title", "تنبيه")
                .putExtra("content", "نص").putExtra("start", "1700000000").putExtra("link", "https://forum.example/a"));
        assertEquals(attintion.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences alert = splash.getSharedPreferences("alert_shared", Context.MODE_PRIVATE);
        assertEquals("تنبيه", alert.getString("title", ""));
        assertEquals("نص", alert.getString("content", ""));
        assertEquals("1700000000", alert.getString("start", ""));
        assertEquals("https://forum.example/a", alert.getString("link", ""));

        // An unknown action_type starts no activity at all, yet tap still requires the splash to
        // finish.
        splash = tap(new Intent().putExtra("action_type", "other"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static welcome_screen tap(Intent notification) {
        // Each tap builds a fresh splash with the notification's intent and idles the full 1500
        // ms, so any delayed work has run before the caller checks what started.
        welcome_screen splash = Robolectric.buildActivity(welcome_screen.class, notification).setup().get();
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertTrue(splash.isFinishing());
        return splash;
    }
}
