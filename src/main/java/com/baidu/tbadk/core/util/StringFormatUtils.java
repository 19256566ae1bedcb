package com.baidu.tbadk.core.util;

import java.text.NumberFormat;
import java.util.Locale;

public class StringFormatUtils {
    /** A count for display, with the locale's grouping, e.g. 12500 gives "12,500". */
    public static String formatCount(long count) {
        return NumberFormat.getIntegerInstance().format(count);
    }

    /** A length of time in milliseconds as minutes and seconds, e.g. 90000 gives "01:30". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The text cut to max characters, with the suffix after a cut. */
    public static String cutStringWithSuffix(String text, int max, String suffix) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + suffix;
    }

    public static String cutString(String text, int max, String suffix) {
        return cutStringWithSuffix(text, max, suffix);
    }
}
