/*
 * Shows one voice clip on a TextView and plays it through the shared VoiceManager. setVoiceModel
 * picks the clip. A tap stops the clip if it is playing, or else starts it with this view as the
 * player. refreshState, from VoicePlayerView, sets the label to the playing text or to the clip's
 * duration.
 */
package com.baidu.tieba.tbadkCore.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.voice.VoiceManager;
import com.baidu.tbadk.core.voice.VoicePlayerView;
import com.baidu.tieba.R;

/** A voice clip's play button: its length, or that it plays; a tap plays or stops it. */
public class PlayVoiceBnt extends TextView implements VoicePlayerView {
    private VoiceData.VoiceModel voiceModel;

    public PlayVoiceBnt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // The playing check comes first, so a tap on a playing clip stops it. If no clip is
            // set and this one isn't playing, the tap does nothing.
            if (VoiceManager.instance().isPlaying(this.voiceModel)) {
                VoiceManager.instance().stopPlay();
            } else if (this.voiceModel != null) {
                VoiceManager.instance().startPlay(this, this.voiceModel);
            }
        });
    }

    public void setVoiceModel(VoiceData.VoiceModel voiceModel) {
        this.voiceModel = voiceModel;
    }

    @Override
    public void refreshState() {
        if (VoiceManager.instance().isPlaying(this.voiceModel)) {
            setText(R.string.voice_playing);
        } else {
            // With no clip the duration shown is 0; otherwise the model's duration goes into the
            // voice_duration format string.
            setText(getResources().getString(R.string.voice_duration, this.voiceModel == null ? 0 : this.voiceModel.duration));
        }
    }
}
