package com.baidu.tbadk.core.view;

import android.os.SystemClock;

/**
 * Lets a click through only when the one before it is at least intervalMillis old.
 */
public class ClickThrottle {
    public long intervalMillis = 500L;
    /**
     * Half of Long.MIN_VALUE, so now minus this cannot overflow and the first click always passes.
     */
    private long lastClick = Long.MIN_VALUE / 2;

    public boolean tryClick() {
        // Example with 500: clicks at 1000 and 1400 give true then false, and one at 1500 gives
        // true. A refused click does not move the window.
        long now = SystemClock.uptimeMillis();
        if (now - this.lastClick < this.intervalMillis) {
            return false;
        }
        this.lastClick = now;
        return true;
    }
}
