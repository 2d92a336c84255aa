/*
 * Screen that shows the activity_stop_support layout and offers one action, which opens the
 * address in static_values.google_play with an ACTION_VIEW intent.
 */
package com.calnodor.tadabar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calnodor.tadabar.helpers.static_values;

public class NoSupport extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_support);
    }


    /**
     * Takes a View parameter so a layout view can call it through an onClick attribute; the view
     * itself is not used.
     */
    public void getLatest(View view) {

        Uri uri = Uri.parse(static_values.google_play);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

    }
}
