/*
 * Wraps the platform VideoView so it can size itself from the playing video and report that size.
 * It registers itself as the player's prepared listener, keeps the MediaPlayer it receives, and
 * forwards the event to any listener set by callers. onMeasure passes the video size and the
 * default size to TouchGeometry.fitSize and stores the result for the width and height getters.
 */
package com.baidu.tieba.story.preview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.baidu.tieba.story.preview.sticker.geometry.TouchGeometry;

public class PreviewVideoView extends VideoView implements MediaPlayer.OnPreparedListener {
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private int viewWidth;
    private int viewHeight;

    /**
     * Registers on the superclass directly, because the override below only stores the caller's
     * listener. Every constructor calls this, so the player is always captured.
     */
    private void init() {
        super.setOnPreparedListener(this);
    }

    public PreviewVideoView(Context context) {
        super(context);
        init();
    }

    public PreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreviewVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Keeps the caller's listener instead of passing it to VideoView, so onPrepared records the
     * player first and then forwards the event.
     */
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultH = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int defaultW = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int videoWidth = 0;
        int videoHeight = 0;
        // The video size stays 0x0 until the player is prepared and playing, so earlier measure
        // passes give fitSize zeros.
        if (mediaPlayer != null && isPlaying()) {
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
        }
        float[] res = TouchGeometry.fitSize(videoWidth, videoHeight, defaultW, defaultH);
        // Any result other than a two-element array falls back to the default measured size.
        if (res == null || res.length != 2) {
            viewWidth = defaultW;
            viewHeight = defaultH;
        } else {
            viewWidth = (int) res[0];
            viewHeight = (int) res[1];
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getVideoWidth() {
        return mediaPlayer != null && isPlaying() ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null && isPlaying() ? mediaPlayer.getVideoHeight() : 0;
    }
}
