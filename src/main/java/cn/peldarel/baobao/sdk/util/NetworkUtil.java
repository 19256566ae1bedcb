/*
 * Sorts the active connection from ConnectivityManager into four kinds: no connected network is
 * UNAVAIL, wifi is WIFI, and otherwise a system default proxy host marks WAP while no proxy marks
 * NET.
 */
package cn.peldarel.baobao.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Tells the kind of the active connection.
 */
public class NetworkUtil {
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.UNAVAIL;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Every connected type other than wifi ends up here, so ethernet, for example, also counts
        // as NET or WAP.
        return TextUtils.isEmpty(android.net.Proxy.getDefaultHost()) ? NetworkType.NET : NetworkType.WAP;
    }
}
