/*
 * isHighQuality() reads the browse setting on each call. A value of 1 means high, any other
 * nonzero value means low, and 0 falls back to the current connection, giving high only when the
 * active network is Wi-Fi.
 */
package com.baidu.tbadk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.tbadk.core.BrowseSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Which picture quality requests ask for, from the browse setting: high, low, or (auto) high on
 * wifi only.
 */
public class ImageQualityManager {
    private static final ImageQualityManager INSTANCE = new ImageQualityManager();

    public static ImageQualityManager getInstance() {
        return INSTANCE;
    }

    public boolean isHighQuality() {
        int quality = BrowseSettings.getInstance().getViewImageQuality();
        if (quality != 0) {
            return quality == 1;
        }
        ConnectivityManager manager = (ConnectivityManager) TbadkCoreApplication.getInst().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as not Wi-Fi, so low quality.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
