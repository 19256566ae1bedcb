/*
 * Lets the user drag the first child vertically between rest (scroll 0) and a raised stop at
 * maxScrollOffset. It also turns two-finger pinches into discrete zoom-in and zoom-out steps.
 * onTouchEvent tracks the gesture in mTouchMode, lastTouchY, scrollOffset and dragStarted, and
 * scrolls the container with scrollTo while one finger drags. On release, animateScrollTo hands
 * over to a ScrollAnimator that reposts itself on the view's queue until it lands. Drag position,
 * animation progress and end stops go out through ScrollEventListener, and pinch steps through
 * ZoomListener; a new animation or detaching stops the previous animator.
 */
package com.baidu.tieba.story.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.baidu.tieba.AppResources;

public class CameraContainerView extends FrameLayout {

    /**
     * Two fingers closer than this are ignored: a second pointer below it does not enter pinch
     * mode, and pinch moves below it send no zoom.
     */
    private final int pinchMinDistance = getResources().getDimensionPixelSize(AppResources.ResDimen.ds5);
    //开始放大缩小时的最小圆点距离
    private final int pinchThreshold = getResources().getDimensionPixelSize(AppResources.ResDimen.ds20);
    /**
     * Greatest scrollY of the container; dragging clamps to it, and scroll progress is reported as
     * a fraction of it.
     */
    private final int maxScrollOffset = getResources().getDimensionPixelSize(AppResources.ResDimen.ds322);
    //最大的偏移量（滑动停止位置距离）
    private final int bottomThreshold = getResources().getDimensionPixelSize(AppResources.ResDimen.ds160);
    //最小滑动距离，大于此距离松开手指后动画从当前位置滑到顶部，否则滑到0
    private ScrollEventListener eventListener;
    private ScrollAnimator scrollAnimator;
    private Interpolator interpolator;
    private ZoomListener zoomListener;
    /**
     * Finger spacing at the last zoom step; a zoom fires only once spacing drifts more than
     * pinchThreshold away from it.
     */
    private float lastPinchDistance;
    private float lastTouchY = 0;
    //上次手指Y坐标
    private int scrollOffset = 0;
    //本次滑动偏移量
    private int mTouchMode = 0;
    //按住模式，0没有按下，1按下，2多点按下
    private boolean dragStarted = false;
    //开始进行滑动

    public CameraContainerView(Context context) {
        super(context);
    }

