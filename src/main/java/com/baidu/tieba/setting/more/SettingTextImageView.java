package com.baidu.tieba.setting.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.coreExtra.view.TbSettingTextTipView;

/**
 * A settings row that shows a picture (the user's portrait) before its arrow.
 */
public class SettingTextImageView extends TbSettingTextTipView {
    /**
     * The round portrait is created in code and added to the row that the superclass builds.
     */
    private final HeadImageView icon;

    public SettingTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.icon = new HeadImageView(context, null);
        this.icon.setIsRound(true);
        // The icon is three quarters of the row's minimum height, in integer math: a minimum
        // height of 120 gives 90 by 90. A minimum height of 0 gives an invisible icon.
        int size = this.container.getMinimumHeight() * 3 / 4;
        // Inserting at the arrow's index pushes the arrow one slot right, so the picture sits just
        // before it. If the arrow is not a child, the index is -1 and the icon is appended at the
        // end.
        this.container.addView(this.icon, this.container.indexOfChild(this.arrowView), new LinearLayout.LayoutParams(size, size));
    }

    public void showIcon() {
        this.icon.setVisibility(VISIBLE);
    }

    public void hideIcon() {
        this.icon.setVisibility(GONE);
    }

    public void setIcon(String url, boolean fromCache) {
        // fromCache is passed through unchanged to the image loader along with the url.
        this.icon.startLoad(url, 12, fromCache);
    }

    @Override
    public void recycle() {
        // Clears only the shown picture; setIcon must be called again before a portrait appears.
        this.icon.setImageDrawable(null);
    }

    @Override
    public void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        // icon is still null until the constructor assigns it after super(), so any call that
        // arrives earlier must skip it.
        if (this.icon != null) {
            this.icon.setIsNight(skinType == 1);
        }
    }
}
