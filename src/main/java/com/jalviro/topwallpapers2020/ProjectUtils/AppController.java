package com.jalviro.topwallpapers2020.ProjectUtils;

import android.app.Application;

/**
 * Hands AppUtils the application context when the app starts.
 */
public class AppController extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.context = getApplicationContext();
    }
}
