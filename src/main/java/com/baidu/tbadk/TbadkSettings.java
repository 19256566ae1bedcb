/*
 * Singleton that reads and writes boolean switches in the app's private "settings" preferences
 * file, which is fetched through the core application on every call.
 */
package com.baidu.tbadk;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * The app's saved switches and values, kept in its shared preferences.
 */
public class TbadkSettings {
    private static final TbadkSettings INSTANCE = new TbadkSettings();

    public static TbadkSettings getInst() {
        return INSTANCE;
    }

    public boolean loadBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        // apply writes to disk in the background, but a later loadBoolean in the same process
        // already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    private SharedPreferences prefs() {
        return TbadkCoreApplication.getInst().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
