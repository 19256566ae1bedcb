package com.baidu.tbadk.core.voice;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.VoiceData;

/**
 * Plays one voice clip at a time, from the server (c/p/voice by the clip's id). A page hands it its
 * lifecycle: playing stops when the page pauses, stops or ends.
 */
public class VoiceManager {
    /**
     * One instance for the app, so at most one clip plays across all pages.
     */
    private static final VoiceManager INSTANCE = new VoiceManager();
    private MediaPlayer player;
    private VoiceData.VoiceModel playing;
    private VoicePlayerView playingView;

    public static VoiceManager instance() {
        return INSTANCE;
    }

    /** Nothing to set up: the player is made when a clip plays. */
    public void onCreate(TbPageContext<?> pageContext) {
    }

    public void onStart(TbPageContext<?> pageContext) {
    }

    public void onResume(TbPageContext<?> pageContext) {
    }

    /**
     * With nothing playing, stopPlay only clears fields, so every hook may call it.
     */
    public void onPause(TbPageContext<?> pageContext) {
        stopPlay();
    }

    public void onStop(TbPageContext<?> pageContext) {
        stopPlay();
    }

    public void onDestory(TbPageContext<?> pageContext) {
        stopPlay();
    }

    /** A stopped clip is not resumed, so there is no state to keep. */
    public void onSaveInstanceState(Activity activity) {
    }

    public boolean isPlaying(VoiceData.VoiceModel model) {
        // Compared as the same object: an equal but distinct model counts as not playing. null is
        // never playing.
        return model != null && model == this.playing;
    }

    /** Plays the clip, after stopping the one playing; the view is told when playing starts and ends. */
    public void startPlay(VoicePlayerView view, VoiceData.VoiceModel model) {
        // Releases the old player and refreshes the old view first, so that view stops showing as
        // playing.
        stopPlay();
        this.playing = model;
        this.playingView = view;
        this.player = new MediaPlayer();
        this.player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        // Sound starts only when prepareAsync finishes; until then isPlaying already says true.
        this.player.setOnPreparedListener(MediaPlayer::start);
        this.player.setOnCompletionListener(p -> stopPlay());
        // Returning true marks the error handled, so the completion listener is not called as
        // well.
        this.player.setOnErrorListener((p, what, extra) -> {
            stopPlay();
            return true;
        });
        try {
            // A null model throws here and is handled like a bad source.
            this.player.setDataSource(TbConfig.SERVER_ADDRESS + "c/p/voice?voice_md5=" + model.getId());
            this.player.prepareAsync();
        } catch (Exception e) {
            // stopPlay already refreshes the view, so the refresh below is skipped.
            stopPlay();
            return;
        }
        // Called after the fields are set, so the view sees itself as playing.
        view.refreshState();
    }

    public void stopPlay() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        // The view is taken before the fields clear and refreshed after, so it sees that nothing
        // plays.
        VoicePlayerView view = this.playingView;
        this.playing = null;
        this.playingView = null;
        if (view != null) {
            view.refreshState();
        }
    }
}
