/*
 * Wraps a VideoView found inside a given view, plus its progress bar and remaining-time text, and
 * reports start, finish and error through PlayerListener. startPlay only sets the URI; once the
 * media is prepared, playback starts and a main-thread handler polls every 100 ms with message 202
 * until the position moves past 0. That fires onPlayStart and switches to message 201, a progress
 * tick that keeps rescheduling itself. Completion resets the media player and stops the tick;
 * release stops playback and removes both pending messages.
 */
package com.baidu.tieba.video.player.widget;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.AppResources;

public class VideoPlayer {
    private PlayerListener listener;
    private ProgressBar progressBar;
    private TextView timeText;
    private VideoView videoView;
    /**
     * Runs on the main looper so the ticks may touch views; 201 is the progress tick and 202 the
     * start check.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 201:
                    VideoPlayer.this.onProgressTick();
                    return;
                case 202:
                    VideoPlayer.this.checkPlayStarted();
                    return;
                default:
                    return;
            }
        }
    };
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            VideoPlayer.this.videoView.start();
            // Removing before sending keeps only one start check pending if prepare fires again.
            VideoPlayer.this.handler.removeMessages(202);
            VideoPlayer.this.handler.sendEmptyMessageDelayed(202, 100L);
        }
    };
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
                mediaPlayer.reset();
                mediaPlayer.setDisplay(VideoPlayer.this.videoView.getHolder());
            }
            VideoPlayer.this.handler.removeMessages(201);
            VideoPlayer.this.resetProgress();
            if (VideoPlayer.this.listener != null) {
                VideoPlayer.this.listener.onPlayFinish();
            }
        }
    };
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
            if (VideoPlayer.this.listener != null) {
                VideoPlayer.this.listener.onPlayError();
            }
            // Returning true marks the error handled, so VideoView does not also call the
            // completion listener and onPlayFinish is not fired for a failed video.
            return true;
        }
    };

    public VideoPlayer(View view) {
        // With a null view all views stay null; startPlay and release then skip the VideoView.
        if (view != null) {
            this.videoView = (VideoView) view.findViewById(AppResources.ResId.video_player_video_view);
            this.progressBar = (ProgressBar) view.findViewById(AppResources.ResId.video_player_progress);
            this.timeText = (TextView) view.findViewById(AppResources.ResId.video_player_time);
            this.videoView.setOnPreparedListener(this.preparedListener);
            this.videoView.setOnCompletionListener(this.completionListener);
            this.videoView.setOnErrorListener(this.errorListener);
            this.videoView.setClickable(false);
        }
    }

    private void onProgressTick() {
        // The tick reschedules itself even when nothing is playing, so it runs until completion or
        // release removes message 201.
        boolean z = false;
        try {
            z = this.videoView.isPlaying();
        } catch (IllegalStateException e) {
            // isPlaying can throw in an invalid player state; that case counts as not playing and
            // the tick skips the update.
            BdLog.e(e);
        }
        if (z) {
            updateProgress();
        }
        this.handler.removeMessages(201);
        this.handler.sendEmptyMessageDelayed(201, 100L);
    }

    // Polls until playback has actually advanced, then switches to the progress loop.
    private void checkPlayStarted() {
        // Removing before sending in both branches keeps exactly one of the two loops pending at a
        // time.
        if (this.videoView.getCurrentPosition() > 0) {
            if (this.listener != null) {
                this.listener.onPlayStart();
            }
            updateProgress();
            this.handler.removeMessages(202);
            this.handler.removeMessages(201);
            this.handler.sendEmptyMessageDelayed(201, 100L);
            return;
        }
        this.handler.removeMessages(202);
        this.handler.sendEmptyMessageDelayed(202, 100L);
    }

    private void updateProgress() {
        // Remaining seconds are the whole seconds left plus 1: with duration 10000 ms and position
        // 2500 ms the text gets (7500/1000)+1 = 8 and the bar is set to 25. A position of 0 or
        // less clears both instead.
        int currentPosition = this.videoView.getCurrentPosition();
        if (currentPosition > 0) {
            int duration = this.videoView.getDuration();
            this.timeText.setText(TbadkCoreApplication.getInst().getString(AppResources.ResString.video_play_times, new Object[]{Integer.valueOf(((duration - currentPosition) / 1000) + 1)}));
            this.progressBar.setProgress((int) ((currentPosition * 100.0f) / duration));
            return;
        }
        resetProgress();
    }

    private void resetProgress() {
        this.timeText.setText("");
        this.progressBar.setProgress(0);
    }

    public void setListener(PlayerListener playerListener) {
        this.listener = playerListener;
    }

    public void startPlay(String str) {
        // Only sets the source; playback begins in the prepared listener. A missing VideoView
        // makes this a no-op.
        if (this.videoView != null) {
            this.videoView.setVideoURI(Uri.parse(str));
        }
    }

    public void release() {
        if (this.videoView != null) {
            this.videoView.stopPlayback();
        }
        this.handler.removeMessages(201);
        this.handler.removeMessages(202);
    }

    public interface PlayerListener {
        void onPlayError();

        void onPlayFinish();

        void onPlayStart();
    }
}
