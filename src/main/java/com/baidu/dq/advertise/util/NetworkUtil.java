/*
 * Reports on the device's network and keeps no state. getNetworkType turns the active connection
 * into a short label, using the access point name in the extra info for mobile data.
 * isNetworkConnected only checks whether the Wi-Fi or mobile network is in the CONNECTED state.
 * With no context or no connectivity service, they return null and false.
 */
package com.baidu.dq.advertise.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static String getNetworkType(Context context){
        // Stays null when there is no context, no available and connected active network, or an
        // active type other than mobile or wifi.
        String strNetworkType = null;
        if (context != null){
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager
                    .getActiveNetworkInfo() : null;
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()){
                String type = networkInfo.getTypeName().toLowerCase();
                if ("mobile".equals(type)){
                    // Mobile connections are split by their extra info, ignoring case; e.g.
                    // "UNIWAP" gives "w-wap", while a null or unlisted value falls through to
                    // "net".
                    type = networkInfo.getExtraInfo();
                    String tmpStr = (type != null) ? type.toLowerCase() : null;
                    if ("cmwap".equalsIgnoreCase(tmpStr)){
                        strNetworkType = "td-wap";
                    }else if ("3gwap".equalsIgnoreCase(tmpStr) || "uniwap".equalsIgnoreCase(tmpStr)){
                        strNetworkType = "w-wap";
                    }else if ("ctwap".equalsIgnoreCase(tmpStr)){
                        strNetworkType = "c-wap";
                    }else {
                        strNetworkType = "net";
                    }
                }else if ("wifi".equalsIgnoreCase(type)){
                    strNetworkType = "wifi";
                }
            }
        }
        return strNetworkType;
    }

    public static boolean isNetworkConnected(Context context){
        ConnectivityManager cm = context != null ? (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        // Only the Wi-Fi and mobile types are queried, so a connection of any other type reports
        // false.
        NetworkInfo wifiInfo = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        NetworkInfo mobileInfo = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null;
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        return wifiState == NetworkInfo.State.CONNECTED
                || mobileState == NetworkInfo.State.CONNECTED;
    }
}
