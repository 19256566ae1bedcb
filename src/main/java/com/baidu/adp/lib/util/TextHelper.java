package com.baidu.adp.lib.util;

/** Text helpers. */
public class TextHelper {
    /** The text as a string, or the fallback when it is null or empty. */
    public static String toStringOrDefault(CharSequence text, String fallback) {
        // Blank text such as "  " is not empty and comes back as it is.
        return text == null || text.length() == 0 ? fallback : text.toString();
    }
}
