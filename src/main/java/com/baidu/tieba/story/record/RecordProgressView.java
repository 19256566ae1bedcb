/*
 * Draws a clockwise progress ring from 12 o'clock that grows one degree per handler tick, so a
 * full circle takes at least 18 seconds (360 × 50 ms). Each tick is a self-reposting message. At
 * 360 degrees ticking stops and MaxProgressListener is told, while the ring stays drawn until
 * resetProgress hides it.
 */
package com.baidu.tieba.story.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.tieba.AppResources;

public class RecordProgressView extends View {

    private Paint mPaint;
    private int progressColor;
    private int strokeWidth;
    private int sweepAngle;
    private int padding;
    //圆弧距视图边缘的内边距
    private RectF arcBounds;
    //圆弧绘制区域
    private boolean drawing = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sweepAngle += 1;
                    invalidate();
                    if (sweepAngle >= 360) {
                        if (maxProgressListener != null) {
                            maxProgressListener.onMaxProgress();
                        }
                    } else {
                        //每50毫秒推进一度
                        mHandler.sendEmptyMessageDelayed(1, 50);
                    }
                    break;
            }
        }
    };
    private RecordProgressView.MaxProgressListener maxProgressListener;

    public RecordProgressView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context ctx) {
        arcBounds = new RectF();
        mPaint = new Paint();
        progressColor = getResources().getColor(AppResources.ColorRes.cp_link_tip_f);
        strokeWidth = getResources().getDimensionPixelSize(AppResources.ResDimen.ds4);
        padding = getResources().getDimensionPixelSize(AppResources.ResDimen.ds3);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawing) {
            mPaint.setAntiAlias(true);
            mPaint.setColor(progressColor);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // Inset by padding so the stroke stays inside the view.
            arcBounds.left = padding;
            arcBounds.top = padding;
            arcBounds.right = getWidth() - padding;
            arcBounds.bottom = getHeight() - padding;
            canvas.drawArc(arcBounds, -90, sweepAngle, false, mPaint);
        }
    }

    //开始长拍的进度条，每次增加sweepAngle1度
    public void showProgress() {
        // The message is handled on a later pass of the handler's looper, so on that thread the
        // reset of sweepAngle and drawing below happens before the first tick.
        this.mHandler.sendEmptyMessage(1);
        sweepAngle = 0;
        drawing = true;
    }

    //恢复默认
    public void resetProgress() {
        // Removing message 1 stops the ticks, and invalidate redraws without the arc.
        this.mHandler.removeMessages(1);
        sweepAngle = 0;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnReachMaxProgressListener(MaxProgressListener l) {
        this.maxProgressListener = l;
    }

    public interface MaxProgressListener {
        void onMaxProgress();
    }
}
