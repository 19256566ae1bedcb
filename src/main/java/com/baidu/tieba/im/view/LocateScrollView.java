/*
 * A ScrollView that passes every size change to one optional listener after the base class has
 * handled it. It can also scroll down so that a descendant's bottom edge, plus a gap, sits at the
 * bottom of the visible area.
 */
package com.baidu.tieba.im.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that tells when its size changes and can keep one of its views in sight: o(view,
 * gap) scrolls so that the view's bottom, and the gap under it, are shown.
 */
public class LocateScrollView extends ScrollView {
    private OnScrollViewSizeChangeListener sizeChangeListener;

    public LocateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangeListener(OnScrollViewSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class runs first, so the listener sees the view with its new size already
        // recorded.
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.sizeChangeListener != null) {
            this.sizeChangeListener.onScrollViewSizeChange(w, h, oldw, oldh);
        }
    }

    /** Keeps the view (a descendant) in sight with the gap under it; a null view leaves the scroll as it is. */
    public void keepInSight(final View view, final int gap) {
        if (view == null) {
            return;
        }
        // Posting puts the measurement after the pending layout pass, so sizes that just changed
        // are the ones used.
        post(() -> {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(view, rect);
            // The target scroll puts the view's bottom plus the gap at the viewport's bottom: a
            // view bottom of 900, a gap of 20 and a height of 600 give 320.
            int bottom = rect.bottom + gap - getHeight();
            // It only ever scrolls down; if the view is already in sight at the current offset,
            // nothing moves.
            if (bottom > getScrollY()) {
                smoothScrollTo(0, bottom);
            }
        });
    }
}
