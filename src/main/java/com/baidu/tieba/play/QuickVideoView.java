/*
 * Wraps a platform VideoView as a full-size, centered child of a FrameLayout and exposes it
 * through MediaPlayerControl, so MediaProgressObserver can poll it after setBusiness. Player
 * callbacks are adapted to MediaPlayerCore listeners that receive this view's core instead of the
 * platform player. The loss of the VideoView's surface is reported to an optional listener.
 */
package com.baidu.tieba.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * A video view in a frame (so views can be laid over it) whose player callbacks carry a
 * MediaPlayerCore, and which tells when its surface goes away.
 */
public class QuickVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    private final VideoView videoView;
    private OnSurfaceDestroyedListener surfaceDestroyedListener;
    /**
     * Answers getDuration from this view, so listeners read the duration of whatever the VideoView
     * currently holds.
     */
    private final MediaPlayerCore core = new MediaPlayerCore() {
        @Override
        public int getDuration() {
            return QuickVideoView.this.getDuration();
        }
    };

    public interface OnSurfaceDestroyedListener {
        void onSurfaceDestroyed();
    }

    /**
     * Creating it in code passes no attributes and style 0; the two-argument form is the one
     * layout inflation uses.
     */
    public QuickVideoView(Context context) {
        this(context, null, 0);
    }

    public QuickVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.videoView = new VideoView(context);
        addView(this.videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        // A SurfaceHolder keeps several callbacks, so this one runs beside the VideoView's own;
        // only destruction is forwarded.
        this.videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // With no listener set, the surface loss goes unreported.
                if (surfaceDestroyedListener != null) {
                    surfaceDestroyedListener.onSurfaceDestroyed();
                }
            }
        });
    }

    /** Whether the video surface draws over the window's other surfaces. */
    public void setIsVideoViewToTop(boolean top) {
        // SurfaceView applies this only before its window is attached, so set it before the view
        // is shown.
        this.videoView.setZOrderMediaOverlay(top);
    }

    /** The play statistics and progress ticks follow this view. */
    public void setBusiness(PlayBusiness business) {
        // Expects a non-null business; only the observer's player is set here, while its listener
        // and interval are left to the business's owner.
        business.getMediaProgressObserver().setPlayer(this);
    }

    public void setVideoPath(String url, String threadId) {
        this.videoView.setVideoPath(url);
    }

    public void setOnPreparedListener(final MediaPlayerCore.OnPreparedListener listener) {
        // The listener is called from the lambda when the event fires, so a null one would throw
        // only then; the platform player argument is dropped.
        this.videoView.setOnPreparedListener(mp -> listener.onPrepared(this.core));
    }

    public void setOnCompletionListener(final MediaPlayerCore.OnCompletionListener listener) {
        this.videoView.setOnCompletionListener(mp -> listener.onCompletion(this.core));
    }

    public void setOnErrorListener(final MediaPlayerCore.OnErrorListener listener) {
        // The listener's return value is passed back to the VideoView as whether the error was
        // handled.
        this.videoView.setOnErrorListener((mp, what, extra) -> listener.onError(this.core, what, extra));
    }

    public void setOnSurfaceDestroyedListener(OnSurfaceDestroyedListener listener) {
        this.surfaceDestroyedListener = listener;
    }

    public void stopPlayback() {
        this.videoView.stopPlayback();
    }

    @Override
    public void start() {
        this.videoView.start();
    }

    @Override
    public void pause() {
        this.videoView.pause();
    }

    @Override
    public int getDuration() {
        return this.videoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int position) {
        this.videoView.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return this.videoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return this.videoView.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        // Reported as always possible, so a MediaController attached to this view offers pause and
        // both seek directions.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return this.videoView.getAudioSessionId();
    }
}
