package com.calnodor.tadabar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Privacy screen opened from the searcher's menu: a fixed text saying what the app sends.
 */
public class pravicy extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pravicy);


        // getSupportActionBar gives null when the theme has no action bar, so the up arrow is only
        // set when one exists.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Every menu item, including the home-up arrow, closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return false;
    }
}
