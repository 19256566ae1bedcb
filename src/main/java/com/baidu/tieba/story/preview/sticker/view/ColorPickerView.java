/*
 * Draws a horizontal strip of equal-width color cells, one for each entry in colors. On touch, the
 * x position is turned into a cell index, that color goes to the listener and it becomes
 * currentColor. Cells are computed from the measured size on every draw and touch, so the view
 * must be measured first.
 */
package com.baidu.tieba.story.preview.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * Packed ARGB ints as Paint.setColor takes them; the length of this array sets the number of
     * cells.
     */
    private int[] colors = new int[]{-1, -16777216, -1489580, -17592, -5376, -3997905, -16535286, -14298369, -15172610, -16762936, -7054596, -26113, -169583};
    /**
     * The starting value equals the first entry of colors.
     */
    private int currentColor = -1;
    private OnColorPickListener listener;
    private Paint mPaint;

    public interface OnColorPickListener {
        void onColorPick(Integer num);
    }

    public int getCurrentColor() {
        return this.currentColor;
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }

    public ColorPickerView(Context context) {
        super(context);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.mPaint = new Paint();
        this.mPaint.setColor(-1);
        this.mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < this.colors.length; i++) {
            this.mPaint.setColor(this.colors[i]);
            canvas.drawRect(getCellRect(i), this.mPaint);
        }
    }

    private Rect getCellRect(int i) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Integer division leaves the rightmost pixels undrawn. For example, width 400 with 13
        // colors gives cells 30 wide covering 0 to 390, leaving 10 pixels.
        int cellWidth = measuredWidth / this.colors.length;
        int inverseBucketIndex = i * cellWidth;
        Rect cellRect = new Rect(inverseBucketIndex, 0, inverseBucketIndex + cellWidth, measuredHeight);
        return cellRect;
    }

    /**
     * Returns -1 for a null event, a touch outside the view, or a view too narrow to give a cell
     * width above zero.
     */
    private int getColorIndex(MotionEvent event) {
        int width = -1;
        if (event != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int cellWidth = getMeasuredWidth() / this.colors.length;
            Rect rect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
            if (rect.contains(x, y) && cellWidth > 0) {
                // A touch in the undrawn right strip, such as x=395 with width 400, gives index
                // 13. onTouchEvent rejects this with its upper-bound check.
                width = x / cellWidth;
            }
        }
        return width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int colorIndex = getColorIndex(event);
        // currentColor only changes when a listener is set.
        if (colorIndex >= 0 && colorIndex < this.colors.length && this.listener != null) {
            this.listener.onColorPick(Integer.valueOf(this.colors[colorIndex]));
            this.currentColor = this.colors[colorIndex];
        }
        // Returning true for every action keeps the whole gesture here, so dragging across the
        // strip reports a color on each move.
        return true;
    }

    public void setColorPickerListener(OnColorPickListener listener) {
        this.listener = listener;
    }
}
