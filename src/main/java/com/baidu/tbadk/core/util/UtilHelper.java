package com.baidu.tbadk.core.util;

/** Small text helpers. */
public class UtilHelper {
    /** The text cut to max characters, with "..." after a cut when withEllipsis is set. */
    public static String getFixedText(String text, int max, boolean withEllipsis) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + (withEllipsis ? "..." : "");
    }
}
