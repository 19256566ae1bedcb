package com.baidu.tbadk.util;

/** Tells a second tap that comes too soon after the one before. */
public class ClickUtils {
    private static long lastClickTime;

    /** True when the last call was less than half a second ago. */
    public static synchronized boolean isFastDoubleClick() {
        // Wall-clock time, so a change of the device clock can make the gap look short or
        // negative.
        long now = System.currentTimeMillis();
        // The first call compares with 0, so it is never fast. A negative gap after a clock change
        // counts as fast.
        boolean fast = now - lastClickTime < 500;
        // Every call resets the clock. Taps 400 ms apart keep counting as fast for as long as they
        // go on.
        lastClickTime = now;
        return fast;
    }
}
