/*
 * Feeds a view's touch events to an Android GestureDetector and maps a single tap to the click
 * listener and a fling to one of four swipe callbacks, each given the wrapped view. Callers must
 * pass every touch of the view to onTouchEvent, which also keeps a copy of the event.
 */
package com.baidu.tieba.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns a view's touches into clicks and swipes (flings) in four directions. */
public class GestureClickDetector {
    private final View view;
    private final GestureDetector detector;
    private View.OnClickListener clickListener;
    private GestureListener gestureListener;
    private MotionEvent lastMotionEvent;

    public interface GestureListener {
        void onSwipeLeft(View v);

        void onSwipeUp(View v);

        void onSwipeRight(View v);

        void onSwipeDown(View v);
    }

    public GestureClickDetector(View view) {
        this.view = view;
        this.detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the detector tracking the gesture; returning false
                // would lose the later tap and fling.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(GestureClickDetector.this.view);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the detector never saw the down event; in that case the
                // fling is not handled.
                if (gestureListener == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger axis wins and a tie goes vertical: with dx 30 and dy -30 the fling is
                // not horizontal, dy is not positive, so onSwipeUp fires.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        gestureListener.onSwipeRight(GestureClickDetector.this.view);
                    } else {
                        gestureListener.onSwipeLeft(GestureClickDetector.this.view);
                    }
                } else if (dy > 0) {
                    gestureListener.onSwipeDown(GestureClickDetector.this.view);
                } else {
                    gestureListener.onSwipeUp(GestureClickDetector.this.view);
                }
                return true;
            }
        });
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    /** A copy of the last event the detector was given. */
    public MotionEvent getLastMotionEvent() {
        return this.lastMotionEvent;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The event is copied because the framework may reuse the one it passes in.
        this.lastMotionEvent = MotionEvent.obtain(event);
        return this.detector.onTouchEvent(event);
    }
}
