package com.baidu.tieba.channel.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws an icon in place of the text it covers: of the given width and height, after the given
 * spacing, centred on the line.
 */
public class ChannelEditIconSpan extends ReplacementSpan {
    private final Drawable drawable;
    private final int width;
    private final int height;
    private final int spacing;

    public ChannelEditIconSpan(Drawable drawable, int width, int height, int spacing) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
        this.spacing = spacing;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reserved width is spacing plus icon width. fm is left untouched, so the icon never
        // changes the line height.
        return this.spacing + this.width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Save and restore keep this translation from shifting the rest of the text.
        canvas.save();
        // Centres the icon in the line box. For example, top 0, bottom 40 and height 20 put the
        // icon at y 10.
        canvas.translate(x + this.spacing, top + (bottom - top - this.height) / 2f);
        this.drawable.setBounds(0, 0, this.width, this.height);
        this.drawable.draw(canvas);
        canvas.restore();
    }
}
