/*
 * A FrameLayout with a centered title made in the constructor. setTab sets the title's text and
 * top icon. addTip places each tip view at the top right, with later tips drawn over earlier ones.
 */
package com.baidu.tbadk.mainTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The button of one tab in the main tab's bar: a title over an icon, and small tips (such as a
 * red dot) placed at its top right.
 */
public class FragmentTabIndicator extends FrameLayout {
    private final TextView title;

    public static class TipInfo {
        public View view;
        public FragmentTabIndicator indicator;
        public int drawableResId;
        public int offsetX;
    }

    public FragmentTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.title = new TextView(context);
        this.title.setGravity(Gravity.CENTER);
        addView(this.title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTab(int textResId, int drawableResId) {
        // A text id of 0 keeps the old title, but a drawable id of 0 clears the icon, because the
        // compound-drawable call reads 0 as no drawable.
        if (textResId != 0) {
            this.title.setText(textResId);
        }
        this.title.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);
    }

    public void addTip(String key, TipInfo tip) {
        if (tip == null || tip.view == null) {
            return;
        }
        if (tip.drawableResId != 0) {
            tip.view.setBackgroundResource(tip.drawableResId);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // The offset is a right margin in pixels, so an offsetX of 10 puts the tip 10 pixels in
        // from the corner.
        params.rightMargin = tip.offsetX;
        addView(tip.view, params);
    }
}
