package com.baidu.tbadk.core.util;

public class StringHelper {
    /** A count for display, as StringFormatUtils.formatNumber. */
    public static String formatNumber(long number) {
        return StringFormatUtils.formatNumber(number);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
