package com.baidu.tbadk.core.voice;

/** A view that plays a voice clip and shows whether it is playing. */
public interface VoicePlayerView {
    /**
     * Called whenever its clip starts or stops; the view should check its state again.
     */
    void refreshState();
}
