/*
 * Passes only the XML-inflation arguments to TbImageView and adds no behaviour of its own.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tbadk.widget.TbImageView;

/** A group's portrait. */
public class GroupImageView extends TbImageView {
    public GroupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
