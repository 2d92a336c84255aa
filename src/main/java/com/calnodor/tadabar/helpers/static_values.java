/*
 * Holds server addresses in static strings and refreshes them from Firebase Remote Config.
 * getRemoteConfig sets a 600-second minimum fetch interval, registers defaults from an XML
 * resource, then fetches and activates. On completion it copies four keys into the static fields,
 * so readers see new values only after that callback.
 */
package com.calnodor.tadabar.helpers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.calnodor.tadabar.R;

public class static_values {

    // Until the first fetch completes the addresses hold the defaults of R.xml.important_settings.
    public static String tadabar_server;
    /**
     * tadabar_server has no initializer, so it is null before the first completion, while these
     * three start with fixed addresses.
     */
    public static String tadabar_libr_server = "https://library.example";
    public static String google_play = "https://play.google.com/store/apps/details?id=com.calnodor.tadabar";
    public static String tadabar_montada = "https://forum.example";
    private final FirebaseRemoteConfig remoteConf ;

    public static_values() {
        this.remoteConf = FirebaseRemoteConfig.getInstance();
    }

    public void getRemoteConfig() {
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600)
                .build();

        // Neither async call is awaited before fetchAndActivate starts.
        remoteConf.setConfigSettingsAsync(remoteConfigSettings);

        remoteConf.setDefaultsAsync(R.xml.important_settings);

        // The listener runs whether the fetch succeeded or failed. getString then returns the
        // active or default value, or "" for a key with neither.
        remoteConf.fetchAndActivate().addOnCompleteListener(task -> {

                                tadabar_server = remoteConf.getString("tadabar_server");
                                tadabar_montada = remoteConf.getString("tadabar_montada");
                                tadabar_libr_server = remoteConf.getString("tadabar_libr_server");
                                // The key name "tadabar_google_play" differs from the field name.
                                google_play = remoteConf.getString("tadabar_google_play");
        });
    }

}
