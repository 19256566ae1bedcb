package com.baidu.tieba.recapp.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.AdvertAppInfo;

import tbclient.VideoInfo;

/** A video ad in a feed row: plays its video where it stands; a tap on it is the row's tap. */
public class DistributeVideoView extends FrameLayout {
    private final VideoView videoView;
    private View holderView;

    public DistributeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.videoView = new VideoView(context);
        addView(this.videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A tap is forwarded to the row, so the row handles the ad click. With no row set, a tap
        // does nothing.
        setOnClickListener(v -> {
            if (this.holderView != null) {
                this.holderView.performClick();
            }
        });
    }

    /** The row the video stands in. */
    public void setHolderView(View holderView) {
        this.holderView = holderView;
    }

    public void setPageContext(TbPageContext<?> pageContext) {
    }

    public void setData(VideoInfo videoInfo) {
        // With no info or no URL, the previous video stays in place.
        if (videoInfo != null && videoInfo.video_url != null) {
            this.videoView.setVideoURI(Uri.parse(videoInfo.video_url));
        }
    }

    /** Plays are not reported on their own; the row reports the ad. */
    public void setStatisticInfo(AdvertAppInfo info, int pn, String page) {
    }
}
