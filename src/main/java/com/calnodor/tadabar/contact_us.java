/*
 * Contact screen: it shows the library server address from static_values and turns taps on three
 * contact views into ACTION_VIEW intents, two for fixed web addresses and one for that server. The
 * up arrow and any other menu item close the screen like back.
 */
package com.calnodor.tadabar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calnodor.tadabar.helpers.static_values;

public class contact_us extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);


        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle("اتصل بنا");

        }


        // The website view opens this same static_values.tadabar_libr_server value, so the address
        // shown here and the address opened always match.
        TextView tadabar_libr_server = findViewById(R.id.libr_url_contact);
        tadabar_libr_server.setText(static_values.tadabar_libr_server);


    }


    /**
     * Chooses the address by the tapped view's id; a view with any other id opens nothing.
     */
    public void onContact(View view) {
        switch (view.getId()) {
            case R.id.facebook_contact:
                Uri uri = Uri.parse("https://www.facebook.com/sample.page");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

                break;

            case R.id.whatsapp_contact:
                Uri uri2 = Uri.parse("https://wa.me/15550100000");
                startActivity(new Intent(Intent.ACTION_VIEW, uri2));

                break;

            // Last case, so no break is needed.
            case R.id.website_contact:
                Uri uri3 = Uri.parse(static_values.tadabar_libr_server);
                startActivity(new Intent(Intent.ACTION_VIEW, uri3));

        }
    }

    /**
     * Same as the about screen: any item acts as back, and returning false does not consume it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return false;
    }
}
