/*
 * Helpers that drive the searcher as a user would, against a local search server. They start the
 * server and store its address in the remoteconfig.tadabar_server property, open the screen, fill
 * the form and press search. After each step they wait for background loading, and settle is what
 * makes checks after a search reliable. lastUrl and row read back what was requested and what was
 * shown.
 */
package com.calnodor.tadabar.tadabar;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnodor.tadabar.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;

import searchserver.SearchServer;

/** The searcher as a user drives it, against the search server stand-in. */
class SearchScreen {

    static HttpServer startServer() throws IOException {
        // The port is read back from the server's address, so the property holds the port actually
        // bound rather than the 0 passed in. The data file path is relative to the working
        // directory of the test run.
        HttpServer server = SearchServer.start(0, Paths.get("stubs/searchserver/bayans.txt"));
        System.setProperty("remoteconfig.tadabar_server", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    static searcher open() {
        searcher screen = Robolectric.buildActivity(searcher.class).setup().get();
        // settle waits out any background work started during setup, so callers get a screen at
        // rest.
        settle();
        return screen;
    }

    /** Types the query, picks the language (0 Arabic, 1 English, 2 Farsi), ticks and searches. */
    static void search(searcher screen, String query, int language, boolean titleOnly, boolean smart) {
        ((EditText) screen.findViewById(R.id.se_query)).setText(query);
        ((Spinner) screen.findViewById(R.id.lang_selection)).setSelection(language);
        ((CheckBox) screen.findViewById(R.id.title_only_search)).setChecked(titleOnly);
        ((CheckBox) screen.findViewById(R.id.smart_search)).setChecked(smart);
        // The click comes after every field is set, so the search sees the whole form; settle then
        // waits for the result.
        screen.findViewById(R.id.se_search_btn).performClick();
        settle();
    }

    /** Runs the main looper until no search is running or about to start. */
    static void settle() {
        // Searches run on AsyncTask's shared pool, so its active count and its queue show whether
        // loading is still under way.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Five quiet rounds in a row are needed because a finished task posts to the main looper,
        // and that work may start another task; any busy round resets the count. rounds caps the
        // wait at 1000 passes, about 20 s of looper time, after which settle returns without
        // failing.
        for (int quiet = 0, rounds = 0; quiet < 5 && rounds < 1000; rounds++) {
            ShadowLooper.idleMainLooper(20, MILLISECONDS);
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            try {
                // The real 5 ms sleep gives the pool threads time to run, since idling the looper
                // only moves virtual time.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last URL that the searcher asked for. */
    static String lastUrl() {
        String url = null;
        // Log entries are kept in order, so the loop ends on the newest one; the result is null
        // when nothing was logged under the url: tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("url: ")) url = item.msg;
        return url;
    }

    static RecyclerView.ViewHolder row(searcher screen, int position) {
        RecyclerView list = screen.findViewById(R.id.se_rv);
        // findViewHolderForAdapterPosition gives null when no holder is laid out at that position.
        return list.findViewHolderForAdapterPosition(position);
    }

    static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
