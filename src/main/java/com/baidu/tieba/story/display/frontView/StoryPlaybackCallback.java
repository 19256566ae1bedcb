/*
 * Lets the front view pause playback and report story dismissal.
 */
package com.baidu.tieba.story.display.frontView;

public interface StoryPlaybackCallback {
    void onStoryDismissed();

    void pausePlay();
}
