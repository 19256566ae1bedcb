/*
 * Declares the playback operations a story video view offers: taking thread data, starting,
 * pausing, resuming, seeking, hiding, background handling and reporting play state.
 */
package com.baidu.tieba.story.display.view;

import com.baidu.tbadk.core.data.ThreadData;

public interface VideoPlaybackControl {
    String getWorkUrl();

    void hidePlayer();

    boolean isPlayStarted();

    boolean isPrepared();

    void pausePlay();

    void resumePlay();

    void seekAndPlay(int position);

    void setData(ThreadData data);

    void setInBackground(boolean inBackground);

    void startPlay();
}
