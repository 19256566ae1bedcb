package com.baidu.tbadk.core.util;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringFormatUtils {
    /** A count for display, with the locale's grouping, e.g. 12500 gives "12,500". */
    public static String formatCount(long count) {
        // Uses the default locale, so the grouping sign may differ elsewhere.
        return NumberFormat.getIntegerInstance().format(count);
    }

    /** A length of time in milliseconds as minutes and seconds, e.g. 90000 gives "01:30". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes do not wrap into hours: 3700000 gives "61:40". Parts of a second are dropped.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The text cut to max characters, with the suffix after a cut. */
    public static String cutStringWithSuffix(String text, int max, String suffix) {
        if (text == null || text.length() <= max) {
            return text;
        }
        // The suffix comes on top of max, so the result is max plus the suffix's length.
        return text.substring(0, max) + suffix;
    }

    public static String cutString(String text, int max, String suffix) {
        return cutStringWithSuffix(text, max, suffix);
    }

    /** A count shortened in tens of thousands, e.g. 12500 gives "1.2w"; smaller counts as they are. */
    public static String formatNumber(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Locale.US keeps the dot, e.g. 15000 gives "1.5w" and 10000 gives "1.0w".
        return String.format(Locale.US, "%.1fw", number / 10000f);
    }

    /** The length of the text counting a wide (CJK) character as 2 and any other as 1. */
    public static int getTextLength(String text) {
        int length = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            // Every char above 0xff counts 2, not only CJK: "ab中" gives 4, and a two-char emoji
            // gives 4.
            length += text.charAt(i) > 0xff ? 2 : 1;
        }
        return length;
    }

    /** The name cut to the given number of characters, with "..." after a cut. */
    public static String ellipsizeName(String name, int maxLength) {
        return ellipsizeText(name, maxLength);
    }

    public static String ellipsizeText(String text, int maxLength) {
        return cutStringWithSuffix(text, maxLength, "...");
    }

    /** A time in milliseconds as the day and time, e.g. "03-15 08:30". */
    public static String formatTime(long time) {
        // Device time zone, no year. A new format is made each call because SimpleDateFormat is
        // not thread-safe.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date(time));
    }

    public static String getFormatTime(long time) {
        return formatTime(time);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A day, e.g. "2024-05-01". */
    public static String formatDate(java.util.Date date) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(date);
    }

    /** A day and time, e.g. "2024-05-01 13:05". */
    public static String formatTime(java.util.Date date) {
        // Not the same pattern as formatTime(long): a Date argument adds the year.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(date);
    }
}
