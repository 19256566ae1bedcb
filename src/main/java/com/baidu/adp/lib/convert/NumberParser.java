package com.baidu.adp.lib.convert;

/** The name some callers use for NumberConverter. */
public class NumberParser extends NumberConverter {
    /**
     * Same as toInt: null, blank or overflowing text gives the default.
     */
    public static int parseInt(String s, int defaultValue) {
        return toInt(s, defaultValue);
    }

    public static long parseLong(String s, long defaultValue) {
        return toLong(s, defaultValue);
    }
}
