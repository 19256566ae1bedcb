/*
 * Lets the user pull down a registered header row to stretch it, then animates the header back and
 * tells a RefreshListener whether to refresh or collapse. dispatchTouchEvent saves the finger
 * position on ACTION_DOWN. On each slow vertical move it resizes the header between its starting
 * height and that height plus the styled expand distance, and reports progress. On release,
 * finishDrag picks refresh or collapse and starts a Scroller, and computeScroll replays that
 * Scroller into the header height frame by frame. While the expanded flag is set, both intercept
 * and touch handling consume events, so the list itself does not scroll.
 */
package com.baidu.tieba.memberCenter.index;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Scroller;

import com.baidu.adp.widget.ListView.BdTypeListView;

public class BdMemberCenterListView extends BdTypeListView {
    /**
     * Attribute array passed to obtainStyledAttributes; ExpandListView_expandDistance is the index
     * into it that holds the stretch distance.
     */
    public static final int[] ExpandListView = {2130772022, 2130772023};
    public static int ExpandListView_expandDistance = 1;
    /**
     * Drives the return animation of the header height; while it is running, dispatchTouchEvent
     * swallows every event.
     */
    private final Scroller mScroller;
    private final int touchSlop;
    public RefreshListener refreshListener;
    private final Context mContext;
    /**
     * Set while a move is actually stretching the header or is past the maximum; cleared by
     * finishDrag or by any move that fails the stretch conditions.
     */
    private boolean expanded = false;
    /**
     * Extra header height in pixels allowed above the base height, read once from the styled
     * attribute with a default of 0.
     */
    private final int maxExpandHeight;
    private View headerView;
    private float downY = 0;
    private float eventY;
    private float touchY;
    private float lastY;
    private int headerIndex;
    /**
     * Rebuilt on every ACTION_DOWN, so each gesture measures from the header height the header had
     * when the finger went down.
     */
    private ExpandRange expandRange;


    /**
     * The header is only stretched while it is a direct child of this list, shown, and not
     * scrolled above the top.
     */
    public void setHeader(View view, int index) {
        this.headerView = view;
        this.headerIndex = index;
    }

    public BdMemberCenterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScroller = new Scroller(mContext);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, ExpandListView);
        maxExpandHeight = a.getDimensionPixelSize(ExpandListView_expandDistance, 0);
        a.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // Events are handled only when no return animation is running; otherwise they are consumed
        // without reaching the list.
        if (mScroller.isFinished()) {
            eventY = ev.getY();
            touchY = eventY;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    int baseHeaderHeight = headerView == null ? 0 : headerView.getHeight();
                    downY = eventY;
                    lastY = touchY;
                    // Example: header 100 px tall and expand distance 150 gives baseHeight 100 and
                    // maxHeight 250.
                    expandRange = new ExpandRange(0, baseHeaderHeight, 0, baseHeaderHeight + maxExpandHeight);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // deltaY is the travel since the previous event, and offsetY is the travel
                    // since ACTION_DOWN.
                    float deltaY = touchY - lastY;
                    float offsetY = eventY - downY;
                    lastY = touchY;
                    if (headerView != null && headerView.getParent() == this && expandRange != null && headerView.isShown() && headerView.getTop() >= 0) {
                        // 纵向偏移达到触摸阈值且deltaY小于阈值时才开始拉伸头部
                        if (Math.abs(offsetY) >= touchSlop && Math.abs(deltaY) < touchSlop) {
                            // Finger travel is divided by 2.5. With base 100, a 250 px drag gives
                            // 100 + 100 = 200, which is within 250, so the header becomes 200 px
                            // and progress 100 is reported.
                            int realheight = expandRange.computeOffset(eventY - downY);
                            if (realheight > expandRange.baseHeight && realheight <= expandRange.maxHeight) {
                                expanded = true;
                                headerView.setLayoutParams(new AbsListView.LayoutParams(headerView.getWidth(), realheight));
                                notifyProgress(realheight - expandRange.baseHeight);
                            } else if (realheight <= expandRange.baseHeight) {
                                expanded = false;
                            } else if (realheight > expandRange.maxHeight) {
                                expanded = true;
                            }
                        } else {
                            expanded = false;
                        }
                    } else {
                        expanded = false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // A gesture that stretched the header ends in finishDrag; any other release or
                    // cancel reports a collapse.
                    if (expanded) {
                        finishDrag();
                    } else if (refreshListener != null) {
                        refreshListener.onCollapse();
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (expanded) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (expanded) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Refreshes when the header is within half the expand distance of its maximum. Example: max
     * 250 and distance 150 give a threshold of 250 - 75 = 175, so a 200 px header refreshes. In
     * every case it then scrolls the height back to base over 200 ms. It does nothing before the
     * first ACTION_DOWN.
     */
    public void finishDrag() {

        if (expandRange != null) {

            int baseHeaderHeight = headerView == null ? 0 : headerView.getHeight();
            if (baseHeaderHeight >= (expandRange.maxHeight - maxExpandHeight / 2)) {
                notifyRefresh();
            } else if (refreshListener != null) {
                refreshListener.onCollapse();
            }
            // The Scroller's y value is used as a header height, from the current height to the
            // base height.
            mScroller.startScroll(0, baseHeaderHeight, 0, expandRange.baseHeight - baseHeaderHeight, 200);

            // Triggers a redraw so the framework calls computeScroll, which applies each animation
            // step.
            invalidate();
            expanded = false;
        }
    }

    public void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setMemberCenterListRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void computeScroll() {
        // Each animation frame sets the header height to the Scroller's current y; once the
        // animation is finished, normal scrolling resumes.
        if (mScroller.computeScrollOffset() && headerView != null) {
            int distance = mScroller.getCurrY();
            headerView.setLayoutParams(new AbsListView.LayoutParams(headerView.getWidth(), distance));
        } else {
            super.computeScroll();
        }

    }

    /**
     * Converts the extra height into an angle that falls from 360 to 0 as the pull nears the
     * maximum. Example: 75 of 150 gives 180. It is only reached when the range is non-empty, so
     * maxExpandHeight is positive here.
     */
    private void notifyProgress(float distance) {
        float angle = 360.0f - distance * 360.0f / maxExpandHeight;
        if (refreshListener != null) {
            refreshListener.onProgress(angle);
        }
    }


    /**
     * Bounds of one drag gesture; computeOffset maps finger travel to a header height with 2.5
     * damping.
     */
    public static class ExpandRange {
        public int startY;
        public int baseHeight;
        public int endY;
        public int maxHeight;

        public ExpandRange(int startY, int baseHeight, int endY, int maxHeight) {
            this.startY = startY;
            this.baseHeight = baseHeight;
            this.endY = endY;
            this.maxHeight = maxHeight;
        }


        /**
         * The result is truncated toward zero, and negative travel gives heights below base; for
         * example, -25 gives base - 10.
         */
        public int computeOffset(float dy_offset) {
            return (int) (baseHeight + dy_offset / 2.5f);
        }
    }

    /**
     * Receives onProgress with an angle during a stretch, onRefresh when the header is released
     * past the threshold, and onCollapse otherwise.
     */
    public interface RefreshListener {

        public void onRefresh();

        public void onCollapse();

        public void onProgress(float angle);

    }
}
