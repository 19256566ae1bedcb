/*
 * Wraps Integer.parseInt and Long.parseLong, turning a NumberFormatException into the caller's
 * default.
 */
package com.baidu.adp.lib.g;

/** Number parsing of the text as it is (not trimmed), with a default. */
public class NumberParser {
    /** The text as an int, or the default when it is none. */
    public static int toInt(String text, int defaultValue) {
        try {
            // Null text also raises NumberFormatException, so both null and an out-of-range value
            // such as "3000000000" give the default.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The text as a long, or the default when it is none. */
    public static long toLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
