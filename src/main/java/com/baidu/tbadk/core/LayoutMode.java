package com.baidu.tbadk.core;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.tbadk.widget.TbImageView;

/**
 * A page's day/night mode: onModeChanged applies the mode to a view tree (its pictures are
 * darkened at night).
 */
public class LayoutMode {
    private boolean nightMode;

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void onModeChanged(View view) {
        if (view instanceof TbImageView) {
            ((TbImageView) view).setIsNight(this.nightMode);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                onModeChanged(group.getChildAt(i));
            }
        }
    }
}
