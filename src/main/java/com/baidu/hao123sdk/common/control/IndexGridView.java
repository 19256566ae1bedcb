/*
 * A GridView that measures with a very large AT_MOST height, so it reports the full height of all
 * its rows and shows every item instead of scrolling.
 */
package com.baidu.hao123sdk.common.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 它能够自动修正自身的mMeasureSpec，使android中GridViex以WRAP_CONTENT的方式出现,显示完整的所有item
 * 
 */
public class IndexGridView extends GridView {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mHeightMeasureSpec;

        // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 1 is the
        // largest size that fits; AT_MOST lets the grid take the height of all its rows.
        mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);
    }

    public IndexGridView(Context context) {
        super(context);
    }

    public IndexGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
