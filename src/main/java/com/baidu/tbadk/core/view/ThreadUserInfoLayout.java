/*
 * Builds a horizontal, vertically centred row in code: a round HeadImageView, ds70 square,
 * followed by a name TextView. Callers reach both children through the getters to fill them.
 * setData fills only the name, from an ad, and onChangeSkinType recolours only the name.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/** The head of a post card: the poster's picture and name in a row. */
public class ThreadUserInfoLayout extends LinearLayout {
    private final HeadImageView headerImg;
    private final TextView userName;

    public ThreadUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DisplayUtils.getDimens(context, R.dimen.ds70);
        // The picture is created without attributes, so everything about it here comes from the
        // calls that follow.
        this.headerImg = new HeadImageView(context, null);
        this.headerImg.setIsRound(true);
        addView(this.headerImg, new LayoutParams(size, size));
        this.userName = new TextView(context);
        // Width 0 with weight 1 makes the name take whatever width remains after the picture and
        // its margin.
        LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        nameParams.leftMargin = DisplayUtils.getDimens(context, R.dimen.ds16);
        addView(this.userName, nameParams);
    }

    public HeadImageView getHeaderImg() {
        return this.headerImg;
    }

    public TextView getUserName() {
        return this.userName;
    }

    /** An ad's head shows the name of its app. */
    public void setData(AdvertAppInfo info) {
        // A null info clears the name instead of leaving the last card's text.
        this.userName.setText(info == null ? null : info.appName);
    }

    public void onChangeSkinType() {
        SkinManager.setViewTextColor(this.userName, R.color.cp_cont_f, 1);
    }
}
