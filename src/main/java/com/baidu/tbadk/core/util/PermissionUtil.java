package com.baidu.tbadk.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app holds the permissions a part needs.
 */
public class PermissionUtil {
    /** Fine or coarse location, as Android's LocationManager needs it. */
    public static boolean checkSystemLocationPermission(Context context) {
        // Either permission is enough. A null context counts as not granted.
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The vendor location SDK reads the same providers, so it needs the same permission. */
    public static boolean checkBaiduLocationPermission(Context context) {
        // Gives the same answer as the system check; no other permission is tested.
        return checkSystemLocationPermission(context);
    }

    private static boolean granted(Context context, String permission) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
