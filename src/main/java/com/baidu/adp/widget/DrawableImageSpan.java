package com.baidu.adp.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** A span that draws a drawable in place of its text, aligned as ImageSpan's verticalAlignment. */
public class DrawableImageSpan extends ImageSpan {
    public DrawableImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
