package cn.peldarel.baobao.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text drawn with an outline of another colour, so that it reads on any picture.
 */
public class StrokeTextView extends TextView {
    private int contentColor = Color.WHITE;
    private int strokeColor = Color.BLACK;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour of the letters' outline and of the letters. */
    public void setContentColor(int strokeColor, int contentColor) {
        this.contentColor = contentColor;
        this.strokeColor = strokeColor;
        setTextColor(contentColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // Two passes: first the outline with a 4 px stroke, then the fill on top, so the outline
        // shows only around the letters.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // The TextView draws in its text colour, so that colour is switched before each pass.
        setTextColor(this.strokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        setTextColor(this.contentColor);
        super.onDraw(canvas);
    }
}
