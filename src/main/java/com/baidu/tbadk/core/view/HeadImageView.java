package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tbadk.widget.TbImageView;

/** A user's portrait. */
public class HeadImageView extends TbImageView {
    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
