package com.baidu.tbadk.core.util;

import android.os.Build;

/** Small text and system helpers. */
public class UtilHelper {
    /** The text cut to max characters, with "..." after a cut when withEllipsis is set. */
    public static String getFixedText(String text, int max, boolean withEllipsis) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + (withEllipsis ? "..." : "");
    }

    /** Whether the system can lay screens under a translucent status bar (Android 4.4 on). */
    public static boolean canUseStyleImmersiveSticky() {
        return Build.VERSION.SDK_INT >= 19;
    }
}
