/*
 * Parses trimmed decimal text and returns the caller's default instead of throwing.
 */
package com.baidu.adp.lib.convert;

/**
 * Number parsing that gives a default instead of throwing.
 */
public class NumberConverter {
    public static int toInt(String s, int defaultValue) {
        try {
            // Catching RuntimeException covers a null s, which fails at trim, and text that is not
            // a number or is out of range. For example " 12 " gives 12, and "3000000000" gives the
            // default for int.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long toLong(String s, long defaultValue) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
