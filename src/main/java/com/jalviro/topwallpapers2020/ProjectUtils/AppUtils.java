package com.jalviro.topwallpapers2020.ProjectUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, such as the chosen slideshow animation.
 */
public class AppUtils {
    static Context context;

    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences("TopWallpapers", Context.MODE_PRIVATE);
    }

    /**
     * Answers "" when the key was never stored.
     */
    public static String getSharedPreferenceFoRnotificationValue(String key) {
        return getPreferences().getString(key, "");
    }

    public static void updateSharedPreference(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
