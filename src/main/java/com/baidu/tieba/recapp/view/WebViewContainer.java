/*
 * Lets a vertical drag first move this container's own scroll position, trading against a top
 * margin kept between 0 and topLimit. onInterceptTouchEvent feeds YScrollDetector, whose onDown
 * records downRawY and whose onScroll decides whether the margin can still absorb the drag.
 * onTouchEvent (drags) and computeScroll (flings) then pass each step through consumeScroll, which
 * clamps it, and scroll by the clamped amount. downRawY, topMargin and the scroller are shared by
 * the drag and fling paths, and style 2 turns all of it off.
 */
package com.baidu.tieba.recapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class WebViewContainer extends FrameLayout {
    private GestureDetector mGestureDetector;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private OnScrollChangedCallback scrollListener;

    /**
     * Y offset where the touchable area starts; touches above it are ignored. It shrinks as
     * content scrolls up and grows as it scrolls down, always within 0..topLimit.
     */
    private int topMargin = 0;
    private int topLimit = 0;
    /**
     * Style 2 disables interception and touch handling; style 1 also stops a downward drag from
     * starting while the margin is still 0.
     */
    private int mStyle = 1;
    /**
     * Raw Y the current drag is measured from; it moves by each consumed amount, so drag that hit
     * a clamp stays in the next delta.
     */
    private float downRawY;
    private float lastRawY;
    /** The fling's position at the last frame, so each frame consumes only its own step. */
    private int lastFlingY;

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t);
    }

    public WebViewContainer(Context context) {
        super(context);
        init(context);
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new YScrollDetector(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mStyle == 2) {
            return false;
        }
        boolean isIntercept = false;
        int downY = (int) ev.getY();
        // Only touches at or below the margin count, and since onDown returns false this becomes
        // true only once a vertical scroll the margin can absorb is seen.
        if (topMargin <= downY && mGestureDetector.onTouchEvent(ev)) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            isIntercept = true;
        }
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mStyle == 2) {
            return false;
        }
        int downY = (int) event.getY();
        boolean consume = false;
        if (topMargin <= downY) {
            consume = true;
            super.onTouchEvent(event);
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            int mConsumeY = 0;
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops a running fling so it no longer changes topMargin under
                    // the finger.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    lastRawY = event.getRawY();
                    // Positive when the finger moves up. Example: topMargin 100, downRawY 500,
                    // rawY 350 gives 150; consumeScroll takes only 100, the view scrolls 100 and
                    // downRawY becomes 400, keeping the unused 50.
                    int scrollY = (int) (downRawY - lastRawY);
                    mConsumeY = consumeScroll(scrollY);
                    scrollBy(0, mConsumeY);
                    downRawY -= mConsumeY;
                    break;

                case MotionEvent.ACTION_UP:
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityY = (int) velocityTracker.getYVelocity();
                    // Flings only above 2000 px/s, and only toward a side the margin can still
                    // move: a downward finger (positive) needs room below topLimit, an upward one
                    // needs topMargin above 0.
                    if (Math.abs(velocityY) > 2000 && ((velocityY > 0 && topMargin < topLimit) || (velocityY < 0 && topMargin > 0))) {
                        // Negated so the scroller's Y grows when the finger moves up, the sign
                        // consumeScroll expects.
                        startFling(-velocityY);
                    }

                    velocityTracker.recycle();
                    velocityTracker = null;
                    break;

                default:
                    break;
            }
        }
        return consume;
    }

    private void startFling(int velocityY) {
        if (scroller != null) {
            // The fling starts at downRawY, so seeding lastFlingY there makes each frame's delta
            // relative to the previous frame.
            lastFlingY = (int) downRawY;
            scroller.fling(0, (int) (downRawY), 0, velocityY, 0, 0, -500, 10000);
            invalidate();
        }
    }

    /**
     * Clamps a step so topMargin stays within 0..topLimit, stores the new margin and returns the
     * part taken. Example: topMargin 100, topLimit 300, dy -250 would give 350, so it returns -200
     * and topMargin becomes 300.
     */
    private int consumeScroll(int dy) {
        int consumeY = dy;
        if (topMargin - consumeY < 0) {
            consumeY = topMargin;
            topMargin = 0;
        } else if (topMargin - consumeY > topLimit) {
            consumeY = topMargin - topLimit;
            topMargin = topLimit;
        } else {
            topMargin -= consumeY;
        }
        return consumeY;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            // Each frame's step is the scroller's move since the last frame, clamped like a drag,
            // and downRawY shifts as in ACTION_MOVE.
            int consumeY = consumeScroll(currY - lastFlingY);
            lastFlingY = currY;
            scrollBy(0, consumeY);
            downRawY -= consumeY;
            invalidate();
        }
    }

    @Override
    protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScroll(newX - oldX, newY - oldY);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangedCallback scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setTopLimit(int topLimit) {
        this.topLimit = topLimit;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    private static class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        private final WebViewContainer container;

        public YScrollDetector(WebViewContainer container) {
            this.container = container;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            container.downRawY = e.getRawY();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean isScrollUp = false;
            // Only mostly vertical drags count. A positive distanceY means the finger moves up,
            // which is allowed while topMargin is above 0; a downward finger needs room below
            // topLimit and, in style 1, a margin already above 0.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if (container != null) {
                    if (distanceY > 0) {
                        if (container.topMargin > 0) {
                            isScrollUp = true;
                        }
                    } else {
                        if (container.topMargin < container.topLimit && (container.topMargin > 0 || container.mStyle != 1)) {
                            isScrollUp = true;
                        }
                    }
                }
            }
            return isScrollUp;
        }
    }
}
