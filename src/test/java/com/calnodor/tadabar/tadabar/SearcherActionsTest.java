/*
 * Robolectric tests for the searcher's actions that do not depend on search results: its two
 * menus, the contact button, the back confirmation, and the update and stop codes. Each code is
 * set as a remoteconfig system property before a fresh searcher is opened, and it is cleared after
 * each test. target reduces a started intent to a class name or a link so the two kinds can be
 * compared alike.
 */
package com.calnodor.tadabar.tadabar;

import static com.calnodor.tadabar.tadabar.SearchScreen.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.calnodor.tadabar.NoSupport;
import com.calnodor.tadabar.R;
import com.calnodor.tadabar.about;
import com.calnodor.tadabar.contact_us;
import com.calnodor.tadabar.pravicy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SearcherActionsTest {

    /**
     * The store page that both the update banner and NoSupport's button open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.calnodor.tadabar";

    @After
    public void clearCodes() {
        // Cleared after every test so that a code set here does not reach searchers opened by
        // later tests in the same run.
        System.clearProperty("remoteconfig.tadabar_update_code");
        System.clearProperty("remoteconfig.tadabar_stop_code");
    }

    @Test
    public void bothMenusOpenTheScreensAndSites() {
        searcher screen = SearchScreen.open();
        int[] items = {R.id.about_tadabar, R.id.privacy, R.id.contact, R.id.bushra_islamia, R.id.noon_libr};
        String[] opened = {about.class.getName(), pravicy.class.getName(), contact_us.class.getName(),
                "https://forum.example", "https://library.example"};
        for (int i = 0; i < items.length; i++) {
            screen.findViewById(R.id.menu_dots).performClick();
            // The popup's listener is called directly with the menu item, as a tap on that entry
            // would call it.
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(items[i]));
            assertEquals(opened[i], target(shadowOf(screen).getNextStartedActivity()));

            // The same item chosen from the options menu must open the same target, so both menus
            // lead to the same places.
            shadowOf(screen).clickMenuItem(items[i]);
            assertEquals(opened[i], target(shadowOf(screen).getNextStartedActivity()));
        }
    }

    @Test
    public void contactButtonOpensWhatsAppAndBackAsksBeforeClosing() {
        searcher screen = SearchScreen.open();
        screen.findViewById(R.id.contactus).performClick();
        assertEquals("https://wa.me/0000000000", shadowOf(screen).getNextStartedActivity().getDataString());

        screen.onBackPressed();
        // Back does not close the searcher at once but shows an alert dialog: the negative button
        // keeps the searcher open, and the positive one finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateBannerShowsFromVersionCode31AndOpensTheStore() {
        System.setProperty("remoteconfig.tadabar_update_code", "30");
        // At 30 the banner stays GONE and at 31 it shows, so 31 is the lowest code tested that
        // shows it.
        assertEquals(View.GONE, SearchScreen.open().findViewById(R.id.update_app_noti).getVisibility());

        System.setProperty("remoteconfig.tadabar_update_code", "31");
        searcher screen = SearchScreen.open();
        View banner = screen.findViewById(R.id.update_app_noti);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(STORE, shadowOf(screen).getNextStartedActivity().getDataString());
        // Opening the store from the banner leaves the searcher open, unlike the stop code below.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void stopCodeFrom31ClosesTheSearcherForNoSupport() {
        System.setProperty("remoteconfig.tadabar_stop_code", "30");
        searcher kept = SearchScreen.open();
        // A stop code of 30 neither starts anything nor finishes the searcher.
        assertNull(shadowOf(kept).getNextStartedActivity());
        assertFalse(kept.isFinishing());

        System.setProperty("remoteconfig.tadabar_stop_code", "31");
        searcher screen = SearchScreen.open();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A stop code of 31 makes the searcher start NoSupport and finish itself.
        assertEquals(NoSupport.class.getName(), target(next));
        assertTrue(screen.isFinishing());

        // NoSupport is built with the very intent the searcher started, as the system would
        // deliver it.
        NoSupport stop = Robolectric.buildActivity(NoSupport.class, next).setup().get();
        ArrayList<View> button = new ArrayList<>();
        // The button is found by its get_latest text; findViewsWithText collects views whose text
        // contains that string, ignoring case.
        stop.getWindow().getDecorView().findViewsWithText(button, stop.getString(R.string.get_latest), View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        assertEquals(STORE, shadowOf(stop).getNextStartedActivity().getDataString());
    }

    private static String target(Intent intent) {
        // Explicit intents carry a component and give its class name; view intents for sites give
        // their data string.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }
}
