/*
 * Splash screen: it asks static_values for the remote config, waits 1.5 seconds, then routes by
 * the launching intent's extras. A "get_url" action opens a web address, an "alert" action saves
 * the alert fields and opens the attention screen, and an intent with no extras or no action_type
 * opens searcher. In every branch the splash then finishes itself.
 */
package com.calnodor.tadabar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.calnodor.tadabar.attintion.attintion;
import com.calnodor.tadabar.helpers.static_values;
import com.calnodor.tadabar.tadabar.searcher;

public class welcome_screen extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);

        // Called before the delay is posted, so it runs first on every launch of this screen.
        new static_values().getRemoteConfig();

        // Handler() with no Looper argument binds to the current thread's looper, here the main
        // thread, so the lambda runs on the UI thread after 1500 ms.
        new Handler().postDelayed(() -> {

                    if (getIntent().getExtras() != null) {

                        String action_type = getIntent().getExtras().getString("action_type");

                        if (action_type != null) {
                            // "get_url" opens "value"; "alert" stores the alert for the attention
                            // screen and opens it. Any other non-null action_type skips straight to
                            // finish() without opening searcher. A missing "value" extra makes
                            // Uri.parse throw.
                            switch (action_type) {
                                case "get_url":
                                    String value = getIntent().getExtras().getString("value");
                                    Uri uri = Uri.parse(value);

                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    break;

                                case "alert":
                                    // Copies all four alert fields from the same extras bundle;
                                    // putString with a null value removes that key from
                                    // alert_shared, so a missing field leaves no stale value.
                                    Bundle alert = getIntent().getExtras();
                                    getSharedPreferences("alert_shared", MODE_PRIVATE).edit()
                                            .putString("title", alert.getString("title"))
                                            .putString("content", alert.getString("content"))
                                            .putString("start", alert.getString("start"))
                                            .putString("link", alert.getString("link"))
                                            .apply();
                                    startActivity(new Intent(this, attintion.class));
                                    break;

                            }
                            finish();
                        } else {
                            // Same fallback as when the intent carries no extras at all.
                            Log.d("noti : ", "not reseved!");

                            startActivity(new Intent(this, searcher.class));
                            finish();
                        }


                    } else {
                        Log.d("noti : ", "not reseved!");

                        startActivity(new Intent(this, searcher.class));
                        finish();
                    }

                }

                , 1500);


    }
}
