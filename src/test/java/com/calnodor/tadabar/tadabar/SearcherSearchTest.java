/*
 * Robolectric tests for searching with the searcher against the local search server. They check
 * the request URL built from the form, the counts, pages and rows shown, and the error states for
 * no network, a closed port, an answer that is not JSON and a stopped server. The server is
 * started before each test and stopped after it, each test opens a fresh screen, and the requested
 * URL is read back from the log through lastUrl.
 */
package com.calnodor.tadabar.tadabar;

import static com.calnodor.tadabar.tadabar.SearchScreen.lastUrl;
import static com.calnodor.tadabar.tadabar.SearchScreen.row;
import static com.calnodor.tadabar.tadabar.SearchScreen.search;
import static com.calnodor.tadabar.tadabar.SearchScreen.settle;
import static com.calnodor.tadabar.tadabar.SearchScreen.text;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.calnodor.tadabar.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearcherSearchTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = SearchScreen.startServer();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void searchSendsTheQueryAndShowsTheAnswer() {
        searcher screen = SearchScreen.open();
        search(screen, "patience on", 1, true, true);

        // Language 1 maps to lang_selection=en and the ticked boxes to search_title_only=1 and
        // smart_searcher=1, while the space in the query is encoded as a plus. A new search asks
        // for page 1 with 20 results per page.
        assertTrue(lastUrl().endsWith("/tadabar/tadabar_json.php?q=patience+on&search_title_only=1"
                + "&smart_searcher=1&lang_selection=en&pp=20&pg=1"));
        // One result gives one page, so the page spinner shows with a single entry.
        assertEquals("1", text(screen.findViewById(R.id.se_totalthreads)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.se_page_sp).getVisibility());
        assertEquals(1, ((Spinner) screen.findViewById(R.id.se_pagesf)).getCount());
        View row = row(screen, 0).itemView;
        assertEquals("On patience", text(row.findViewById(R.id.thread_title)));
        assertEquals("2020-02-04", text(row.findViewById(R.id.thread_date)));
        assertEquals("2002", text(row.findViewById(R.id.thread_count)));
        // Each match is shown as a line that starts with an asterisk and ends with a newline.
        assertEquals("* Patience upon the truth is the key to relief.\n", text(row.findViewById(R.id.bayan_matches)));
        // A result with no translations hides its language count.
        assertEquals(View.GONE, row.findViewById(R.id.thread_count_langz).getVisibility());
    }

    @Test
    public void choosingAPageAsksForThatPage() throws Exception {
        searcher screen = SearchScreen.open();
        search(screen, "الحق", 0, false, false);
        Spinner pages = screen.findViewById(R.id.se_pagesf);
        RecyclerView list = screen.findViewById(R.id.se_rv);
        assertEquals("22", text(screen.findViewById(R.id.se_totalthreads)));
        // 22 results at 20 per page make two pages, ceil(22 / 20), and the first page holds 20
        // rows.
        assertEquals(2, pages.getCount());
        assertEquals(20, list.getAdapter().getItemCount());

        pages.setSelection(1);
        settle();

        // Spinner index 1 asks for pg=2, the index plus one; that page holds the remaining 22 - 20
        // = 2 rows, and the page count stays 2.
        assertTrue(lastUrl().endsWith("&lang_selection=ar&pp=20&pg=2"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("بيان في النصيحة", text(row(screen, 0).itemView.findViewById(R.id.thread_title)));
        assertEquals(2, pages.getCount());

        // Page 1, then page 2 again before the first choice has loaded: page 2's rows show once.
        List<Runnable> loading = new ArrayList<>();
        // The paused AsyncTask executor is replaced by a list, so the background work for the
        // chosen pages is held instead of run.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        // Choosing page 0 and then page 1, with the looper idled after each, queues one load per
        // choice before either load runs.
        for (int page : new int[] {0, 1}) {
            pages.setSelection(page);
            ShadowLooper.idleMainLooper(20, MILLISECONDS);
        }
        // The held loads run in the order they were chosen, on a separate thread that the test
        // waits for; settle then delivers their results on the main looper.
        Thread background = new Thread(() -> loading.forEach(Runnable::run));
        background.start();
        background.join();
        settle();
        // Two rows means that only the page chosen last is shown: neither page 1's 20 rows nor
        // both pages added together.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineSearchOffersARetryThatSearchesAgain() {
        searcher screen = SearchScreen.open();
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the searcher see no connection; the saved network info
        // restores it later.
        shadowOf(network).setActiveNetworkInfo(null);
        search(screen, "الحق", 0, false, false);
        // With no connection, the disconnected error shows instead of not-found, and no pager is
        // offered.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_disconnected).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.error_notfound).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.se_page_sp).getVisibility());

        shadowOf(network).setActiveNetworkInfo(online);
        // The retry button searches again with the form as it was, so the full first page of the
        // 22 results appears.
        screen.findViewById(R.id.trying_btn).performClick();
        settle();

        assertEquals(View.GONE, screen.findViewById(R.id.error_disconnected).getVisibility());
        assertEquals("22", text(screen.findViewById(R.id.se_totalthreads)));
        assertEquals(20, ((RecyclerView) screen.findViewById(R.id.se_rv)).getAdapter().getItemCount());
    }

    @Test
    public void noAnswerOrAnAnswerThatIsNotJsonShowsNotFound() throws Exception {
        int closed;
        // Opening a socket on port 0 and closing it again gives a port with nothing listening,
        // which serves as the refused-connection case.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // This server answers every path with status 200 and an HTML body, which is the case of an
        // answer that is not JSON.
        html.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        html.start();
        try {
            searcher answered = SearchScreen.open();
            search(answered, "الحق", 0, false, false);
            // Stopping the server after a good search checks that a failed search on the same
            // screen hides the earlier pager and shows not-found.
            server.stop(0);
            search(answered, "الحق", 0, false, false);
            assertEquals(View.VISIBLE, answered.findViewById(R.id.error_notfound).getVisibility());
            assertEquals(View.GONE, answered.findViewById(R.id.se_page_sp).getVisibility());
            for (String address : new String[] {"http://127.0.0.1:" + closed, "http://127.0.0.1:" + html.getAddress().getPort()}) {
                System.setProperty("remoteconfig.tadabar_server", address);
                searcher screen = SearchScreen.open();
                search(screen, "الحق", 0, false, false);
                // The address is passed as the assertion message, so a failure names the case that
                // broke. Both a refused connection and an HTML answer count as not found, never as
                // disconnected, and the progress view is hidden afterwards.
                assertEquals(address, View.VISIBLE, screen.findViewById(R.id.error_notfound).getVisibility());
                assertEquals(View.GONE, screen.findViewById(R.id.error_disconnected).getVisibility());
                assertEquals(View.GONE, screen.findViewById(R.id.seraching_pr).getVisibility());
            }
        } finally {
            // The HTML server is stopped even when an assertion fails.
            html.stop(0);
        }
    }

    @Test
    public void tappingTheQueryBringsBackTheOptionsAndTheLogo() {
        searcher screen = SearchScreen.open();
        search(screen, "الحق", 0, false, false);
        // After a search the options and the logo are hidden; tapping the query field shows both
        // again.
        assertEquals(View.GONE, screen.findViewById(R.id.search_type).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.logo_img).getVisibility());

        screen.findViewById(R.id.se_query).performClick();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_type).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.logo_img).getVisibility());
    }
}
