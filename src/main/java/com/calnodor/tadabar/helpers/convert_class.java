/*
 * Formatting helpers. getDate turns a Unix time in seconds into "dd/MM/yyyy HH:mm" text in the
 * device's default time zone. setButtonTint applies a background tint through AppCompat on API 21
 * and through ViewCompat otherwise.
 */
package com.calnodor.tadabar.helpers;

import android.content.res.ColorStateList;
import android.os.Build;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class convert_class {
    public String getDate(long timeStamp){

        Calendar calendar = Calendar.getInstance();
        // The input is in seconds. For example, 86400 becomes 86,400,000 ms, which formats as
        // "02/01/1970 00:00" in UTC.
        calendar.setTimeInMillis(timeStamp*1000L);

        Date timeDate = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

        return sdf.format(timeDate);
    }

    public static void setButtonTint(Button button, ColorStateList tint) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && button instanceof AppCompatButton) {
            ((AppCompatButton) button).setSupportBackgroundTintList(tint);
        }

        else {
            ViewCompat.setBackgroundTintList(button, tint);
        }
    }
}
