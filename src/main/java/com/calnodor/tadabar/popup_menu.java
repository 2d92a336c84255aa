/*
 * Shows the activity_popup_menu layout as a plain activity, with nothing wired up in onCreate. The
 * onClick override has an empty body, so any click routed to it has no effect.
 */
package com.calnodor.tadabar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class popup_menu extends AppCompatActivity implements View.OnClickListener {


    LinearLayout n_test;
    SharedPreferences options_n;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_menu);


    }

    @Override
    public void onClick(View v) {


    }


}
