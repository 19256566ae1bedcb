/*
 * A GridView that turns a downward drag into shrinking its own height, but only when scrolled to
 * the top. On release it passes the height it started with to its StickerPopupView parent and
 * dismisses the popup. Other touches fall through to normal grid scrolling.
 */
package com.baidu.tieba.story.preview.sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.GridView;

public class StickerGridView extends GridView {
    private int initialHeight;
    private float touchStartY;
    private float touchY;

    public StickerGridView(Context context) {
        super(context);
    }

    public StickerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Screen Y is used so that dy is not skewed while the view's own bounds change during the
        // resize.
        this.touchY = event.getRawY();
        ViewParent parent;
        switch (action) {
            // Action 0 is down. initialHeight of 0 means no drag is in progress; a start height is
            // recorded only when the grid is already at its top.
            case 0:
                this.initialHeight = 0;
                if (isAtTop()) {
                    this.initialHeight = getHeight();
                    this.touchStartY = this.touchY;
                    break;
                }
                break;
            case 1:
            case 3:
                // Any change in height, even one pixel, dismisses the popup. The parent receives
                // the start height so it can restore the grid when hidden.
                if (this.initialHeight > 0 && getHeight() != this.initialHeight) {
                    parent = getParent();
                    if (parent instanceof StickerPopupView) {
                        ((StickerPopupView) parent).setGridHeight(this.initialHeight);
                        ((StickerPopupView) parent).dismiss();
                        return true;
                    }
                }
                break;
            // Action 2 is move. If the drag began mid-scroll and has now reached the top, the
            // start height and position are captured here instead.
            case 2:
                if (isAtTop()) {
                    if (this.initialHeight <= 0) {
                        this.initialHeight = getHeight();
                        this.touchStartY = this.touchY;
                    }
                    float dy = this.touchY - this.touchStartY;
                    // This is true only when dy is at least 0, so upward drags scroll normally.
                    // Example: start height 600, start Y 1000, current Y 1150 gives dy 150 and
                    // height 450.
                    if (((float) this.initialHeight) - dy <= ((float) this.initialHeight)) {
                        getLayoutParams().height = (int) (((float) this.initialHeight) - dy);
                        setLayoutParams(getLayoutParams());
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * At top means the first item is visible and its top sits on the list's top padding; an empty
     * grid also counts as at top.
     */
    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        View firstChild = getChildAt(0);
        if (firstChild == null || firstChild.getTop() == getListPaddingTop()) {
            return true;
        }
        return false;
    }
}
