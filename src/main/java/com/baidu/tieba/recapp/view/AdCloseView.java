package com.baidu.tieba.recapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/** The close mark of an ad card, for the ad it is set to on the page it is shown on. */
public class AdCloseView extends ImageView {
    private int page;
    private AdvertAppInfo info;

    public AdCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read out by screen readers, since the image has no text of its own.
        setContentDescription(context.getString(R.string.ad_close));
        // Sets the icon once here. Call this again after each skin change.
        onChangeSkinType();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setData(AdvertAppInfo info) {
        this.info = info;
    }

    public void onChangeSkinType() {
        SkinManager.setImageResource(this, R.drawable.icon_ad_close);
    }
}
