/*
 * Shows a 360° video ad as a cover picture that fills the frame, loaded from the ad card's image
 * URL; the holder row is only stored.
 */
package com.baidu.tieba.recapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.card.data.AdvertCardData;

/** A 360° video ad in a feed row: its cover picture; a tap opens the 360° player. */
public class DistributeVrVideoView extends FrameLayout {
    private final TbImageView cover;
    private View holderView;

    public DistributeVrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cover = new TbImageView(context);
        // Center crop fills the whole frame whatever the picture's aspect ratio, trimming the
        // overflow instead of leaving bars.
        this.cover.setScaleType(TbImageView.ScaleType.CENTER_CROP);
        addView(this.cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHolderView(View holderView) {
        this.holderView = holderView;
    }

    public void setData(TbPageContext<?> pageContext, AdvertCardData data) {
        // data must not be null; the page context is not used here.
        this.cover.startLoad(data.getImageUrl(), 10, false);
    }
}
