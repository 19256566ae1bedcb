/*
 * ScrollView that reacts only to touches at or below a configurable vertical offset, and uses a
 * gesture listener to decide whether a drag is taken from its children. Callers set topMargin and
 * topLimit. While topMargin is 0 or negative, or a touch lands above it, the view neither
 * intercepts nor consumes the event. Scroll position changes are reported as deltas to an optional
 * OnScrollChangedCallback.
 */
package com.baidu.tieba.recapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class WebScrollView extends ScrollView {
    /**
     * Y offset in this view's touch coordinates; touches above it are ignored, and a value of 0 or
     * less switches off this view's touch handling entirely.
     */
    public int topMargin = 0;
    /**
     * Only YScrollDetector reads it: a downward drag is claimed only while topMargin is below it.
     */
    public int topLimit = 0;
    private GestureDetector mGestureDetector;
    private OnScrollChangedCallback scrollListener;

    public WebScrollView(Context context) {
        super(context);
        init(context);
    }

    public WebScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new YScrollDetector(this));
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted;

        System.out.println("jdoe-scrollview: onInterceptTouchEvent at=" + ev.getAction() + "  top=" + topMargin +
                "  Y=" + ev.getY());


        int currentY = (int) ev.getY();
        // Example: with topMargin 200, a touch at y 150 is left to the children, while a touch at
        // y 250 goes through the checks below.
        if (topMargin <= 0 || topMargin > currentY) {
            System.out.println("jdoe-scrollview: onInterceptTouchEvent not intercept1");
            intercepted = false;
        } else {
            // super runs for every event inside the region, so ScrollView keeps tracking the
            // gesture even when false is returned below.
            intercepted = super.onInterceptTouchEvent(ev);

            // When the detector reports the event handled, as it does when
            // YScrollDetector.onScroll returns true, the parent is asked not to intercept the rest
            // of the gesture and ScrollView's own decision is returned. Otherwise false leaves the
            // event with the children.
            if (mGestureDetector.onTouchEvent(ev)) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                System.out.println("jdoe-scrollview: onInterceptTouchEvent=" + intercepted);
            } else {
                intercepted = false;
                System.out.println("jdoe-scrollview: onInterceptTouchEvent not intercept2");
            }
        }

        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consumed;

        System.out.println("jdoe-scrollview: onTouchEvent at=" + ev.getAction());

        // Same region rule as interception. Returning false tells the dispatcher this view did not
        // handle the event, and for a down event no further events of that gesture reach it.
        if (topMargin <= 0) {
            System.out.println("jdoe-scrollview: onTouchEvent not intercept1");
            consumed = false;
        } else {
            int currentY = (int) ev.getY();
            if (topMargin > currentY) {
                System.out.println("jdoe-scrollview: onTouchEvent not intercept2");
                consumed = false;
            } else {
                consumed = super.onTouchEvent(ev);
                System.out.println("jdoe-scrollview: onTouchEvent=" + consumed);
            }
        }

        return consumed;
    }

    @Override
    public void fling(int velocityY) {
        System.out.println("WebScrollView: fling velocityY=" + velocityY);
        super.fling(velocityY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            // Deltas, not positions: scrolling from t 120 to 150 reports dy 30, and scrolling back
            // reports a negative value.
            scrollListener.onScroll(l - oldl, t - oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangedCallback listener) {
        scrollListener = listener;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    private static class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        private final WebScrollView scrollView;

        public YScrollDetector(WebScrollView scrollView) {
            super();
            this.scrollView = scrollView;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean intercept = false;
            System.out.println("WebScrollview:distanceY=" + distanceY + "  topMargin=" + scrollView.topMargin +
                    "  topLimit=" + scrollView.topLimit);

            // Only drags more vertical than horizontal qualify. distanceY is the previous Y minus
            // the current Y, so a positive value means the finger moved up, and that is always
            // claimed. A downward drag is claimed only while topMargin is below topLimit:
            // distanceX 3 and distanceY -10 with topMargin 50 and topLimit 100 is claimed, but not
            // with topMargin 100.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (scrollView != null) {
                    if (distanceY > 0) {
                        intercept = true;
                        System.out.println("WebScrollview: YScrollDetector intercept");
                    } else if (scrollView.topMargin < scrollView.topLimit) {
                        intercept = true;
                        System.out.println("WebScrollview: YScrollDetector intercept");
                    }
                }
            }

            if (!intercept)
                System.out.println("WebScrollview: YScrollDetector not intercept");

            return intercept;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Returning false leaves fling handling to ScrollView's own touch processing.
            System.out.println("jdoe-scrollview: YScrollDetector fling");
            return false;
        }

    }
}
