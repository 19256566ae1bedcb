package com.baidu.tbadk.core.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.text.SpannableString;

import com.baidu.tbadk.core.TbadkCoreApplication;

/** Small text, system and screen helpers. */
public class UtilHelper {
    /** The text cut to max characters, with "..." after a cut when withEllipsis is set. */
    public static String getFixedText(String text, int max, boolean withEllipsis) {
        if (text == null || text.length() <= max) {
            return text;
        }
        // With the ellipsis, the result is max + 3 characters long.
        return text.substring(0, max) + (withEllipsis ? "..." : "");
    }

    /** Whether the system lets apps locate the device (the GPS or the network provider is on). */
    public static boolean isSystemLocationProviderEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Says nothing of the app's permission; PermissionUtil checks that.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Whether the system can lay screens under a translucent status bar (Android 4.4 on). */
    public static boolean canUseStyleImmersiveSticky() {
        // 19 is Android 4.4 (KITKAT).
        return Build.VERSION.SDK_INT >= 19;
    }

    public static int getStatusBarHeight() {
        // The platform's own dimen, read by name and given in pixels. It is 0 when a system does
        // not define it.
        int id = TbadkCoreApplication.getInst().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(id);
    }

    /** Puts the span on the first place where the part stands in the text; nothing when it is not there. */
    public static void setSpan(SpannableString spannable, String text, String part, Object span) {
        // Offsets come from text, so text must be the string the spannable holds. Only the first
        // match gets the span.
        int start = text == null || part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(span, start, start + part.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Whether the device is on a network. */
    public static boolean isNetOk() {
        return com.baidu.adp.lib.util.NetworkUtils.isNetOk();
    }
}
