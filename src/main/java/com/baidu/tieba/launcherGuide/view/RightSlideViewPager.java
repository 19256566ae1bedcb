/*
 * Blocks dragging by touch unless the tag is the string "canScroll"; while blocked, both touch
 * methods return false without calling the pager. Paging by code through setCurrentItem is not
 * affected.
 */
package com.baidu.tieba.launcherGuide.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A pager that the finger turns only while its tag is "canScroll". */
public class RightSlideViewPager extends ViewPager {
    public RightSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean canScroll() {
        // A null tag or a tag that is not a string counts as no.
        return "canScroll".equals(getTag());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canScroll() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll() && super.onTouchEvent(event);
    }
}
