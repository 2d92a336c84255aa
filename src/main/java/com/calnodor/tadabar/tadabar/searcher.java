/*
 * Runs a search screen that sends a typed query to a JSON endpoint and lists the returned items
 * page by page. The search button, the retry button and a page-spinner selection each start a
 * GetBayanat_searcher task. That task reads the query field, the language spinner and the checkbox
 * flags, fetches and parses the response off the main thread, and then puts the rows into
 * bayanList and attaches the adapter on the main thread. The activity fields search_title,
 * search_smart, cu_page, t_total and t_pages carry state between the click handlers and the task.
 * Each onStart also checks remote config codes against this build's version to show an update
 * banner or to leave for NoSupport.
 */
package com.calnodor.tadabar.tadabar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calnodor.tadabar.BuildConfig;
import com.calnodor.tadabar.GetClassCode;
import com.calnodor.tadabar.NoSupport;
import com.calnodor.tadabar.R;
import com.calnodor.tadabar.about;
import com.calnodor.tadabar.contact_us;
import com.calnodor.tadabar.helpers.HttpHandler;
import com.calnodor.tadabar.helpers.check_network;
import com.calnodor.tadabar.helpers.static_values;
import com.calnodor.tadabar.pravicy;
import com.calnodor.tadabar.show_options;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for spinner selections, item codes, view clicks and popup menu
 * items; onItemClick and onNothingSelected do nothing.
 */
