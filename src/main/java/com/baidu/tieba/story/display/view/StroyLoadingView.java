/*
 * Round image view that overlays a loading indicator whose look depends on drawState: 1 lets the
 * animator rotate it, 2 draws an arc whose sweep is the last setProgress value, and 0 draws a full
 * ring. Callers enter rotation with resumeRotation or by attaching, switch to the arc with
 * startProgress or startArcAnimation and feed it through setProgress, then call finishLoading.
 * finishLoading draws the ring, stops the animator and hides the view. The ring and arc geometry
 * comes from onSizeChanged, so drawing in states 0 and 2 relies on a size having been set.
 */
package com.baidu.tieba.story.display.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.story.StoryLoadingListener;

public class StroyLoadingView extends TbImageView implements StoryLoadingListener {
    private RectF arcRect;
    private StoryLoadingAnimator animator;
    private float centerX;
    private float centerY;
    private int mColor;
    private int mHeight;
    private Paint mPaint;
    private int mWidth;
    private int strokeInset;
    private float sweepAngle;
    private int mDefaultId = R.color.black_alpha0;
    private int mDefaultBgId = R.color.black_alpha0;
    /**
     * Starts at 1, the rotating state, and init sets 1 again through setMaskColor.
     */
    protected int drawState = 1;

    public StroyLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StroyLoadingView(Context context) {
        this(context, null, 0);
    }

    public StroyLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        setDrawerType(1);
        setGifIconSupport(false);
        setDrawBorder(true);
        setIsRound(true);
        setDefaultBgResource(this.mDefaultBgId);
        setDefaultResource(this.mDefaultId);
        setDefaultErrorResource(this.mDefaultId);
        setImageResource(R.drawable.icon_story_loading);
        // Ring color and stroke width; the inset uses the same dimension as the stroke width.
        this.mColor = getResources().getColor(R.color.cp_bg_line_d);
        this.mPaint = new Paint();
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStrokeWidth(DisplayUtils.getDimens(TbadkCoreApplication.getInst(), R.dimen.ds3));
        this.strokeInset = DisplayUtils.getDimens(TbadkCoreApplication.getInst(), R.dimen.ds3);
        this.animator = new StoryLoadingAnimator(this);
        setMaskColor(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after super.dispatchDraw so it lies over the superclass's
        // drawing. In state 1, a draw is what starts the rotation when the animator is idle.
        super.dispatchDraw(canvas);
        if (canvas != null) {
            if (this.drawState == 0) {
                this.mPaint.setColor(this.mColor);
                canvas.drawCircle(this.centerX, this.centerY, this.centerX - this.strokeInset, this.mPaint);
            } else if (this.drawState == 2) {
                this.mPaint.setColor(this.mColor);
                canvas.drawArc(this.arcRect, 0.0f, this.sweepAngle, false, this.mPaint);
            } else if (this.drawState == 1 && !isRunning()) {
                this.animator.startRotation(this);
            }
        }
    }

    /**
     * Despite its name, this only sets drawState; callers must invalidate to see the change.
     */
    public void setMaskColor(int drawStates) {
        this.drawState = drawStates;
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        this.centerX = this.mWidth / 2.0f;
        this.centerY = this.mHeight / 2.0f;
        this.arcRect = new RectF(this.strokeInset + 0, this.strokeInset + 0, this.mWidth - this.strokeInset, this.mHeight - this.strokeInset);
    }

    @Override // com.baidu.tieba.story.StoryLoadingListener
    public void startProgress() {
        if (this.animator != null) {
            setMaskColor(2);
            this.animator.startArcAnimation();
        }
    }

    @Override // com.baidu.tieba.story.StoryLoadingListener
    public void setProgress(float progress) {
        setValueFloat(progress);
        postInvalidate();
    }

    @Override // com.baidu.tieba.story.StoryLoadingListener
    public void onLoadingError() {
    }

    @Override // com.baidu.tieba.story.StoryLoadingListener
    public void finishLoading() {
        // Ring state is set and a redraw requested before the animator stops and the view is
        // hidden.
        setMaskColor(0);
        postInvalidate();
        stopAnimation();
        setVisibility(View.GONE);
    }

    public void setValueFloat(float v) {
        this.sweepAngle = v;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void stopAnimation() {
        if (this.animator != null) {
            this.animator.stopAnimation();
        }
    }

    public boolean isRunning() {
        return this.animator != null && this.animator.isRunning();
    }

    public void startArcAnimation() {
        if (this.animator != null) {
            this.drawState = 2;
            this.animator.startArcAnimation();
        }
    }

    /**
     * Makes the view visible and sets state 1, then skips starting the animator if it is already
     * running.
     */
    public void resumeRotation() {
        setVisibility(View.VISIBLE);
        this.drawState = 1;
        if (!isRunning()) {
            this.animator.startRotation(this);
        }
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeRotation();
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * Stops the animator and clears any view animation.
     */
    public void onDestroy() {
        stopAnimation();
        clearAnimation();
    }
}
