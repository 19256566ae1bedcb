/*
 * Draws a ring as two stroked arcs that both start at 150 degrees: a full 360-degree background
 * circle, then a foreground arc whose sweep in degrees is the current progress. Colors are skin
 * color resources applied by updateColors. updateProgress redraws, while setCurrentProgress only
 * stores the value.
 */
package com.baidu.tieba.memberCenter.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

public class CircleProgressView extends View {

    private Paint progressPaint;
    private Paint bgPaint;
    private RectF arcRect;
    private int currentProgress = 0;
    private int progressColorResId;
    private int bgColorResId;
    /**
     * Line thickness from the ds4 dimension, shared by both paints and used to inset the arc
     * bounds.
     */
    private int strokeWidth = 0;
    private int width = 0;
    private int height = 0;
    private int maxWidth = 0;
    private Context mContext;


    public CircleProgressView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();

    }

    /**
     * Both paints draw outlines only and are antialiased, so only the ring, not a filled disk,
     * appears.
     */
    private void initView() {
        strokeWidth = DisplayUtils.getDimens(mContext, R.dimen.ds4);
        arcRect = new RectF();
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setStyle(Paint.Style.STROKE);
        progressColorResId = R.color.progress_color_daily_score_progress;
        bgColorResId = R.color.progress_color_daily_score_bg;
        updateColors();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // The arc is fitted in a square whose side is the larger of width and height.
        maxWidth = width > height ? width : height;
        //下面是在底部添加一个背景
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = maxWidth - strokeWidth / 2;
        arcRect.bottom = maxWidth - strokeWidth / 2;
        canvas.drawArc(arcRect, 150, 360, false, bgPaint);
        // Android sweeps clockwise, so progress 180 covers half the ring starting from the
        // 150-degree point.
        canvas.drawArc(arcRect, 150, currentProgress, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The color-id setters do not redraw; call this afterwards for a new color to appear.
     */
    public void updateColors() {
        progressPaint.setColor(SkinManager.getColor(progressColorResId));
        bgPaint.setColor(SkinManager.getColor(bgColorResId));
        invalidate();
    }

    public void updateProgress(int progress) {
        currentProgress = progress;
        invalidate();

    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Unlike updateProgress, this does not invalidate, so the change shows only at the next
     * redraw.
     */
    public void setCurrentProgress(int progress) {
        currentProgress = progress;
    }

    public int getProgressColorResourceId() {
        return progressColorResId;
    }

    public void setProgressColorResourceId(int colorId) {
        progressColorResId = colorId;
    }

    public int getBgColorResourceId() {
        return bgColorResId;
    }

    public void setBgColorResourceId(int colorId) {
        bgColorResId = colorId;
    }
}
