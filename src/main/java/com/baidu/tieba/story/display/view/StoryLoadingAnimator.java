package com.baidu.tieba.story.display.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** The loading mark's animations: the ring turning while waiting, and the arc filling while loading. */
public class StoryLoadingAnimator {
    private final StroyLoadingView loadingView;
    private ValueAnimator animator;

    public StoryLoadingAnimator(StroyLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    /** Turns the view round and round, a turn a second. */
    public void startRotation(View view) {
        // Cancels the current animator first, because the field only holds the latest one and an
        // older one left running could no longer be stopped.
        stopAnimation();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        this.animator = rotation;
        rotation.start();
    }

    /** Fills the arc from 0 to 360 degrees over a second, again and again. */
    public void startArcAnimation() {
        stopAnimation();
        // Clears any rotation left on the loading view, so the arc starts from its unturned
        // position.
        this.loadingView.setRotation(0f);
        ValueAnimator arc = ValueAnimator.ofFloat(0f, 360f);
        arc.setDuration(1000);
        arc.setRepeatCount(ValueAnimator.INFINITE);
        // Values run from 0 to 360 each second, so setProgress is given degrees of sweep.
        arc.addUpdateListener(a -> this.loadingView.setProgress((Float) a.getAnimatedValue()));
        this.animator = arc;
        arc.start();
    }

    /**
     * Also nulls the field, so isRunning is false afterwards and a second call does nothing.
     */
    public void stopAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    public boolean isRunning() {
        return this.animator != null && this.animator.isRunning();
    }
}
