/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, reached
 * through the application instance. isNetOk and its two alias methods only check that the active
 * network is connected. The type checks compare the connected network's type.
 */
package com.baidu.adp.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.tbadk.core.TbadkCoreApplication;

public class NetworkUtils {
    public static boolean isNetOk() {
        ConnectivityManager manager = (ConnectivityManager) TbadkCoreApplication.getInst()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** On a mobile (cell) network. */
    public static boolean isMobileNet() {
        return activeType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifiNet() {
        return activeType() == ConnectivityManager.TYPE_WIFI;
    }

    private static int activeType() {
        ConnectivityManager manager = (ConnectivityManager) TbadkCoreApplication.getInst()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // -1 matches neither TYPE_MOBILE nor TYPE_WIFI, so when nothing is connected both
        // isMobileNet and isWifiNet return false.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isNetworkAvailable() {
        return isNetOk();
    }

    public static boolean isNetAvailable() {
        return isNetOk();
    }
}
