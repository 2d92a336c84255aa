package com.calnodor.tadabar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void aboutShowsTheVersionAndClosesFromItsMenu() {
        about screen = Robolectric.buildActivity(about.class).setup().get();
        assertEquals(" النسخة:3.1", ((TextView) screen.findViewById(R.id.version_id_app)).getText().toString());
        closesFromItsMenu(screen);
    }

    @Test
    public void privacyOpensAndClosesFromItsMenu() {
        closesFromItsMenu(Robolectric.buildActivity(pravicy.class).setup().get());
    }

    @Test
    public void contactShowsTheLibraryAndOpensItsThreeLinks() {
        shadowOf(Looper.getMainLooper()).idle();
        contact_us screen = Robolectric.buildActivity(contact_us.class).setup().get();
        assertEquals("اتصل بنا", screen.getSupportActionBar().getTitle());
        assertEquals("https://library.example", ((TextView) screen.findViewById(R.id.libr_url_contact)).getText().toString());
        int[] entries = {R.id.facebook_contact, R.id.whatsapp_contact, R.id.website_contact};
        String[] links = {"https://www.facebook.com/sample.page", "https://wa.me/15550100000", "https://library.example"};
        for (int i = 0; i < entries.length; i++) {
            screen.findViewById(entries[i]).performClick();
            assertEquals(links[i], shadowOf(screen).getNextStartedActivity().getDataString());
        }
        closesFromItsMenu(screen);
    }

    private static void closesFromItsMenu(AppCompatActivity screen) {
        shadowOf((Activity) screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
