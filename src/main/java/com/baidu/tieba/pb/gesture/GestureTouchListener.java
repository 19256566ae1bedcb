/*
 * Turns raw touches on a view into tap callbacks: each event is fed to a GestureDetector, whose
 * single-tap, double-tap and double-tap-event reports go to the Callback together with the last
 * touched view.
 */
package com.baidu.tieba.pb.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A touch listener that tells its callback of single and double taps on the view. */
public class GestureTouchListener implements View.OnTouchListener {
    private final Callback callback;
    private GestureDetector detector;
    private View view;

    public interface Callback {
        boolean onSingleTap(View v, MotionEvent event);

        boolean onDoubleTap(View v, MotionEvent event);

        boolean onDoubleTapEvent(View v, MotionEvent event);
    }

    public GestureTouchListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Updated on every touch, so the detector's callbacks, which only get the event, can pass
        // the view along.
        this.view = v;
        // Built on the first touch, because the detector needs a Context, which is taken from that
        // first view.
        if (this.detector == null) {
            this.detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return callback.onSingleTap(view, e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return callback.onDoubleTap(view, e);
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return callback.onDoubleTapEvent(view, e);
                }
            });
        }
        return this.detector.onTouchEvent(event);
    }
}
