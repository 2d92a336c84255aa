/*
 * Static connectivity helpers. isConnected reports true only when an active network exists and the
 * Wi-Fi or mobile network is connected or connecting. buildDialog returns an unshown builder for a
 * no-internet dialog whose confirm button only shows a toast.
 */
package com.calnodor.tadabar.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class check_network {
    public static boolean isConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager yields a null network here, so the method returns false
        // rather than throwing.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;

        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {

            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // If the active network is neither Wi-Fi nor mobile, such as ethernet, both checks
            // fail and the result is false.
            return (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting())
                    || (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting());

        } else {
            return false;
        }
    }

    /**
     * The caller must call show() or create() on the returned builder. The dialog closes on the
     * button press after the toast.
     */
    public static AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("لا يوجد انترنت");
        builder.setMessage("تأكد من اتصالك بالانترنت , اضغط على موافق لتحديث الصفحة");

        builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(c, "no internet", Toast.LENGTH_LONG).show();
            }
        });

        return builder;
    }
}
