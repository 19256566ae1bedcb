package com.baidu.adp.lib.util;

public class StringUtils {
    /** True for null, "" and the text "null". */
    public static boolean isNull(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    /** isNull, with blank text counted as null when trim is set. */
    public static boolean isNull(String s, boolean trim) {
        // With trim, "  null  " also counts as null.
        return isNull(trim && s != null ? s.trim() : s);
    }

    public static boolean isNULL(String s) {
        return isNull(s);
    }

    /** Seconds as minutes and seconds, e.g. 75 gives "01:15". */
    public static String translateSecondsToString(int seconds) {
        // Minutes never roll into hours: 3725 gives "62:05". Locale.US keeps the digits ASCII.
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
