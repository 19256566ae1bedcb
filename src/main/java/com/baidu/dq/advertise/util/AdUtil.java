package com.baidu.dq.advertise.util;

import android.content.Context;
import android.os.SystemClock;

import com.baidu.dq.advertise.enumeration.ResourceType;

public class AdUtil {
    /**
     * Starting at -500 means the first click is never fast, because uptime is never below 0.
     */
    private static long lastClickTime = -500;

    /** Looks a resource of the host app up by its name. */
    public static int getResourceId(Context context, ResourceType type, String name) {
        // Returns 0 when no resource has that name and kind.
        return context.getResources().getIdentifier(name, type.defType, context.getPackageName());
    }

    /** True for a second click within half a second of the last one. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
