/*
 * Ties playback events to a progress observer and a play statistic: onStart starts the ticks and
 * logs video_play with the URL, while onPause and onStop both stop the ticks.
 */
package com.baidu.tieba.play;

import android.content.Context;

import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;

/** What goes with playing a video: its progress ticks, and the play statistics. */
public class PlayBusiness {
    private final MediaProgressObserver mediaProgressObserver = new MediaProgressObserver();
    private String videoUrl;

    public PlayBusiness(Context context) {
    }

    public MediaProgressObserver getMediaProgressObserver() {
        return this.mediaProgressObserver;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Call setVideoUrl before this, otherwise the statistic carries a null url.
     */
    public void onStart() {
        this.mediaProgressObserver.start();
        TiebaStatic.log(new StatisticItem("video_play").param("url", this.videoUrl));
    }

    public void onPause() {
        this.mediaProgressObserver.stop();
    }

    public void onStop() {
        this.mediaProgressObserver.stop();
    }
}
