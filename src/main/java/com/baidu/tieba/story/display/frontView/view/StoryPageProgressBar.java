/*
 * Draws the segmented story progress bar: one rounded segment per story part, clamped to 1 to 20.
 * Segments before mIndex are fully filled, the current one is filled by mProgressFraction, and
 * later ones stay in the unfilled color. Call setTotalCount before setProgress, because
 * setProgress clamps the index against the current count.
 */
package com.baidu.tieba.story.display.frontView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tieba.R;

public class StoryPageProgressBar extends View {

    private int mProgressColor;
    private int mUnfilledColor;
    private int mSegmentGap;
    private int mCornerRadius;
    /**
     * Stays 0 until setTotalCount is called, and onDraw draws nothing while it is 0.
     */
    private int totalCount;

    /**
     * Progress in the current segment, from 0 to 1.
     */
    private float mProgressFraction;
    private int mIndex;

    private Paint mPaint;

    private RectF mSegmentRect;
    private RectF mProgressRect;

    public StoryPageProgressBar(Context context) {
        super(context);
        init();
    }

    public StoryPageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mUnfilledColor = getResources().getColor(R.color.white_alpha40);
        mProgressColor = getResources().getColor(R.color.cp_bg_line_d);
        mSegmentGap = DisplayUtils.getDimens(getContext(), R.dimen.ds4);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A faint black shadow, one dp in radius with no offset, behind every segment.
        mPaint.setShadowLayer(getResources().getDisplayMetrics().density, 0f, 0f, Color.argb(0x27, 0, 0, 0));
        mSegmentRect = new RectF();
        mProgressRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (totalCount == 0) {
            return;
        }
        // Half the height makes each segment a pill.
        mCornerRadius = getHeight() / 2;
        // Example: width 300, 3 segments, gap 6 gives (300 - 12) / 3 = 96 and lefts 0, 102, 204.
        // Integer division may leave a few pixels unused on the right.
        int mSegementWidth = (getWidth() - (totalCount - 1) * mSegmentGap) / totalCount;
        for (int i = 0; i < totalCount; i++) {
            int left = i * (mSegementWidth + mSegmentGap);
            mSegmentRect.set(left, 0, left + mSegementWidth, getHeight());
            if (i < this.mIndex) {
                mPaint.setColor(mProgressColor);
            } else {
                mPaint.setColor(mUnfilledColor);
            }
            canvas.drawRoundRect(mSegmentRect, mCornerRadius, mCornerRadius, mPaint);
            // The partial fill is drawn over the unfilled segment. Example: index 1 at 50% fills
            // from 102 to 102 + 96 * 0.5 = 150.
            if (i == this.mIndex) {
                // partially fill the current segment
                mPaint.setColor(mProgressColor);
                float progressRight = left + mSegementWidth * mProgressFraction;
                mProgressRect.set(left, 0, progressRight, getHeight());
                canvas.drawRoundRect(mProgressRect, mCornerRadius, mCornerRadius, mPaint);
            }
        }
    }

    /**
     * Values below 1 become 1 and values above 20 become 20.
     */
    public void setTotalCount(int totalCount) {
        if (totalCount < 1) {
            this.totalCount = 1;
        } else {
            this.totalCount = totalCount;
        }
        if (this.totalCount > 20) {
            this.totalCount = 20;
        }
        invalidate();
    }

    /**
     * progress is a percentage clamped to 0 to 100, and index is clamped to the segment range; 150
     * becomes 100, so 1.0.
     */
    public void setProgress(int index, int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        if (index < 0) {
            index = 0;
        } else if (index > totalCount - 1) {
            index = totalCount - 1;
        }
        this.mProgressFraction = progress * 0.01f;
        this.mIndex = index;
        invalidate();
    }
}
