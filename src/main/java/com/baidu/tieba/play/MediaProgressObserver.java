/*
 * Polls a MediaPlayerControl on the main thread: start posts a self-repeating tick that reports
 * duration and position each interval until stop removes it.
 */
package com.baidu.tieba.play;

import android.os.Handler;
import android.os.Looper;
import android.widget.MediaController;

/** While started, tells its listener the player's duration and position every interval. */
public class MediaProgressObserver {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaController.MediaPlayerControl player;
    private OnProgressUpdatedListener listener;
    private int interval = 1000;
    /**
     * Reposts itself even while the player or listener is null, so reports begin once both are
     * set.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && listener != null) {
                listener.onProgressUpdated(player.getDuration(), player.getCurrentPosition());
            }
            // The interval is read at each repost, so a new value applies from the next tick.
            handler.postDelayed(this, interval);
        }
    };

    public interface OnProgressUpdatedListener {
        void onProgressUpdated(int duration, int position);
    }

    public void setPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    public void setOnProgressUpdatedListener(OnProgressUpdatedListener listener) {
        this.listener = listener;
    }

    /** Milliseconds between two ticks. */
    public void setUpdateInterval(int interval) {
        this.interval = interval;
    }

    public void start() {
        // Removing first keeps repeated start calls from running two tick chains; the first report
        // comes one interval later, not at once.
        this.handler.removeCallbacks(this.tick);
        this.handler.postDelayed(this.tick, this.interval);
    }

    public void stop() {
        this.handler.removeCallbacks(this.tick);
    }
}
