package com.baidu.adp.lib.util;

/** The name some callers use for DisplayUtils. */
public class UiUtils extends DisplayUtils {
    /** Whether the app may show a toast now; it always may. */
    public static boolean canShowToast() {
        // Depends on no app state, so callers may skip the check.
        return true;
    }
}
