package com.baidu.hao123sdk.common.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value settings in SharedPreferences. A file can be named; the two-argument form
 * uses the "base_shared" file. Every file is private to the app (world-readable modes are
 * refused by Android), so the mode argument changes nothing.
 */
public class Shared {
    public static final int SHARED_MODE_PRIVATE = Context.MODE_PRIVATE;
    private static final String DEFAULT_FILE = "base_shared";
    private static Shared instance;
    private final Context mContext;

    private Shared(Context context) {
        // Holds only the application context, so the singleton never keeps an activity alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized Shared getInstance(Context context) {
        // A call with a different application context replaces the instance instead of serving the
        // old one.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new Shared(context);
        }
        return instance;
    }

    public String getString(String key, String def) {
        return getString(DEFAULT_FILE, SHARED_MODE_PRIVATE, key, def);
    }

    public void putString(String key, String value) {
        putString(DEFAULT_FILE, SHARED_MODE_PRIVATE, key, value);
    }

    public String getString(String file, int mode, String key, String def) {
        return prefs(file).getString(key, def);
    }

    public void putString(String file, int mode, String key, String value) {
        // apply writes to disk in the background, while a get made right after already sees the
        // new value from memory.
        prefs(file).edit().putString(key, value).apply();
    }

    private SharedPreferences prefs(String file) {
        return mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