public class searcher extends AppCompatActivity implements AdapterView.OnItemSelectedListener, show_options.ItemClickListener, View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Holds the rows on screen. It is changed only on the main thread: onPreExecute clears it and
     * onPostExecute refills it from the task's own list.
     */
    final List<tadabar_get_set> bayanList = new ArrayList<>();

    /**
     * The adapter is built once over bayanList and reattached in onPostExecute after each refill,
     * so a search never creates a new adapter.
     */
    final TadabarAdapter adapter = new TadabarAdapter(bayanList, this);

    /**
     * t_pages and t_total hold the server's all_pages and count_all text. The task writes them in
     * the background and onPostExecute reads them.
     */
    String t_pages = "";
    String t_total = "";
    /**
     * Text of the selected page-spinner item, sent as pg. It stays empty until the spinner reports
     * a selection, and a new search keeps the last value.
     */
    String cu_page = "";
    String forum_n = "";
    String lang_f = "";
    /**
     * "1" or "0" copied from the two checkboxes on each search press and sent as search_title_only
     * and smart_searcher.
     */
    String search_title= "0";
    String search_smart= "0";
    SharedPreferences options_n;

    /**
     * Slides the image up by its own height while fading it out. It becomes GONE only when the
     * animation ends, so it keeps its space until then. An image that is already GONE is left
     * alone.
     */
    private void fadeOutAndHideImage(final ImageView img) {
        if (img.getVisibility() != View.GONE){
            img.animate()
                    .translationY(-img.getHeight())
                    .alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            img.setVisibility(View.GONE);
                        }
                    });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searcher);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // add back arrow to toolbar
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("محرك البحث تدبر");
        }
        new static_values().getRemoteConfig();
        RecyclerView recyclerView_se = findViewById(R.id.se_rv);
        // A one-column grid, so results show as a single vertical list.
        recyclerView_se.setLayoutManager(new GridLayoutManager(this, 1));

        final Spinner pages_spinner = findViewById(R.id.se_pagesf);

        // Picking a page starts a new fetch through onItemSelected.
        pages_spinner.setOnItemSelectedListener(this);

        Intent intent = getIntent();

        forum_n = intent.getStringExtra("forum_n");
        lang_f = intent.getStringExtra("lang_f");
        Button button = findViewById(R.id.se_search_btn);
        button.setOnClickListener(this);

        Spinner spinner = findViewById(R.id.lang_selection);
        // The chosen label is turned into a language code by GetClassCode.getCode at fetch time,
        // and that code goes into the URL and into each row.
        String[] items = new String[]{"عربي","انجليزي","فارسى"};
        spinner.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,items));
        EditText query = findViewById(R.id.se_query);
        // Tapping the query field brings back the search options panel and the logo if a search
        // hid them. Each is made visible at alpha 0 and animated back to translationY 0 and full
        // alpha, which undoes the offsets set when it was hidden.
        query.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                LinearLayout search_type = findViewById(R.id.search_type);
                if (search_type.getVisibility() == View.GONE){
                    search_type.setVisibility(View.VISIBLE);
                    search_type.setAlpha(0.0f);
                    // start the animation
                    search_type
                            .animate()
                            .translationY(0)
                            .alpha(1.0f)
                            .setListener(null);
                }

                ImageView logo_img = findViewById(R.id.logo_img);
                if (logo_img.getVisibility() == View.GONE){
                    logo_img.setVisibility(View.VISIBLE);
                    logo_img.setAlpha(0.0f);
                    logo_img
                            .animate()
                            .translationY(0)
                            .alpha(1.0f)
                            .setListener(null);
                }
            }
        });
        ImageView menu_dots = findViewById(R.id.menu_dots);
        // The three-dots popup inflates the same menu as the action bar and sends clicks to
        // onMenuItemClick.
        menu_dots.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(searcher.this, v);
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(searcher.this);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.main, popup.getMenu());
                popup.show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The remote version check runs each time the screen becomes visible, not only on
        // creation.
        getUpdate();

    }

    @Override
    public void onClick(View v) {
      // One handler serves several views. Each id is tested in its own if, so only the branch that
      // matches the clicked view runs.
      int id = v.getId();
      Spinner pages_spinner = findViewById(R.id.se_pagesf);
        if (id == R.id.contactus) {
            // Opens the URI with ACTION_VIEW in whatever app handles it.
            Uri uri = Uri.parse("https://wa.me/0000000000");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }

        if (id == R.id.se_search_btn){
            View search_page_sp = searcher.this.findViewById(R.id.se_page_sp);
            CheckBox title_only_search = searcher.this.findViewById(R.id.title_only_search);
            CheckBox smart_search = searcher.this.findViewById(R.id.smart_search);
            // The page bar is hidden until the new results arrive. The checkbox states are read
            // only here, so changing a box takes effect on the next search press.
            search_page_sp.setVisibility(View.GONE);
            boolean checkedtitle = title_only_search.isChecked();
            boolean checkedsmart = smart_search.isChecked();
            search_title = checkedtitle ? "1" : "0";
            search_smart = checkedsmart ? "1" : "0";

            // Removing the adapter makes onPostExecute build a fresh page list for the new query,
            // because it rebuilds only when the spinner has no adapter or no items.
            pages_spinner.setAdapter(null);
            new GetBayanat_searcher().execute();
            ImageView logo_img = findViewById(R.id.logo_img);
            fadeOutAndHideImage(logo_img);
            LinearLayout search_type = findViewById(R.id.search_type);
            // The options panel slides down by its own height while fading, and becomes GONE only
            // when the animation ends.
            if (search_type.getVisibility() == View.VISIBLE){
                search_type.animate().translationY(search_type.getHeight()).alpha(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                search_type.setVisibility(View.GONE);
                            }
                        });}
        }
        // Retry also clears the page list and repeats the fetch with the current query, flags and
        // cu_page.
        if (id == R.id.trying_btn){
            pages_spinner.setAdapter(null);

            new GetBayanat_searcher().execute();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar items are handled as in the three-dots popup; the up arrow does nothing.
        return onMenuItemClick(item);
    }

    @Override
    public void onItemClick(String code) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the item text as the page. With pages [1, 2, 3], picking the third item gives
        // "3", which is sent as pg=3.
        cu_page = parent.getItemAtPosition(position).toString();
        new GetBayanat_searcher().execute();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onBackPressed() {
        // Back is intercepted. The activity finishes only on the positive button; the negative
        // button just closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("اغلاق التطبيق")
                .setMessage("هل تريد حقاً اغلاق التطبيق ؟")
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        searcher.this.finish();

                    }
                })
                .setNegativeButton("لا", null)
                .show();
    }

    /**
     * Async task class to get json by making HTTP call
     */
    private class GetBayanat_searcher extends AsyncTask<Void, Void, Void> {

    // Set when check_network reports no connection, so that onPostExecute keeps the disconnected
    // message and its retry button.
    boolean offline;

    // The rows of this fetch; onPostExecute puts them in bayanList on the main thread.
    final List<tadabar_get_set> found = new ArrayList<>();

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        View search_page_sp = searcher.this.findViewById(R.id.se_page_sp);
        // The total and the page count are reset before each fetch so a failed request does not
        // show the previous search's count or page list.
        t_total = "0";
        t_pages = "";
        // Hiding the page bar here keeps a stale total from showing while the fetch runs.
        search_page_sp.setVisibility(View.GONE);
        final RecyclerView recyclerView_se = findViewById(R.id.se_rv);
        // onPreExecute already runs on the main thread, so this block runs right away. The list is
        // cleared and the adapter detached before the background thread collects the new rows.
        searcher.this.runOnUiThread(new Runnable() {
            public void run() {
                // Stuff that updates the UI
                bayanList.clear();
                // Detaching the adapter stops the RecyclerView from drawing rows while bayanList
                // is empty. The progress view is shown and both error views are hidden so that
                // only this fetch's outcome is displayed.
                recyclerView_se.setAdapter(null);
                LinearLayout progress = findViewById(R.id.seraching_pr);
                progress.setVisibility(View.VISIBLE);
                searcher.this.findViewById(R.id.error_disconnected).setVisibility(View.GONE);
                searcher.this.findViewById(R.id.error_notfound).setVisibility(View.GONE);

            }
        });
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // With no connection nothing is requested; the offline branch shows the disconnected view.
        if(check_network.isConnected(getApplicationContext())){
            HttpHandler sh = new HttpHandler();

            // The query text and language are read at fetch time, so a page change after editing
            // the field sends the edited text, not the text from the search press.
            EditText query = findViewById(R.id.se_query);
            Spinner lang_spinner = findViewById(R.id.lang_selection);
            String lang = lang_spinner.getSelectedItem().toString();
            String lang_selection = GetClassCode.getCode(lang);
            // Making a request to url and getting response
            String url = null;
            try {
                // A built-in host is used when no server address has been set.
                if(static_values.tadabar_server == null){
                    static_values.tadabar_server = "https://search-host.example";
                }
                // The query is URL-encoded as UTF-8, so "a b" is sent as q=a+b. Page size is fixed
                // at pp=20, and pg is empty on a first search that has no selected page.
                url = static_values.tadabar_server + "/tadabar/tadabar_json.php?q=" + URLEncoder.encode(query.getText().toString(),"utf-8") + "&search_title_only=" + search_title + "&smart_searcher=" + search_smart +"&lang_selection=" + lang_selection + "&pp=20&pg=" + cu_page;
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a standard charset on the platform, so this catch is not reached in
                // practice.
                e.printStackTrace();
            }
            if (url != null){
                Log.e("url: " , url);
            }
            // A null response goes to the else branch below, which shows the not-found view.
            String jsonStr = sh.makeServiceCall(url);


            if (jsonStr != null) {
                try {
                    // count_all, all_pages and bayans are required. getString and getJSONArray
                    // throw JSONException when a key is missing, which ends the loop in the catch
                    // below.
                    JSONObject jsonObj = new JSONObject(jsonStr);


                    // Getting JSON Array node
                    t_total = jsonObj.getString("count_all");
                    t_pages = jsonObj.getString("all_pages");
                    JSONArray bayans = jsonObj.getJSONArray("bayans");

                    // looping through all bayans
                    for (int i = 0; i < bayans.length(); i++) {
                        JSONObject c = bayans.getJSONObject(i);
                        String bayanid = "", bayantitle = "", bayandate = "", getenid= "";
                        String getarid= "", getfarid= "", gettuid= "";
                        String getruid= "", getmeid= "", getfrid= "";
                        String getdeid= "", getitid= "", getesid= "";
                        String getkuid= "", getkiid= "", getnlid= "";
                        String getnoid= "", getzhid= "";

                        // id, title and date are optional and default to empty text.
                        if (c.has("id"))
                            bayanid = c.getString("id");
                        if (c.has("title"))
                            bayantitle = c.getString("title");
                        if (c.has("date"))
                            bayandate = c.getString("date");
                        String langs_count = "0";
                        if (c.has("langs_count"))
                            langs_count = c.getString("langs_count");
                        // A langs_count of "0", "null" or empty means no per-language ids, and
                        // every language id and getarid stay empty. Otherwise each missing
                        // language key is stored as the text "null". Rows therefore carry two
                        // different markers: "" for no language data at all, and "null" for one
                        // absent language.
                        if (langs_count.equals("0") || langs_count.equals("null")|| langs_count.equals("")) {
                            // no lang files
                        } else {
                            // When langs_count is nonzero, langs_arr must exist; if it is absent
                            // the JSONException stops parsing at this row.
                            JSONObject langs_arr = c.getJSONObject("langs_arr");
                            // getarid comes from the row's own id, not from langs_arr.
                            getarid = c.getString("id");

                            if (langs_arr.has("en"))
                                getenid = langs_arr.getString("en");
                            else
                                getenid = "null";
                            if (langs_arr.has("fa"))
                                getfarid = langs_arr.getString("fa");
                            else
                                getfarid = "null";
                            if (langs_arr.has("tu"))
                                gettuid = langs_arr.getString("tu");
                            else
                                gettuid = "null";
                            if (langs_arr.has("ru"))
                                getruid = langs_arr.getString("ru");
                            else
                                getruid = "null";
                            if (langs_arr.has("ms"))
                                getmeid = langs_arr.getString("ms");
                            else
                                getmeid = "null";
                            if (langs_arr.has("fr"))
                                getfrid = langs_arr.getString("fr");
                            else
                                getfrid = "null";
                            if (langs_arr.has("de"))
                                getdeid = langs_arr.getString("de");
                            else
                                getdeid = "null";
                            if (langs_arr.has("it"))
                                getitid = langs_arr.getString("it");
                            else
                                getitid = "null";
                            if (langs_arr.has("es"))
                                getesid = langs_arr.getString("es");
                            else
                                getesid = "null";
                            if (langs_arr.has("ku"))
                                getkuid = langs_arr.getString("ku");
                            else
                                getkuid = "null";
                            // The "sw" (Kiswahili) key is kept in getkiid.
                            if (langs_arr.has("sw"))
                                getkiid = langs_arr.getString("sw");
                            else
                                getkiid = "null";
                            if (langs_arr.has("nl"))
                                getnlid = langs_arr.getString("nl");
                            else
                                getnlid = "null";
                            if (langs_arr.has("no"))
                                getnoid = langs_arr.getString("no");
                            else
                                getnoid = "null";
                            if (langs_arr.has("zh"))
                                getzhid = langs_arr.getString("zh");
                            else
                                getzhid = "null";
                        }


                        // build a bullet list of the matches
                        JSONArray bayan_matches = c.getJSONArray("bayan_matches");
                        StringBuilder bullets = new StringBuilder();
                        for (int j = 0; j < bayan_matches.length(); j++) {
                            String this_bullet = bayan_matches.getString(j);
                            bullets.append("* ").append(this_bullet).append("<br />");
                        }

                        // result item for a single bayan
                        tadabar_get_set this_tadabar = new tadabar_get_set();
                        this_tadabar.setMatches(bullets);
                        this_tadabar.setBayanid(bayanid);
                        // The forum value is the language code chosen in the spinner, not a field
                        // of the response row.
                        this_tadabar.setBayanforum(lang_selection);
                        this_tadabar.setLangzcount(langs_count);
                        this_tadabar.setBayanTitle(bayantitle);
                        this_tadabar.setBayanDate(bayandate);
                        this_tadabar.setGetenid(getenid);
                        this_tadabar.setGetfarid(getfarid);
                        this_tadabar.setGettuid(gettuid);
                        this_tadabar.setGetruid(getruid);
                        this_tadabar.setGetmeid(getmeid);
                        this_tadabar.setGetfrid(getfrid);
                        this_tadabar.setGetdeid(getdeid);
                        this_tadabar.setGetitid(getitid);
                        this_tadabar.setGetesid(getesid);
                        this_tadabar.setGetkuid(getkuid);
                        this_tadabar.setGetkiid(getkiid);
                        this_tadabar.setGetnlid(getnlid);
                        this_tadabar.setGetnoid(getnoid);
                        this_tadabar.setGetzhid(getzhid);
                        this_tadabar.setGetarid(getarid);

                        // adding item to the result list
                        found.add(this_tadabar);
                    }
                } catch (final JSONException e) {
                    // A parse failure shows the not-found message rather than the disconnected
                    // one. Items added before the failure are kept in the result list.
                    runOnUiThread(() -> {
                        // The parse error message is logged along with the not-found view.
                        Log.e("fff", e.getMessage());
                        LinearLayout progress = findViewById(R.id.seraching_pr);
                        progress.setVisibility(View.GONE);
                        searcher.this.findViewById(R.id.error_notfound).setVisibility(View.VISIBLE);
                        searcher.this.findViewById(R.id.error_disconnected).setVisibility(View.GONE);

                    });

                }

            } else {
                // A null response from makeServiceCall shows the same not-found view as a parse
                // failure.
                runOnUiThread(() -> {
                    LinearLayout progress = findViewById(R.id.seraching_pr);
                    progress.setVisibility(View.GONE);
                    searcher.this.findViewById(R.id.error_notfound).setVisibility(View.VISIBLE);
                    searcher.this.findViewById(R.id.error_disconnected).setVisibility(View.GONE);

                });

            }

    }else {
        // The flag makes onPostExecute stop before it touches the spinner or the views, so the
        // disconnected message stays.
        offline = true;
        runOnUiThread(() -> {
            LinearLayout progress = findViewById(R.id.seraching_pr);
            progress.setVisibility(View.GONE);
            searcher.this.findViewById(R.id.error_disconnected).setVisibility(View.VISIBLE);
            searcher.this.findViewById(R.id.error_notfound).setVisibility(View.GONE);

        });

    }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread, so bayanList is replaced here even when the fetch was offline
        // or failed; in those cases it may be empty or hold only the rows parsed before an error.
        bayanList.clear();
        bayanList.addAll(found);
        if (offline) return;
        final Spinner pages_spinner = findViewById(R.id.se_pagesf);
        try {
            TextView se_total = findViewById(R.id.se_totalthreads);
            // The page list is rebuilt only after a search or retry has cleared the adapter; a
            // page change keeps the existing list. An all_pages of "3" gives [1, 2, 3], and "0"
            // gives [1].
            if (pages_spinner.getCount() < 1 || pages_spinner.getAdapter() == null) {

                List<Integer> list = new ArrayList<>();
                // NumberFormatException is a subclass of IllegalArgumentException. If all_pages
                // was missing, t_pages is still the "" set in onPreExecute, so parseInt throws and
                // the catch below shows the not-found view.
                if (Integer.parseInt(t_pages) < 1) {
                    list.add(1);
                } else {
                    for (int i = 1; i <= Integer.parseInt(t_pages); i++) {
                        list.add(i);
                    }
                }
                ArrayAdapter<Integer> pages_adapter = new ArrayAdapter<>(searcher.this,
                        R.layout.color_spinner_layout, list);
                pages_adapter.setDropDownViewResource(R.layout.spinner_dropdown_layoutxml);

                pages_spinner.setAdapter(pages_adapter);
            }
            // The total text is shown unchanged as the server sent it.
            se_total.setText(t_total);
            View search_page_sp = searcher.this.findViewById(R.id.se_page_sp);
            search_page_sp.setVisibility(View.VISIBLE);

            // Updating parsed JSON data into the RecyclerView
            final RecyclerView recyclerView = findViewById(R.id.se_rv);
            recyclerView.setLayoutManager(new GridLayoutManager(searcher.this, 1));
            // Reattaching the adapter makes the RecyclerView show the refilled bayanList.
            recyclerView.setAdapter(adapter);

            LinearLayout progress = findViewById(R.id.seraching_pr);
            progress.setVisibility(View.GONE);

        } catch (IllegalArgumentException ignored) {
            // Hides the page bar and progress and shows not-found, so a bad page count never
            // leaves the spinner half-built on screen.
            searcher.this.findViewById(R.id.se_page_sp).setVisibility(View.GONE);
            LinearLayout progress = findViewById(R.id.seraching_pr);
            progress.setVisibility(View.GONE);
            searcher.this.findViewById(R.id.error_disconnected).setVisibility(View.GONE);
            searcher.this.findViewById(R.id.error_notfound).setVisibility(View.VISIBLE);

        }

    }

}

    /**
     * Used by both the popup and the action bar. Ids not listed do nothing, and the method returns
     * false for every item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //Handelling menu items clicks, using item Ids
        switch (item.getItemId()){
            case R.id.about_tadabar:
                startActivity(new Intent(searcher.this, about.class));
                break;
            case R.id.privacy:
                startActivity(new Intent(searcher.this, pravicy.class));
                break;
            case R.id.contact:
                startActivity(new Intent(searcher.this, contact_us.class));
                break;
            case R.id.bushra_islamia:
                // The forum and library entries open addresses held in static_values with
                // ACTION_VIEW.
                Uri uri = Uri.parse(static_values.tadabar_montada);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.noon_libr:
                Uri tadabar_uri = Uri.parse(static_values.tadabar_libr_server);
                startActivity(new Intent(Intent.ACTION_VIEW, tadabar_uri));
                break;
        }
        return false;
    }

    // Compares the remote update and stop codes against this build's version code
    public void getUpdate(){
// Defaults come from the important_settings XML resource. fetchAndActivate runs asynchronously,
// and the completion listener runs on the main thread, where it can change views and start
// activities.
new static_values().getRemoteConfig();
        try {
           final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            firebaseRemoteConfig.setDefaultsAsync(R.xml.important_settings);
            final LinearLayout update_app_noti = findViewById(R.id.update_app_noti);
            firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(task -> {
                        // After a failed fetch nothing changes, and the banner keeps the
                        // visibility set by the layout.
                        if (task.isSuccessful()){
                            long stop_no = firebaseRemoteConfig.getLong("tadabar_stop_code");
                            long update_code = firebaseRemoteConfig.getLong("tadabar_update_code");
                            // When this build's version code is at or below tadabar_update_code
                            // the update banner is shown. At or below tadabar_stop_code the app
                            // opens NoSupport and closes this screen.
                                if (BuildConfig.VERSION_CODE <= update_code){
                                    update_app_noti.setVisibility(View.VISIBLE);
                                    // Tapping the banner opens the store address from
                                    // static_values.
                                    update_app_noti.setOnClickListener(view -> {
                                        Uri uri = Uri.parse(static_values.google_play);
                                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    });
                                }else{
                                    update_app_noti.setVisibility(View.GONE);
                                }
                                if (BuildConfig.VERSION_CODE <= stop_no){
                                    startActivity(new Intent(searcher.this, NoSupport.class));
                                    // Finishing removes this screen from the back stack, so back
                                    // from NoSupport does not return to the search.
                                    finish();
                                }
                        }
                    });
        }catch (Exception exception){    exception.printStackTrace();}

    }
}
