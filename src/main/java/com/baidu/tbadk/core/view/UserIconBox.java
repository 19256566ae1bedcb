package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.tbadk.data.IconData;
import com.baidu.tbadk.widget.TbImageView;

import java.util.List;

/** A row of the small icons (badges) a user shows next to their name. */
public class UserIconBox extends LinearLayout {
    public UserIconBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows at most max icons of the given size, each with the margin after it; none hides the
     * row. The last flag asks for the icons' click-through, which these icons do not have.
     */
    public void loadIcon(List<IconData> icons, int max, int width, int height, int margin, boolean clickable) {
        removeAllViews();
        if (icons == null || icons.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < icons.size() && i < max; i++) {
            TbImageView icon = new TbImageView(getContext());
            LayoutParams params = new LayoutParams(width, height);
            params.rightMargin = margin;
            addView(icon, params);
            icon.startLoad(icons.get(i).getIcon(), 21, false);
        }
    }
}
