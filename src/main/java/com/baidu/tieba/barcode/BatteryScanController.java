/*
 * Closes the scanner activity after five idle minutes on battery power. Each restartTimer call
 * cancels the pending finish and posts it again on the main looper, unless the battery broadcast
 * shows a power source. onResume starts the countdown; onPause and shutdown only cancel it.
 */
package com.baidu.tieba.barcode;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Saves the battery: a scanner left alone for five minutes closes itself, unless the phone is
 * charging.
 */
final class BatteryScanController {
    /**
     * 5 × 60 × 1000 = 300000 ms; the L suffix keeps the product a long.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    BatteryScanController(Activity activity) {
        this.activity = activity;
        // One Runnable is kept because removeCallbacks only drops the very object that was posted.
        this.finish = activity::finish;
    }

    void restartTimer() {
        this.handler.removeCallbacks(this.finish);
        // A null receiver registers nothing and just returns the last sticky battery broadcast, or
        // null if none was sent.
        Intent battery = this.activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is 0 on battery. With no broadcast the phone counts as unplugged, so the
        // timer still runs.
        if (battery == null || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 0) {
            this.handler.postDelayed(this.finish, INACTIVITY_DELAY_MS);
        }
    }

    void onResume() {
        restartTimer();
    }

    void onPause() {
        this.handler.removeCallbacks(this.finish);
    }

    void shutdown() {
        this.handler.removeCallbacks(this.finish);
    }
}
