/*
 * Implements a record button that tells a tap from a press held 500 ms, animating two circles and
 * driving a RecordProgressView during the hold. onTouchEvent and mHandler cooperate through
 * delayed messages. A down schedules message 1 (the long press), whose handling starts the press
 * animation and schedules message 2, which starts the progress arc 250 ms later. An up decides
 * between tap and release by whether message 1 is still pending. longPressTriggered, set when the
 * progress view reports its maximum, keeps that up from reporting a release a second time.
 */
package com.baidu.tieba.story.record;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.baidu.tieba.AppResources;

/**
 * Description:短拍和长拍录制按钮
 */

public class RecordButton extends FrameLayout {

    private View outerCircle;
    private View innerCircle;
    private RecordProgressView progressView;
    //外圆点直径
    private int outerSize;
    //内圆点直径
    private int innerSize;
    //触摸事件监听
    private RecordEventListener eventListener;
    //进度已到最大并已自动结束录制
    private boolean longPressTriggered = false;
    //外圆，内圆收缩，变大，恢复动画，长拍时变大，松开手后恢复
    private ScaleAnimation outerExpandAnim;
    private ScaleAnimation innerShrinkAnim;
    private ScaleAnimation outerRestoreAnim;
    private ScaleAnimation innerRestoreAnim;
    /**
     * Message 1 fires 500 ms after a down that is still held; message 2 follows 250 ms later and
     * clears longPressTriggered before starting the arc.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://触发长拍
                    if (eventListener != null) {
                        eventListener.onLongPress();
                    }
                    startPressAnimation();
                    sendEmptyMessageDelayed(2, 250);
                    break;
                case 2:
                    longPressTriggered = false;
                    progressView.showProgress();
                    break;
            }
        }
    };

    public RecordButton(Context context) {
        super(context);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Children are added outer circle, inner circle, then the full-size progress view, so the arc
     * draws on top of both circles.
     */
    private void init(Context ctx) {
        outerSize = getResources().getDimensionPixelSize(AppResources.ResDimen.ds144);
        innerSize = getResources().getDimensionPixelSize(AppResources.ResDimen.ds100);

        outerCircle = new View(ctx);
        ShapeDrawable outerDrawable = new ShapeDrawable(new OvalShape());
        outerDrawable.getPaint().setColor(getResources().getColor(AppResources.ColorRes.white_alpha40));
        outerCircle.setBackgroundDrawable(outerDrawable);
        LayoutParams params = new LayoutParams(outerSize, outerSize);
        params.gravity = Gravity.CENTER;
        addView(outerCircle, params);

        innerCircle = new View(ctx);
        ShapeDrawable innerDrawable = new ShapeDrawable(new OvalShape());
        innerDrawable.getPaint().setColor(getResources().getColor(AppResources.ColorRes.white_alpha100));
        innerCircle.setBackgroundDrawable(innerDrawable);
        params = new LayoutParams(innerSize, innerSize);
        params.gravity = Gravity.CENTER;
        addView(innerCircle, params);

        progressView = new RecordProgressView(ctx);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(progressView, params);
        //初始化动画
        innerShrinkAnim = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        innerShrinkAnim.setDuration(200);
        innerShrinkAnim.setFillAfter(true);

        outerExpandAnim = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        outerExpandAnim.setDuration(200);
        outerExpandAnim.setFillAfter(true);

        // Restore animations start from the scales the press animations end at (0.9 and 1.5).
        // fillAfter keeps each end scale, so the circles stay changed until the next animation or
        // reset().
        innerRestoreAnim = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        innerRestoreAnim.setDuration(200);
        innerRestoreAnim.setFillAfter(true);

        outerRestoreAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        outerRestoreAnim.setDuration(200);
        outerRestoreAnim.setFillAfter(true);

        // Auto-stop at full progress comes back through progressListener.
        progressView.setOnReachMaxProgressListener(progressListener);
    }

    //长按录制时效果动画
    private void startPressAnimation() {
        innerCircle.startAnimation(innerShrinkAnim);
        outerCircle.startAnimation(outerExpandAnim);
    }

    //长按录制松开手指后效果动效
    private void startReleaseAnimation() {
        innerCircle.startAnimation(innerRestoreAnim);
        outerCircle.startAnimation(outerRestoreAnim);
    }

    //触摸监听
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if (isEnabled()) {
            // Actions are compared unmasked, so extra-pointer actions match no branch but are
            // still consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mHandler.sendEmptyMessageDelayed(1, 500);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A pending message 1 means the finger lifted before 500 ms, so the long press is
                // cancelled and a click is reported.
                if (mHandler.hasMessages(1)) {
                    //短按时触发
                    mHandler.removeMessages(1);
                    if (eventListener != null) {
                        eventListener.onClick();
                    }
                } else {
                    // Skipped when progress already reached its maximum, since progressListener
                    // has already restored the button. Removing message 2 covers an up within 250
                    // ms of the long press, before the arc has started.
                    if (!longPressTriggered) {
                        //取消长按
                        startReleaseAnimation();
                        mHandler.removeMessages(2);
                        progressView.resetProgress();
                        if (eventListener != null) {
                            eventListener.onLongPressRelease();
                        }
                    }
                }
                longPressTriggered = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (eventListener != null) {
                    eventListener.onMove(event);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Cancel clears animations and messages at once instead of playing the release
                // animation.
                reset();
                if (eventListener != null) {
                    eventListener.onCancel();
                }
            }
            result = true;
        }
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops both pending messages so no long press or progress starts after detach.
        mHandler.removeCallbacksAndMessages(null);
    }

    private RecordProgressView.MaxProgressListener progressListener = new RecordProgressView.MaxProgressListener() {
        @Override
        public void onMaxProgress() {
            // Marks the hold as finished so the following up does not call onLongPressRelease.
            longPressTriggered = true;
            startReleaseAnimation();
            progressView.resetProgress();
            if (eventListener != null) {
                eventListener.onMaxProgress();
            }
        }
    };

    public void setOnEventListener(RecordEventListener l) {
        this.eventListener = l;
    }

    public interface RecordEventListener {
        void onClick();

        void onLongPress();

        void onLongPressRelease();

        void onMaxProgress();

        void onMove(MotionEvent event);

        void onCancel();
    }

    public void reset() {
        // Clearing the animations makes the fillAfter scales snap back at once; longPressTriggered
        // is left unchanged.
        innerCircle.clearAnimation();
        outerCircle.clearAnimation();
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        progressView.resetProgress();
    }
}
