package com.baidu.tbadk.core.util;

/** Numbers for display. */
public class NumberHelper {
    /** A large number in short form: 12345678 gives "1234.6w" (w = ten thousand). */
    public static String formatLargeNumber(long number) {
        // There is no lower bound: 5000 gives "0.5w". The default locale may print a comma.
        return String.format(java.util.Locale.getDefault(), "%.1fw", number / 10000f);
    }
}
