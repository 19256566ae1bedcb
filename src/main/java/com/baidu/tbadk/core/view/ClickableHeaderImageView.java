package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.tbadk.core.data.MetaData;

/** A user's portrait that shows the user set with setData and tells a listener of clicks. */
public class ClickableHeaderImageView extends HeadImageView {
    private View.OnClickListener afterClickListener;

    public ClickableHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view's own listener only forwards. A later setOnClickListener replaces it, and then
        // the after-click listener is not told.
        setOnClickListener(v -> {
            if (this.afterClickListener != null) {
                this.afterClickListener.onClick(v);
            }
        });
    }

    public void setData(MetaData user) {
        // A null user leaves the portrait that was already showing.
        if (user != null) {
            startLoad(user.getPortrait(), 12, false);
        }
    }

    /** Told after the portrait was clicked. */
    public void setAfterClickListener(View.OnClickListener listener) {
        this.afterClickListener = listener;
    }
}
