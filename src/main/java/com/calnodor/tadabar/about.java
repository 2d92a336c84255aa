/*
 * Shows the about layout with the app's version name written into the version_id_app view, and
 * treats any action-bar item, including the up arrow, as a back press.
 */
package com.calnodor.tadabar;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class about extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);


        // If finding or filling the version view fails, the trace is printed and the screen stays
        // open without the version text.
        try {


            TextView version = findViewById(R.id.version_id_app);
            version.setText(" النسخة:" + BuildConfig.VERSION_NAME);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every menu item, not only home, triggers onBackPressed; returning false leaves the event
     * unmarked as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return false;
    }
}
