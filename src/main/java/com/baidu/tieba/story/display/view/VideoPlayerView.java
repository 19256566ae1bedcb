/*
 * Plays the video of one ThreadData inside a QuickVideoView and shows a thumbnail image until the
 * player reports it is prepared. setData stores the thread id and VideoInfo and must come before
 * startPlay, which reads the url from them; an empty url keeps the view hidden. The playStarted
 * and prepared flags gate starting, pausing, seeking and progress forwarding, and each start,
 * pause and stop is also passed to the PlayBusiness. When the surface is destroyed or the view
 * goes to background, the flags clear and the position is saved, so a later startPlay reloads and
 * onPrepared seeks back. Player callbacks are handled here first and then passed to optional outer
 * listeners.
 */
package com.baidu.tieba.story.display.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.ColorRes;
import com.baidu.tieba.play.QuickVideoView;
import com.baidu.tieba.play.MediaPlayerCore;
import com.baidu.tieba.play.MediaPlayerCore.OnCompletionListener;
import com.baidu.tieba.play.MediaPlayerCore.OnErrorListener;
import com.baidu.tieba.play.MediaPlayerCore.OnPreparedListener;
import com.baidu.tieba.play.MediaProgressObserver;
import com.baidu.tieba.play.MediaProgressObserver.OnProgressUpdatedListener;
import com.baidu.tieba.play.PlayBusiness;

import tbclient.VideoInfo;

