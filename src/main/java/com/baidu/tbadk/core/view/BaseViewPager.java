package com.baidu.tbadk.core.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * The app's view pager: page changes can take a set time, and a page transformer turns each page
 * by its position (-1 left, 0 centre, 1 right) while the pager scrolls. It tells when the user
 * drags on past its first or last page.
 */
public class BaseViewPager extends ViewPager {
    private PageTransformer pageTransformer;
    private OnScrollOutListener scrollOutListener;
    private float downX;

    public interface OnScrollOutListener {
        /** 0: past the first page, 1: past the last. */
        void onScrollOut(int position);
    }

    /** Turns a page for its position relative to the centre. */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Page changes made by the pager take the given milliseconds. */
    public void setViewPagerScroll(final int duration) {
        try {
            // A private field of the support ViewPager, set by reflection. If it is not found, the
            // default scroller stays.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The passed duration is ignored, so every scroll the pager starts through
                    // this scroller takes duration.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own scroll time
        }
    }

    /** The transformer for the pages; reverseDrawingOrder draws the pages from the last. */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.pageTransformer = transformer;
        // Drawing is reversed only with a transformer; null turns it off.
        setChildrenDrawingOrderEnabled(transformer != null && reverseDrawingOrder);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Consulted only while drawing order is enabled. E.g. with 3 children, draw step 0 draws
        // child 2.
        return childCount - 1 - i;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Skipped before layout, when a width of 0 would give infinite positions.
        if (this.pageTransformer != null && getWidth() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // E.g. width 1080, child left 2160 and scrollX 1080 give 1 (right). Every attached
                // child is passed, so values beyond ±1 occur.
                this.pageTransformer.transformPage(child, (float) (child.getLeft() - getScrollX()) / getWidth());
            }
        }
    }

    public void setOnScrollOutListener(OnScrollOutListener listener) {
        this.scrollOutListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && this.scrollOutListener != null && getAdapter() != null) {
            // Checked before super sees the UP. dx > 0 is a drag to the right, towards a previous
            // page.
            float dx = event.getX() - this.downX;
            if (dx > 0 && getCurrentItem() == 0) {
                this.scrollOutListener.onScrollOut(0);
            } else if (dx < 0 && getCurrentItem() == getAdapter().getCount() - 1) {
                this.scrollOutListener.onScrollOut(1);
            }
        }
        return super.onTouchEvent(event);
    }
}
