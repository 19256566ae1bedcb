package com.baidu.tbadk.core.voice;

import com.baidu.tbadk.core.data.VoiceData;

/** A page that can name the view now showing a voice clip. */
public interface VoiceViewProvider {
    /**
     * Finds the view by the clip it shows.
     */
    VoicePlayerView getRealView(VoiceData.VoiceModel voiceModel);
}
