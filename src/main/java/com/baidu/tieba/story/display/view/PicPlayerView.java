/*
 * Shows one still image as if it were a timed video, so it can stand in for a video player.
 * setData loads the media's image, and the ImageLoadListener records whether loading finished and
 * whether it succeeded. After startPlay, a MediaProgressObserver calls onProgressUpdated on each
 * tick. That method turns the load result into error, prepared, progress and completion callbacks
 * on the out listeners, and advances currentPosition itself. playStarted, prepared and
 * currentPosition form the playback state that stopPlay and resetPlaybackState clear.
 */
package com.baidu.tieba.story.display.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.play.MediaPlayerCore.OnCompletionListener;
import com.baidu.tieba.play.MediaPlayerCore.OnErrorListener;
import com.baidu.tieba.play.MediaPlayerCore.OnPreparedListener;
import com.baidu.tieba.play.MediaProgressObserver;
import com.baidu.tieba.play.MediaProgressObserver.OnProgressUpdatedListener;

public class PicPlayerView extends TbImageView implements MediaController.MediaPlayerControl, MediaProgressObserver.OnProgressUpdatedListener, VideoPlaybackControl {
    private MediaData currentMedia;
    private OnCompletionListener outCompletionListener;
    private OnErrorListener outErrorListener;
    private OnPreparedListener outPreparedListener;
    private OnProgressUpdatedListener outProgressUpdatedListener;
    private MediaProgressObserver mediaProgressObserver;
    private int currentPosition;
    private boolean playStarted = false;
    private boolean prepared = false;
    private int mDefaultId = R.color.black_alpha0;
    private int mDefaultBgId = R.color.black_alpha0;
    private boolean playable = false;
    private boolean loadFinished = false;
    /**
     * Progress ticks do nothing beyond visibility until onComplete sets loadFinished; playable
     * then decides between the error path and the prepared path.
     */
    private TbImageView.ImageLoadListener imageListener = new TbImageView.ImageLoadListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(String url, boolean isOK) {
            PicPlayerView.this.loadFinished = true;
            PicPlayerView.this.playable = isOK;
        }
    };

    public PicPlayerView(Context context) {
        super(context);
        init();
    }

    public PicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PicPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setDefaultBgResource(this.mDefaultBgId);
        setDefaultResource(this.mDefaultId);
        setDefaultErrorResource(this.mDefaultId);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setGifIconSupport(false);
        setEvent(this.imageListener);
        setVisibility(View.VISIBLE);
        // Ticks reach onProgressUpdated; the 20 given as the interval is also the step by which
        // currentPosition advances per tick.
        this.mediaProgressObserver = new MediaProgressObserver();
        this.mediaProgressObserver.setPlayer(this);
        this.mediaProgressObserver.setOnProgressUpdatedListener(this);
        this.mediaProgressObserver.setUpdateInterval(20);
    }

    /**
     * start and pause are empty; playback is driven through startPlay, pausePlay and resumePlay.
     */
    @Override // android.widget.MediaController.MediaPlayerControl
    public void start() {
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public void pause() {
    }

    /**
     * Media duration is multiplied by 1000 and floored at 3000. An image with duration 2 gives
     * 3000, one with duration 5 gives 5000, and no media gives 3000.
     */
    @Override // android.widget.MediaController.MediaPlayerControl
    public int getDuration() {
        int duration = this.currentMedia == null ? 0 : this.currentMedia.getDuration() * 1000;
        if (duration > 3000) {
            return duration;
        }
        return 3000;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public int getCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * Only stores the position; nothing is redrawn or reported.
     */
    @Override // android.widget.MediaController.MediaPlayerControl
    public void seekTo(int i) {
        this.currentPosition = i;
    }

    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public void setData(ThreadData data) {
        // A null ThreadData clears the media, so getWorkUrl becomes empty and updateVisibility
        // hides the view.
        this.currentMedia = data == null ? null : data.getMediaData();
        loadCurrentImage();
        updateVisibility();
    }

    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public boolean isPrepared() {
        return this.prepared;
    }

    /**
     * Without media or a non-empty original URL, the literal "pic" is loaded in its place.
     */
    private void loadCurrentImage() {
        if (this.currentMedia != null && !TextUtils.isEmpty(this.currentMedia.getOriginalUrl())) {
            startLoad(this.currentMedia.getOriginalUrl(), 10, false);
        } else {
            startLoad("pic", 10, false);
        }
    }

    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public boolean isPlayStarted() {
        return this.playStarted;
    }

    /**
     * True once started or once prepared, so a paused but prepared view still reports playing.
     */
    @Override // android.widget.MediaController.MediaPlayerControl, com.baidu.tieba.story.display.view.VideoPlaybackControl
    public boolean isPlaying() {
        return this.playStarted || this.prepared;
    }

    /**
     * Guarded so repeated calls do not start the observer again; stopPlay clears the flag and
     * allows a fresh start.
     */
    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public void startPlay() {
        if (!this.playStarted) {
            this.playStarted = true;
            this.mediaProgressObserver.start();
        }
    }

    /**
     * Stops ticks and clears started, prepared and position, so after a restart the first tick
     * with position 0 fires prepared again.
     */
    public void stopPlay() {
        this.mediaProgressObserver.stop();
        resetPlaybackState();
    }

    /**
     * Unlike stopPlay, keeps prepared and currentPosition, so resumePlay carries on from the same
     * point.
     */
    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public void pausePlay() {
        if (this.playStarted) {
            pause();
            this.mediaProgressObserver.stop();
            this.playStarted = false;
        }
    }

    /**
     * Has no playStarted guard, unlike startPlay; it starts the observer whatever the current
     * state.
     */
    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public void resumePlay() {
        this.mediaProgressObserver.start();
        this.playStarted = true;
    }

    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public String getWorkUrl() {
        // Returns "" rather than null when there is no media; updateVisibility hides the view in
        // that case.
        return this.currentMedia == null ? "" : this.currentMedia.getOriginalUrl();
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public int getAudioSessionId() {
        return 0;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public int getBufferPercentage() {
        return 0;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public boolean canPause() {
        return false;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public boolean canSeekBackward() {
        return false;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public boolean canSeekForward() {
        return false;
    }

    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public void hidePlayer() {
        setVisibility(View.GONE);
    }

    /**
     * Once prepared, a positive position only moves currentPosition. Otherwise playback restarts
     * from zero, and stopPlay runs first so that startPlay's guard lets it through.
     */
    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public void seekAndPlay(int position) {
        if (this.prepared && position > 0) {
            seekTo(position);
            return;
        }
        stopPlay();
        startPlay();
    }

    @Override // com.baidu.tieba.story.display.view.VideoPlaybackControl
    public void setInBackground(boolean background) {
    }

    /**
     * Clears only the playback flags and position; the load result, listeners and media stay.
     */
    public void resetPlaybackState() {
        this.playStarted = false;
        this.prepared = false;
        this.currentPosition = 0;
    }

    /**
     * Full teardown for reuse: stops ticking, drops the out listeners and the image, hides the
     * view, and forgets the load result and media, so a later setData starts from scratch.
     */
    public void reset() {
        stopPlay();
        resetPlaybackState();
        clearOutListeners();
        setImageDrawable(null);
        setVisibility(View.GONE);
        this.playable = false;
        this.loadFinished = false;
        this.currentMedia = null;
    }

    public void clearOutListeners() {
        setOutOnPreparedListener(null);
        setOutOnErrorListener(null);
        setOutOnCompletionListener(null);
        setOutOnProgressUpdatedListener(null);
    }

    public MediaProgressObserver getMediaProgressObserver() {
        return this.mediaProgressObserver;
    }

    public void setOutOnProgressUpdatedListener(OnProgressUpdatedListener onProgressUpdatedListener) {
        this.outProgressUpdatedListener = onProgressUpdatedListener;
    }

    public void setOutOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.outPreparedListener = onPreparedListener;
    }

    public void setOutOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.outCompletionListener = onCompletionListener;
    }

    public void setOutOnErrorListener(OnErrorListener onErrorListener) {
        this.outErrorListener = onErrorListener;
    }

    @Override // com.baidu.tieba.play.MediaProgressObserver.OnProgressUpdatedListener
    public void onProgressUpdated(int duration, int position) {
        updateVisibility();
        if (this.loadFinished) {
            if (!this.playable) {
                if (this.outErrorListener != null) {
                    this.outErrorListener.onError(null, getDuration(), this.currentPosition);
                }
                stopPlay();
            } else if (this.playable && !this.prepared && position == 0) {
                if (this.outPreparedListener != null) {
                    this.outPreparedListener.onPrepared(null);
                }
                this.prepared = true;
            } else {
                if (this.outProgressUpdatedListener != null) {
                    this.outProgressUpdatedListener.onProgressUpdated(duration, position);
                }
                // Needs a positive duration and is checked on every such tick, not once, so
                // position 3000 and then 3020 against duration 3000 both qualify.
                if (duration > 0 && position >= 0 && position >= duration && this.outCompletionListener != null) {
                    this.outCompletionListener.onCompletion(null);
                }
                // A result below zero or past the duration wraps to 0; for example, position 2990
                // with duration 3000 gives 3010, which becomes 0.
                this.currentPosition = position + 20;
                if (this.currentPosition < 0 || this.currentPosition > duration) {
                    this.currentPosition = 0;
                }
            }
        }
    }

    /**
     * Visible only while the current media has a non-empty URL.
     */
    private void updateVisibility() {
        if (TextUtils.isEmpty(getWorkUrl())) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }
}
