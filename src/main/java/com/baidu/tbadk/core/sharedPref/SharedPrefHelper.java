/*
 * One shared instance reads and writes the application's settings store, fetching it from the
 * application on each call. Writes use apply(): a read right after sees the new value, while the
 * file is written in the background.
 */
package com.baidu.tbadk.core.sharedPref;

import android.content.SharedPreferences;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * The app's stored preferences (the same store as TbadkCoreApplication.getSettings()).
 */
public class SharedPrefHelper {
    private static final SharedPrefHelper INSTANCE = new SharedPrefHelper();

    public static SharedPrefHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return TbadkCoreApplication.getInst().getSettings();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
