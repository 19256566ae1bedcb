package com.baidu.android.common.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the vendor's common-parameters library (com.baidu.android.common.util.CommonParam):
 * the device id (CUID) is the device's ANDROID_ID, or "0" when it has none.
 */
public class CommonParam {
    public static String getCUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "0" : id.toUpperCase();
    }
}
