/*
 * Robolectric tests for one result row of an Arabic search against the local search server: the
 * row's own taps, the languages sheet and the options sheet. Each test starts from the search made
 * in searchTheTruth and works on row 0. Started intents and clipboard text are compared with forum
 * links built from FORUM and a post number.
 */
package com.calnodor.tadabar.tadabar;

import static com.calnodor.tadabar.tadabar.SearchScreen.row;
import static com.calnodor.tadabar.tadabar.SearchScreen.settle;
import static com.calnodor.tadabar.tadabar.SearchScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calnodor.tadabar.R;
import com.calnodor.tadabar.show_options;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultRowTest {

    /**
     * Rows link to this prefix plus a post number. In the first row, 1001 is the Arabic post and
     * 2001, 3001 and 4001 are its en, fa and tu translations.
     */
    private static final String FORUM = "https://forum.example/showthread.php?p=";

    private HttpServer server;
    private searcher screen;

    @Before
    public void searchTheTruth() throws Exception {
        server = SearchScreen.startServer();
        screen = SearchScreen.open();
        // Language 0 with both boxes unticked; the settle call inside search waits until the
        // results are in, so row 0 can be read.
        SearchScreen.search(screen, "الحق", 0, false, false);
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    @Test
    public void rowOpensItsThreadTogglesItsMatchesAndCountsItsLanguages() {
        View first = row(screen, 0).itemView;
        TextView matches = first.findViewById(R.id.bayan_matches);
        assertEquals("مترجم لـ 3 لغات", text(first.findViewById(R.id.thread_count_langz)));

        first.findViewById(R.id.thread_title).performClick();
        assertEquals(FORUM + "1001", shadowOf(screen).getNextStartedActivity().getDataString());

        // The matches start folded to three lines; each tap toggles between three and
        // Integer.MAX_VALUE, which leaves the text unlimited.
        assertEquals(3, matches.getMaxLines());
        matches.performClick();
        assertEquals(Integer.MAX_VALUE, matches.getMaxLines());
        matches.performClick();
        assertEquals(3, matches.getMaxLines());
    }

    @Test
    public void languagesSheetListsOnlyTranslationsAndOpensTheChosenOne() {
        View sheet = openSheet(R.id.thread_count_langz);
        int[] shown = {R.id.arabic_lang, R.id.english_lang, R.id.farisi_lang, R.id.turki_lang};
        // The visible entries must match the row's languages: four are shown here, and russia_lang
        // and Kiswahili_lang are hidden.
        for (int id : shown) assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.russia_lang).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.Kiswahili_lang).getVisibility());

        sheet.findViewById(R.id.farisi_lang).performClick();
        // Choosing farisi_lang opens post 3001 and dismisses the sheet; settle lets the fragment
        // removal run before the Dialog tag is looked up.
        settle();

        assertEquals(FORUM + "3001", shadowOf(screen).getNextStartedActivity().getDataString());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("Dialog"));

        // A sheet made by newInstance with no row data still shows farisi_lang.
        showlangz.newInstance().show(screen.getSupportFragmentManager(), showlangz.TAG);
        settle();
        DialogFragment made = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(showlangz.TAG);
        assertEquals(View.VISIBLE, made.getView().findViewById(R.id.farisi_lang).getVisibility());
    }

    @Test
    public void shareSheetSharesCopiesAndOpensTheResult() {
        // The shared text is the title, the date and the author line, then the Arabic link, then
        // one prefixed line per translation, each line ending in a newline.
        String text = "بيان في تدبر الكتاب\n2020-01-01\nالإمام ناصر محمد اليماني\n" + FORUM + "1001\n"
                + "en: " + FORUM + "2001\nfa: " + FORUM + "3001\ntu: " + FORUM + "4001\n";
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);

        openSheet(R.id.show_options).findViewById(R.id.share_other).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // share_other starts a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

        openSheet(R.id.show_options).findViewById(R.id.copy_s).performClick();
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        openSheet(R.id.show_options).findViewById(R.id.copy_url).performClick();
        // copy_url puts only the Arabic link and its newline on the clipboard, replacing the full
        // text that copy_s copied.
        assertEquals(FORUM + "1001\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        int[] links = {R.id.twitter_s, R.id.whatsapp_s, R.id.bayanprint};
        String[] urls = {FORUM + "1001", "https://library.example/bayan/?post=1001",
                "https://library.example/bayanat_inc/print_bayan.php?p=1001"};
        // links and urls pair by index. The sheet is reopened before each tap, and the check after
        // the loop shows that a tap leaves no sheet open.
        for (int i = 0; i < links.length; i++) {
            openSheet(R.id.show_options).findViewById(links[i]).performClick();
            assertEquals(urls[i], shadowOf(screen).getNextStartedActivity().getDataString());
        }
        settle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("Dialog"));
    }

    /** Taps the view of the first row that opens a sheet, and gives the sheet's view. */
    private View openSheet(int opener) {
        row(screen, 0).itemView.findViewById(opener).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialog");
        // Both sheets use the tag Dialog; this check ensures that show_options opened the options
        // sheet and that any other opener opened a different sheet.
        assertEquals(opener == R.id.show_options, sheet instanceof show_options);
        return sheet.getView();
    }
}
