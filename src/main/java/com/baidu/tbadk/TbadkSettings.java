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

    private SharedPreferences prefs() {
        return TbadkCoreApplication.getInst().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
