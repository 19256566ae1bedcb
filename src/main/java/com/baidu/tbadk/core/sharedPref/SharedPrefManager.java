/*
 * Offers the same boolean reads and writes as SharedPrefHelper on the application's settings
 * store. Writes go through apply(), so the new value is readable at once and saved to disk later.
 */
package com.baidu.tbadk.core.sharedPref;

import com.baidu.tbadk.core.TbadkCoreApplication;

/** The app's stored preferences by key. */
public class SharedPrefManager {
    private static final SharedPrefManager INSTANCE = new SharedPrefManager();

    public static SharedPrefManager getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return TbadkCoreApplication.getInst().getSettings().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        TbadkCoreApplication.getInst().getSettings().edit().putBoolean(key, value).apply();
    }
}
