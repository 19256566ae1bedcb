// Stand-in for the live stream SDK, which plays a live room's stream from its play URL and, for
// the room's host, publishes the camera (LiveCamera) under the room's stream id. This stand-in
// moves no media: it keeps the state the SDK would be in and tells its listener of every change on
// the main thread.
package com.baidu.livestream;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class LiveStreamEngine {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PUBLISHING = 2;
    public static final int STATE_PAUSED = 3;

    public interface Listener {
        void onStateChanged(int state);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private final LiveCamera camera = new LiveCamera();
    private int state = STATE_IDLE;
    private int runningState = STATE_IDLE;

    public LiveStreamEngine(Listener listener) {
        this.listener = listener;
    }

    public int getState() {
        return this.state;
    }

    /** Plays the stream at the URL; false when there is none. */
    public boolean play(String url) {
        stop();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        setState(STATE_PLAYING);
        return true;
    }

    /** Publishes the camera under the stream id; false without a stream id or a camera. */
    public boolean publish(String streamId, String deviceId) {
        stop();
        if (TextUtils.isEmpty(streamId) || !this.camera.open()) {
            return false;
        }
        setState(STATE_PUBLISHING);
        return true;
    }

    public void pause() {
        if (this.state == STATE_PLAYING || this.state == STATE_PUBLISHING) {
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (this.state == STATE_PAUSED) {
            setState(this.runningState);
        }
    }

    public void stop() {
        this.camera.release();
        if (this.state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    private void setState(int state) {
        if (state == STATE_PLAYING || state == STATE_PUBLISHING) {
            this.runningState = state;
        }
        this.state = state;
        this.main.post(() -> this.listener.onStateChanged(state));
    }
}