public class VideoPlayerView extends QuickVideoView
        implements QuickVideoView.OnSurfaceDestroyedListener, MediaPlayerCore.OnCompletionListener, MediaPlayerCore.OnErrorListener, MediaPlayerCore.OnPreparedListener, MediaProgressObserver.OnProgressUpdatedListener, VideoPlaybackControl {
    private MediaProgressObserver mediaProgressObserver;
    private PlayBusiness playBusiness;
    /**
     * True from startPlay or resumePlay until a pause, stop, completion, default-branch error,
     * surface loss or background; it stops startPlay from starting twice.
     */
    private boolean playStarted = false;
    /**
     * Set only by onPrepared; while false, progress is not forwarded and seekAndPlay restarts
     * instead of seeking.
     */
    private boolean prepared = false;
    /**
     * Position taken from getCurrentPosition on surface loss or background, applied once on the
     * next onPrepared; stopPlay sets it back to 0.
     */
    private int savedSeekPosition = 0;
    private TbImageView thumbnailView;
    private String threadId;
    private VideoInfo videoInfo;
    private int mDefaultId = ColorRes.black_alpha0;
    private int mDefaultBgId = ColorRes.black_alpha0;
    /**
     * Optional outer callbacks, each called after this view has updated its own state;
     * clearOutListeners sets all four to null.
     */
    private OnProgressUpdatedListener outProgressUpdatedListener;
    private OnPreparedListener outPreparedListener;
    private OnCompletionListener outCompletionListener;
    private OnErrorListener outErrorListener;
    private TbImageView.LoadEventListener thumbnailEventListener = new TbImageView.LoadEventListener() {
        @Override
        public void onComplete(String id, boolean success) {
            if (success && VideoPlayerView.this.thumbnailView != null) {
            }
        }

        @Override
        public void onCancel() {
        }
    };

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayerView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors. It registers this view as its own completion, error,
     * prepared and surface listener, so outer listeners hear events only through the forwarding
     * below, and it takes the progress observer from the new PlayBusiness.
     */
    private void init() {
        setIsVideoViewToTop(false);
        setOnCompletionListener(this);
        setOnErrorListener(this);
        setOnPreparedListener(this);
        setOnSurfaceDestroyedListener(this);
        this.playBusiness = new PlayBusiness(getContext());
        setBusiness(this.playBusiness);
        this.mediaProgressObserver = this.playBusiness.getMediaProgressObserver();
        this.mediaProgressObserver.setOnProgressUpdatedListener(this);
        this.mediaProgressObserver.setUpdateInterval(20);
        this.thumbnailView = new TbImageView(getContext());
        this.thumbnailView.setDefaultBgResource(this.mDefaultBgId);
        this.thumbnailView.setDefaultResource(this.mDefaultId);
        this.thumbnailView.setDefaultErrorResource(this.mDefaultId);
        this.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.thumbnailView.setGifIconSupport(false);
        this.thumbnailView.setEvent(this.thumbnailEventListener);
        this.thumbnailView.setVisibility(View.VISIBLE);
        // The thumbnail is added as a child of this view and stays visible until hideThumbnail
        // runs on prepare or when there is nothing to show.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1, 17);
        addView(this.thumbnailView, params);
        setBackgroundColor(getResources().getColor(ColorRes.common_color_10034));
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

    /**
     * Hides the thumbnail once the player is prepared, or when there is no VideoInfo or thumbnail
     * url; otherwise it makes the thumbnail visible and starts loading it.
     */
    public void loadThumbnail() {
        if (this.videoInfo == null || TextUtils.isEmpty(this.videoInfo.thumbnail_url) || isPrepared()) {
            hideThumbnail();
            return;
        }
        this.thumbnailView.setVisibility(View.VISIBLE);
        this.thumbnailView.startLoad(this.videoInfo.thumbnail_url, 10, false);
    }

    private void hideThumbnail() {
        this.thumbnailView.setImageDrawable(null);
        this.thumbnailView.setVisibility(View.GONE);
    }

    @Override
    public void setData(ThreadData data) {
        // A null ThreadData gives an empty thread id and no VideoInfo, so the url is empty,
        // updateVisibility hides the view and loadThumbnail hides the thumbnail.
        this.threadId = data == null ? "" : data.getTid();
        this.videoInfo = data == null ? null : data.getVideoInfo();
        updateVisibility();
        loadThumbnail();
    }

    @Override
    public boolean isPlaying() {
        return this.playStarted || this.prepared;
    }

    @Override
    public boolean isPrepared() {
        return this.prepared;
    }

    @Override
    public boolean isPlayStarted() {
        return this.playStarted;
    }

    @Override
    public void startPlay() {
        if (!this.playStarted) {
            this.playStarted = true;
            String videoUrl = getWorkUrl();
            setVideoPath(videoUrl, this.threadId);
            setBackgroundColor(getResources().getColor(ColorRes.common_color_10034));
            start();
            this.playBusiness.setVideoUrl(videoUrl);
            this.playBusiness.onStart();
        }
    }

    public void stopPlay() {
        stopPlayback();
        this.playBusiness.onStop();
        // Clearing the saved position means the next prepare starts from the beginning rather than
        // from a position kept on surface loss.
        this.savedSeekPosition = 0;
        resetPlayState();
    }

    @Override
    public void pausePlay() {
        // Acts only while started, so PlayBusiness gets one onPause per start.
        if (this.playStarted) {
            pause();
            this.playBusiness.onPause();
            this.playStarted = false;
        }
    }

    @Override
    public void resumePlay() {
        // Unlike startPlay, this has no guard and sets no video path; it calls start on whatever
        // source is already loaded.
        start();
        this.playBusiness.onStart();
        this.playStarted = true;
    }

    @Override
    public void seekAndPlay(int position) {
        // When prepared, it seeks in the running video and keeps the flags; otherwise it stops and
        // runs startPlay, which loads the url again.
        if (this.prepared) {
            seekTo(position);
            return;
        }
        stopPlay();
        startPlay();
    }

    @Override
    public String getWorkUrl() {
        // Empty when no VideoInfo is set; TextUtils.isEmpty in updateVisibility treats both an
        // empty and a null url as nothing to play.
        return this.videoInfo != null ? this.videoInfo.video_url : "";
    }

    @Override
    public void hidePlayer() {
        setVisibility(View.GONE);
    }

    private void updateVisibility() {
        if (TextUtils.isEmpty(getWorkUrl())) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the view to a blank state: playback stopped, flags cleared, outer listeners dropped,
     * thumbnail and view hidden, and data fields nulled, so setData is needed again before
     * startPlay.
     */
    public void reset() {
        stopPlay();
        resetPlayState();
        clearOutListeners();
        this.thumbnailView.setImageDrawable(null);
        this.thumbnailView.setVisibility(View.GONE);
        setVisibility(View.GONE);
        this.videoInfo = null;
        this.threadId = null;
    }

    public void resetPlayState() {
        this.playStarted = false;
        this.prepared = false;
    }

    public void setOutOnProgressUpdatedListener(OnProgressUpdatedListener progressUpdatedListener) {
        this.outProgressUpdatedListener = progressUpdatedListener;
    }

    public void setOutOnPreparedListener(OnPreparedListener preparedListener) {
        this.outPreparedListener = preparedListener;
    }

    public void setOutOnCompletionListener(OnCompletionListener completionListener) {
        this.outCompletionListener = completionListener;
    }

    public void setOutOnErrorListener(OnErrorListener errorListener) {
        this.outErrorListener = errorListener;
    }

    @Override
    public void onProgressUpdated(int percent, int progress) {
        // Runs on every observer tick and checks visibility first; progress reaches the outer
        // listener only after prepare, so ticks during loading are not forwarded.
        updateVisibility();
        if (this.outProgressUpdatedListener != null && this.prepared) {
            this.outProgressUpdatedListener.onProgressUpdated(percent, progress);
        }
    }

    @Override
    public void onPrepared(MediaPlayerCore mediaPlayer) {
        // Marked prepared before the seek and the outer callback, so that callback already sees
        // isPrepared as true.
        this.prepared = true;
        // Restore the position saved when the surface was destroyed or the view went to background
        if (this.savedSeekPosition > 0 && mediaPlayer != null && this.savedSeekPosition < mediaPlayer.getDuration()) {
            seekTo(this.savedSeekPosition);
            this.savedSeekPosition = 0;
        }
        if (this.outPreparedListener != null) {
            this.outPreparedListener.onPrepared(mediaPlayer);
        }
        // The thumbnail is hidden only after the seek and the outer callback have run.
        hideThumbnail();
    }

    @Override
    public void onCompletion(MediaPlayerCore mediaPlayer) {
        // Clearing both flags lets the next startPlay load the url again instead of being ignored.
        resetPlayState();
        if (this.outCompletionListener != null) {
            this.outCompletionListener.onCompletion(mediaPlayer);
        }
    }

    @Override
    public boolean onError(MediaPlayerCore mp, int what, int extra) {
        // The branch is chosen by the what code alone; extra is only passed on to the outer
        // listener.
        switch (what) {
            case -38:
                // Restart playback from the current video url
                String videoUrl = getWorkUrl();
                // Unlike startPlay, this leaves playStarted and prepared as they are.
                setVideoPath(videoUrl, this.threadId);
                start();
                this.playBusiness.setVideoUrl(videoUrl);
                this.playBusiness.onStart();
                return false;
            case 100:
                // This code stops playback without changing the flags or notifying the outer
                // listener, and reports the error as handled.
                stopPlayback();
                return true;
            default:
                // Other codes clear the flags; true is returned only when an outer error listener
                // is set, after that listener has been called.
                resetPlayState();
                if (this.outErrorListener != null) {
                    this.outErrorListener.onError(mp, what, extra);
                    return true;
                }
                return false;
        }
    }

    public void onSurfaceDestroyed() {
        // Surface loss clears both flags so that the next startPlay reloads, and it keeps the
        // current position for onPrepared to restore.
        this.playStarted = false;
        this.prepared = false;
        this.savedSeekPosition = getCurrentPosition();
    }

    @Override
    public void setInBackground(boolean inBackground) {
        // Only entering background changes anything; passing false leaves the flags and saved
        // position as they are, so playback goes on only after a later startPlay.
        if (inBackground) {
            this.playStarted = false;
            this.prepared = false;
            this.savedSeekPosition = getCurrentPosition();
        }
    }
}
