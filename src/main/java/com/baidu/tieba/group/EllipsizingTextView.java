/*
 * Text view that clips its text to the max line count and ends it with "..." at a word boundary.
 * It measures with a StaticLayout built at the content width and the stored line spacing. A text
 * change or a new max line count marks the view dirty. The next onDraw then recomputes the clipped
 * text, writes it back with the text-change hook suppressed, and tells listeners when the
 * ellipsized state flips. The unclipped text is kept apart so each recompute starts from the whole
 * string.
 */
package com.baidu.tieba.group;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {

    /**
     * Last text set from outside the class; ellipsize clips from this, not from the clipped text
     * on screen.
     */
    private String fullText;
    private boolean needsEllipsize;
    private boolean isEllipsized;
    private boolean isSettingText;
    private final List<OnEllipsizeListener> ellipsizeListeners = new ArrayList<>();
    /**
     * The value -1 means no limit, and ellipsize then leaves the text whole.
     */
    private int maxLines = -1;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    public interface OnEllipsizeListener {
        void onEllipsize(boolean ellipsized);
    }

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addEllipsizeListener(OnEllipsizeListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        this.ellipsizeListeners.add(listener);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
        this.needsEllipsize = true;
    }

    @Override
    public int getMaxLines() {
        return this.maxLines;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Skipped while ellipsize writes its clipped result, so fullText is not replaced by its
        // own clipped form.
        if (!this.isSettingText) {
            this.fullText = text.toString();
            this.needsEllipsize = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.needsEllipsize) {
            // Platform ellipsizing is cleared through super, because this class's own setEllipsize
            // ignores every call.
            super.setEllipsize(null);
            ellipsize();
        }
        super.onDraw(canvas);
    }

    private void ellipsize() {
        String clippedText;
        boolean ellipsized = false;
        int maxLines = getMaxLines();
        String newFullText = this.fullText;
        if (maxLines != -1) {
            Layout layout = makeLayout(newFullText);
            if (layout.getLineCount() > maxLines) {
                // Keeps the text up to the end of the last allowed line; with maxLines 2, that is
                // the end offset of line index 1.
                clippedText = this.fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                // Cut back word by word until the text plus the ellipsis fits
                while (makeLayout(clippedText + "...").getLineCount() > maxLines) {
                    // Each pass drops three characters and then cuts back to the last space. When
                    // no space is left, the loop stops even if the text plus "..." still
                    // overflows.
                    if (clippedText.length() > "...".length()) {
                        clippedText = clippedText.substring(0, clippedText.length() - "...".length());
                    }
                    int lastSpace = clippedText.lastIndexOf(' ');
                    if (lastSpace == -1) {
                        break;
                    }
                    clippedText = clippedText.substring(0, lastSpace);
                }
                newFullText = clippedText + "...";
                ellipsized = true;
            }
        }
        // setText runs only when the result differs from what is shown, so an unchanged result
        // causes no text update.
        if (!newFullText.equals(getText())) {
            this.isSettingText = true;
            try {
                setText(newFullText);
            } finally {
                this.isSettingText = false;
            }
        }
        this.needsEllipsize = false;
        // Listeners hear only changes of state, not every recompute.
        if (ellipsized != this.isEllipsized) {
            this.isEllipsized = ellipsized;
            for (OnEllipsizeListener listener : this.ellipsizeListeners) {
                listener.onEllipsize(ellipsized);
            }
        }
    }

    private Layout makeLayout(String text) {
        // Measures at the width inside the horizontal padding, using the spacing values stored by
        // setLineSpacing, so line counts follow the view's own settings.
        return new StaticLayout(text, getPaint(), (getWidth() - getPaddingLeft()) - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
    }

    /**
     * Does nothing, so callers cannot turn on platform ellipsizing on top of the custom clipping.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }
}
