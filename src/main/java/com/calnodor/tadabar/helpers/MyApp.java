package com.calnodor.tadabar.helpers;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

/**
 * Multidex application that also starts the remote config fetch once per process.
 */
public class MyApp extends MultiDexApplication{

    @Override
    public void onCreate() {
        super.onCreate();
        // The fetch is asynchronous, so the static server fields keep their defaults until it completes.
        new static_values().getRemoteConfig();
    }
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before any class from a secondary dex is loaded.
        MultiDex.install(base);
    }
}
