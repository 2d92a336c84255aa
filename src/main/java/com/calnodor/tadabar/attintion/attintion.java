/*
 * Shows an alert stored in the "alert_shared" preferences, with its title, its content and, when
 * present, its start time as a formatted date. Two buttons either open the alert's stored link in
 * another app or go back.
 */
package com.calnodor.tadabar.attintion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnodor.tadabar.R;
import com.calnodor.tadabar.helpers.convert_class;

public class attintion extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attintion);

        // Each value falls back to "" when its key is missing, so a missing alert shows blank
        // text.
        SharedPreferences prefs = getSharedPreferences("alert_shared", MODE_PRIVATE);
        String title = prefs.getString("title","");
        String content = prefs.getString("content","");
        String start = prefs.getString("start","");

        TextView title_view = findViewById(R.id.attintion_title);
        TextView content_view = findViewById(R.id.attintion_content);
        TextView date_view = findViewById(R.id.attintion_date);

        content_view.setText(content);
        title_view.setText(title);

        // start is expected to hold whole seconds as text. The literal "null" and an empty string
        // both skip the date and leave the view's layout text. Any other non-numeric text makes
        // Long.parseLong throw.
        if (!(start.equals("null")) && (!(start.isEmpty()) )) {
            convert_class c = new convert_class();

            date_view.setText(c.getDate(Long.parseLong(start)));
        }
    }

    /**
     * Dispatches on the clicked view's id. Any id other than these two does nothing.
     */
    public void onClick(View view) {
        Intent intent;
        switch(view.getId()){
            case R.id.get_attition_link:
                SharedPreferences prefs = getSharedPreferences("alert_shared", MODE_PRIVATE);
                String link = prefs.getString("link","");
                // An exception from parsing the link or starting the view intent, such as no app
                // handling the URI, is only printed and the screen stays open.
                try {
                    Uri uri = Uri.parse(link);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                e.printStackTrace();
                }
                break;
            case R.id.back_button:
                onBackPressed();
                break;

        }
    }

}
