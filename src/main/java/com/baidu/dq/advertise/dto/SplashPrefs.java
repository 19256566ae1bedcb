/*
 * Stores and reads one splash string under the key "splash" in the private shared-preferences file
 * bc_splash_info, returning an empty string when none is saved.
 */
package com.baidu.dq.advertise.dto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Splash preference
 * 
 */
public class SplashPrefs {

    private SharedPreferences prefs;

    private Context context;

    public SplashPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("bc_splash_info", 0);
    }

    public String getSplash() {
        return prefs.getString("splash", "");
    }

    public void setSplash(String splash) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("splash", splash);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

}
