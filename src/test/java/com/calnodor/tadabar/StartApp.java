/*
 * The launch intent from the manifest is turned into a built activity by looking up the class in
 * its component. The main looper is then advanced by the splash's delay so the splash starts its
 * next screen, and that screen's visible views are walked and printed. Nothing is asserted; if
 * there is no launcher intent or no next intent, start throws.
 */
package com.calnodor.tadabar;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app on its host, Robolectric, as a launcher would: the manifest's application, its
 * launcher activity, the splash's delay, then the screen that the splash opens, printed.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher:    " + splash.getClass().getName());

        // The splash needs 1500 ms of looper time before it starts the next screen, as
        // WelcomeScreenTest checks; idling less leaves getNextStartedActivity null, and start then
        // throws.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        // Runs whatever the new screen posted to the main looper during setup before its views are
        // read.
        ShadowLooper.idleMainLooper();
        System.out.println("screen:      " + screen.getClass().getName());
        System.out.println("title:       " + ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        print(screen.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so only explicit intents can be
        // started this way; asSubclass throws ClassCastException if the class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // branches are skipped whole.
        if (!view.isShown()) return;
        // Spinner is checked before ViewGroup because a Spinner is itself a ViewGroup; recursing
        // into it would print only its laid-out child rather than every item.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < spinner.getCount(); i++) items.append(" [").append(spinner.getItemAtPosition(i)).append(']');
            System.out.println("  spinner:" + items);
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": (" + ((TextView) view).getHint() + ")");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
