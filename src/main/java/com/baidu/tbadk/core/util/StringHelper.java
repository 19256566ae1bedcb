package com.baidu.tbadk.core.util;

import android.text.format.DateUtils;

public class StringHelper {
    /** A count for display, as StringFormatUtils.formatNumber. */
    public static String formatNumber(long number) {
        return StringFormatUtils.formatNumber(number);
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty here, unlike StringUtils2.isEmpty.
        return s == null || s.trim().length() == 0;
    }

    /** The text as it is shown: emotion codes in it stay as they are written. */
    public static android.text.SpannableStringBuilder toDisplaySpannable(android.text.SpannableStringBuilder text) {
        // Returns the same object; no spans are added.
        return text;
    }

    /** A time (milliseconds) told relative to now: "5 minutes ago", "yesterday", or its date. */
    public static String formatTime(long time) {
        // Uses the device language. Differences under a minute are still told in minutes.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
