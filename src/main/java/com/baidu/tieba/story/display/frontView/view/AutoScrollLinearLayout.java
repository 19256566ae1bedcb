/*
 * Runs a vertical list that creeps upward on its own, for content taller than its frame. A
 * zero-height spacer sits above an inner layout that may grow past the parent's height.
 * setEmptyViewHeight moves that spacer and so sets where the content starts. After
 * startAutoScroll, computeScroll chains one-second linear Scroller steps of mScrollDistance pixels
 * while mStarted holds, and its invalidate call keeps it running frame after frame.
 */
package com.baidu.tieba.story.display.frontView.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class AutoScrollLinearLayout extends LinearLayout {

    private UnboundedLinearLayout mContentLayout;
    private View mEmptyView;
    /**
     * Kept so setEmptyViewHeight can change the spacer's height in place and then ask for a new
     * layout.
     */
    private LinearLayout.LayoutParams mEmptyViewParams;

    private Scroller mScroller;
    /**
     * Distance of one step, 10dp in pixels: at density 3 that is 30 px per second.
     */
    private int mScrollDistance;
    private volatile boolean mStarted = false;

    public AutoScrollLinearLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mScroller = new Scroller(getContext(), new LinearInterpolator());
        // The cast truncates, so at density 1.5 this gives 15 px.
        mScrollDistance = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        mContentLayout = new UnboundedLinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mEmptyView = new View(getContext());
        mEmptyViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        addView(mEmptyView, mEmptyViewParams);
        addView(mContentLayout, params);
    }

    public void startAutoScroll() {
        if (!mStarted) {
            mStarted = true;
            startScrollAnimation();
        }
    }

    /**
     * Puts the view back at the top and stops chaining new steps.
     */
    public void resetScroll() {
        setScrollX(0);
        setScrollY(0);
        mStarted = false;
    }

    public void stopAutoScroll() {
        mStarted = false;
    }

    /**
     * Unlike startAutoScroll, this starts no step itself; it only redraws, and computeScroll then
     * starts a new step if the old one has ended.
     */
    public void resumeAutoScroll() {
        if (!mStarted) {
            mStarted = true;
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mStarted) {
            // chain a new scroll step whenever the previous one has finished
            if (mScroller.isFinished()) {
                startScrollAnimation();
            }
            mScroller.computeScrollOffset();
            // Moves the whole layout, spacer included, so the content rises as scrollY grows.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    public LinearLayout getLinearLayout() {
        return mContentLayout;
    }

    public void setEmptyViewHeight(int height) {
        mEmptyViewParams.height = height;
        requestLayout();
    }

    private void startScrollAnimation() {
        // Each step starts at the current scroll position, so steps join without a jump and
        // scrollY keeps growing.
        mScroller.startScroll(0, getScrollY(), 0, mScrollDistance, 1000);
        invalidate();
    }

    private class UnboundedLinearLayout extends LinearLayout {

        public UnboundedLinearLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // let the content grow taller than the parent so it can be scrolled
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
