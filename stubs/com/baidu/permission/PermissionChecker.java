/*
 * Stand-in for the vendor permission checker (com.baidu.permission.PermissionChecker), which no
 * registry serves: runtime permissions need checking from Android 6 (API 23) on.
 */
package com.baidu.permission;

import android.os.Build;

public class PermissionChecker {
    /** Whether the platform grants dangerous permissions at run time, so they must be checked. */
    public static boolean isCheckRequired() {
        return Build.VERSION.SDK_INT >= 23;
    }
}
