/*
 * Robolectric tests for the screens reached from the searcher's menu and from an alert. Each
 * screen is built and set up, its shown text is checked, its links are tapped and each started
 * intent's data is compared. Each screen is then closed from its home menu item. The two helpers
 * read a TextView's text and check that tapping android.R.id.home leaves the activity finishing.
 */
package com.calnodor.tadabar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnodor.tadabar.attintion.attintion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void aboutShowsTheVersionAndClosesFromItsMenu() {
        about screen = Robolectric.buildActivity(about.class).setup().get();
        assertEquals(" النسخة:3.1", text(screen, R.id.version_id_app));
        closesFromItsMenu(screen);
    }

    @Test
    public void privacyOpensAndClosesFromItsMenu() {
        // pravicy's onOptionsItemSelected calls onBackPressed for any item, which finishes the
        // screen, so the home item closes it like the other screens.
        closesFromItsMenu(Robolectric.buildActivity(pravicy.class).setup().get());
    }

    @Test
    public void contactShowsTheLibraryAndOpensItsThreeLinks() {
        shadowOf(Looper.getMainLooper()).idle();
        contact_us screen = Robolectric.buildActivity(contact_us.class).setup().get();
        assertEquals("اتصل بنا", screen.getSupportActionBar().getTitle());
        assertEquals("https://library.example", text(screen, R.id.libr_url_contact));
        // entries and links pair by index: tapping the i-th entry must start an intent whose data
        // is the i-th link. getNextStartedActivity takes the intent off the queue, so each pass
        // sees only the intent from its own tap.
        int[] entries = {R.id.facebook_contact, R.id.whatsapp_contact, R.id.website_contact};
        String[] links = {"https://www.facebook.com/sample.page", "https://wa.me/15550100000", "https://library.example"};
        for (int i = 0; i < entries.length; i++) {
            screen.findViewById(entries[i]).performClick();
            assertEquals(links[i], shadowOf(screen).getNextStartedActivity().getDataString());
        }
        closesFromItsMenu(screen);
    }

    @Test
    public void attentionShowsTheStoredAlertAndItsLink() {
        TimeZone zone = TimeZone.getDefault();
        // The stored start is read as epoch seconds and shown as day/month/year hour:minute.
        // Fixing the default zone to UTC makes the expected text the same on any machine, and the
        // finally block restores the old zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        SharedPreferences.Editor alert = RuntimeEnvironment.getApplication().getSharedPreferences("alert_shared", Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so the values are stored before the activity reads them
        // during setup.
        alert.putString("title", "تنبيه").putString("content", "نص التنبيه").putString("start", "1700000000")
                .putString("link", "https://forum.example/a").commit();
        try {
            attintion screen = Robolectric.buildActivity(attintion.class).setup().get();
            assertEquals("تنبيه", text(screen, R.id.attintion_title));
            assertEquals("نص التنبيه", text(screen, R.id.attintion_content));
            assertEquals("14/11/2023 22:13", text(screen, R.id.attintion_date));
            screen.findViewById(R.id.get_attition_link).performClick();
            assertEquals("https://forum.example/a", shadowOf(screen).getNextStartedActivity().getDataString());
            screen.findViewById(R.id.back_button).performClick();
            assertTrue(screen.isFinishing());

            // The same editor rewrites only start; with the literal text null the date view must
            // be left empty, while the other keys stay stored.
            alert.putString("start", "null").commit();
            assertEquals("", text(Robolectric.buildActivity(attintion.class).setup().get(), R.id.attintion_date));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void closesFromItsMenu(AppCompatActivity screen) {
        shadowOf((Activity) screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