    public CameraContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // Without a first child the event gets FrameLayout's default handling. Otherwise every
        // event is consumed except a down below the range checked there, and returning false for
        // that down means the rest of the gesture is not delivered here.
        View child = getChildAt(0);
        if (child == null) {
            result = super.onTouchEvent(event);
        } else {
            int[] childPointY = new int[2];
            // Window Y of the child; as the container scrolls up this value falls, so it also
            // reflects the current scroll.
            child.getLocationInWindow(childPointY);
            int childY = childPointY[1];
            int eventType = event.getAction() & MotionEvent.ACTION_MASK;
            if (eventType == MotionEvent.ACTION_DOWN) {
                lastTouchY = event.getY();
                // Drag offsets are kept as negative numbers starting from the child's window Y;
                // each move adds the finger delta to this.
                scrollOffset = childY;
                //按下位置超出子视图范围时不处理触摸
                if (event.getY() > childY + getHeight()) {
                    return result;
                }
                mTouchMode = 1;
                if (eventListener != null) {
                    eventListener.onTouchDown();
                }
                dragStarted = false;
            } else if (eventType == MotionEvent.ACTION_POINTER_DOWN) {
                //多点触控，触发放大缩小功能
                this.lastPinchDistance = calculateSpacing(event);
                // Pinch mode starts only with fingers spread wider than pinchMinDistance;
                // otherwise the mode stays as it was.
                if (this.lastPinchDistance > this.pinchMinDistance) {
                    mTouchMode = 2;
                }
            } else if (eventType == MotionEvent.ACTION_POINTER_UP) {
                // Lifting any one finger also ends dragging, so the finger left down does nothing
                // until a new down.
                mTouchMode = 0;
            } else if (eventType == MotionEvent.ACTION_MOVE) {
                if (mTouchMode == 2) {
                    //缩放移动时响应，发出放大还是缩小的信号
                    float newDistance = calculateSpacing(event);
                    if (newDistance > this.pinchMinDistance) {
                        float pinchDistance = newDistance - this.lastPinchDistance;
                        // Example with threshold 20: baseline 100 and new spacing 130 give +30, so
                        // onZoom(true) fires and the baseline becomes 130; at 115 the -15 change
                        // fires nothing yet.
                        if (Math.abs(pinchDistance) > this.pinchThreshold) {
                            if (zoomListener != null) {
                                zoomListener.onZoom(pinchDistance > 0);
                            }
                            this.lastPinchDistance = newDistance;
                        }
                    }
                } else if (mTouchMode == 1) {
                    // onDragStart fires once per gesture, on the first move after a down.
                    if (!dragStarted) {
                        dragStarted = true;
                        if (eventListener != null) {
                            eventListener.onDragStart();
                        }
                    }
                    //垂直拖动移动时响应
                    float curY = event.getY();
                    // Example with maxScrollOffset 322: scrollOffset -100 and the finger up by 61
                    // give diff -161, so the container scrolls to 161 with progress 0.5. A diff of
                    // -400 clamps to 322 and reports the top; any positive diff clamps to 0 and
                    // reports the bottom.
                    int diff = scrollOffset + (int) (curY - lastTouchY);
                    if (diff < -maxScrollOffset) {
                        scrollTo(0, maxScrollOffset);
                        scrollOffset = -maxScrollOffset;
                        if (eventListener != null) {
                            eventListener.onScrollTopReached();
                        }
                    } else if (diff > 0) {
                        scrollTo(0, 0);
                        scrollOffset = 0;
                        if (eventListener != null) {
                            eventListener.onScrollBottomReached();
                        }
                    } else {
                        scrollTo(0, -diff);
                        scrollOffset = diff;
                        //用于通知滑到了哪
                        if (eventListener != null) {
                            eventListener.onScrollProgress(1.0f * (-diff) / maxScrollOffset);
                        }
                    }
                    lastTouchY = curY;
                }
            } else if (eventType == MotionEvent.ACTION_UP) {
                //松手时，判断本次滑动距离
                if (-childY > this.bottomThreshold) {
                    animateScrollTo(this.maxScrollOffset, 200L, 0L, this.topReachedListener);
                } else {
                    animateScrollTo(0, 200L, 0L, this.bottomReachedListener);
                }
                mTouchMode = 0;
            }
            result = true;
        }
        return result;
    }

    private CameraContainerView.AnimationEndListener topReachedListener = new CameraContainerView.AnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            if (eventListener != null) {
                eventListener.onScrollTopReached();
            }
        }
    };
    //停留在maxScrollOffset位置监听
    private CameraContainerView.AnimationEndListener bottomReachedListener = new CameraContainerView.AnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            if (eventListener != null) {
                eventListener.onScrollBottomReached();
            }
        }
    };
    //停留在0位置监听

    //Touch时计算两点之间距离
    private float calculateSpacing(MotionEvent event) {
        float spacing;
        if (event == null) {
            spacing = 0.0F;
        } else {
            // Reads pointer indices 0 and 1, so it is called only on events with a second pointer:
            // pointer-down, and moves in pinch mode. A null event gives 0.
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            spacing = (float) Math.sqrt(x * x + y * y);
        }

        return spacing;
    }

    //自定义动画，松手时滑到的位置
    public void animateScrollTo(int offset, long duration, long delayMillis, CameraContainerView.AnimationEndListener endCallback) {
        if (scrollAnimator != null) {
            scrollAnimator.stop();
        }

        int startY = getScrollY();
        // When already at the target nothing is posted, and endCallback is not called.
        if (startY != offset) {
            // The interpolator must exist before the ScrollAnimator is built, because its
            // constructor copies it.
            if (interpolator == null) {
                interpolator = new DecelerateInterpolator();
            }
            scrollAnimator = new CameraContainerView.ScrollAnimator(startY, offset, duration, endCallback);
            if (delayMillis > 0) {
                CameraContainerView.this.postDelayed(scrollAnimator, delayMillis);
            } else {
                CameraContainerView.this.post(scrollAnimator);
            }
        }

    }

    public void setOnEventListener(ScrollEventListener l) {
        this.eventListener = l;
    }

    public void setOnZoomListener(ZoomListener l) {
        this.zoomListener = l;
    }

    public class ScrollAnimator implements Runnable {

        /**
         * Animates scrollY from startY to endY over duration ms. The first run only stamps the
         * start time; each later run computes a position, then reposts itself 16 ms later until
         * endY is reached, when it calls endCallback. stop() removes the pending run, so a stopped
         * animation never calls it.
         */
        public ScrollAnimator(int startY, int endY, long duration, AnimationEndListener endCallback) {
            this.startY = startY;
            this.endY = endY;
            this.mInterpolator = interpolator;
            this.mDuration = duration;
            this.endCallback = endCallback;
        }

        private boolean running = true;
        private long mStartTime = -1;
        private int currentScrollY = -1;
        private final int startY;
        private final int endY;
        private final Interpolator mInterpolator;
        private final long mDuration;
        private CameraContainerView.AnimationEndListener endCallback;

        @Override
        public void run() {
            if (mStartTime == -1) {
                mStartTime = System.currentTimeMillis();
            } else {
                // Elapsed time in thousandths of duration, capped at 1000 so the last frame lands
                // exactly on endY and the loop ends.
                long normalizedTime = 1000 * (System.currentTimeMillis() - mStartTime) / mDuration;
                normalizedTime = Math.min(normalizedTime, 1000);
                // Example with DecelerateInterpolator: startY 100, endY 322, duration 200. At 100
                // ms t is 0.5 and the interpolation 0.75, so offset is round(-166.5) = -166 and
                // scrollY becomes 266.
                int offset = Math.round((startY - endY) * mInterpolator.getInterpolation(normalizedTime / 1000f));
                currentScrollY = startY - offset;
                CameraContainerView.this.scrollTo(0, currentScrollY);
                if (eventListener != null) {
                    // Here progress is scrollY over maxScrollOffset, the same scale the drag uses
                    // with -diff.
                    eventListener.onScrollProgress(1.0f * currentScrollY / maxScrollOffset);
                }
            }

            if (running && (endY != currentScrollY)) {
                CameraContainerView.this.postDelayed(this, 16);
            } else if (endCallback != null) {
                endCallback.onAnimationEnd();
            }
        }

        public void stop() {
            running = false;
            CameraContainerView.this.removeCallbacks(this);
        }
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public interface ZoomListener {
        void onZoom(boolean zoomIn);
    }

    public interface ScrollEventListener {
        void onTouchDown();

        void onDragStart();

        void onScrollProgress(float progress);

        void onScrollTopReached();

        void onScrollBottomReached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so it no longer reposts itself or scrolls after the view leaves the
        // window.
        if (scrollAnimator != null) {
            scrollAnimator.stop();
        }
    }

}
