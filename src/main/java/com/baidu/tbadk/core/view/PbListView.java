/*
 * Footer text for a paged list. createView sets the gravity and padding once. The caller sets the
 * resource ids, then changeSkin (or applyDefaultStyle, which is skin 0) resolves them into the
 * background and the line paint, which onDraw uses. The loading flag is kept apart from the text:
 * startLoadData sets both, endLoadData clears only the flag, and the text stays until showHasMore
 * or showNoMore replaces it.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * The footer of a paged list: it says that a page is loading, that more can be loaded, or that
 * there is no more, under a line of the given color.
 */
public class PbListView extends TextView {
    private boolean loading;
    /**
     * Zero means unset, and changeSkin then leaves the background as it is.
     */
    private int containerBackgroundResId;
    /**
     * Zero means no line: changeSkin skips the paint and onDraw draws nothing.
     */
    private int lineColorResId;
    /**
     * Its colour is set only in changeSkin, so a line id set afterwards draws in the old or
     * default colour until changeSkin runs again.
     */
    private final Paint linePaint = new Paint();

    public PbListView(Context context) {
        super(context);
    }

    public View createView() {
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.navigation_bar_padding);
        setPadding(padding, padding, padding, padding);
        return this;
    }

    public void setContainerBackgroundColorResId(int colorResId) {
        this.containerBackgroundResId = colorResId;
    }

    public void setLineColorResId(int colorResId) {
        this.lineColorResId = colorResId;
    }

    public void applyDefaultStyle() {
        changeSkin(0);
    }

    public void changeSkin(int skinType) {
        if (this.containerBackgroundResId != 0) {
            setBackgroundColor(getResources().getColor(SkinManager.getSkinResId(this.containerBackgroundResId, skinType), null));
        }
        if (this.lineColorResId != 0) {
            this.linePaint.setColor(getResources().getColor(SkinManager.getSkinResId(this.lineColorResId, skinType), null));
        }
        SkinManager.setViewTextColor(this, R.color.cp_cont_d, 1, skinType);
        // Redraws the view so the top line picks up the paint colour just set.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.lineColorResId != 0) {
            // Runs from x 0 to the full width at y 0; Paint's default stroke width of 0 draws a
            // one-pixel hairline.
            canvas.drawLine(0, 0, getWidth(), 0, this.linePaint);
        }
    }

    /**
     * Lets a caller check the flag before starting another page load while one is still running.
     */
    public boolean isLoading() {
        return this.loading;
    }

    public void startLoadData() {
        this.loading = true;
        setText(R.string.list_loading);
    }

    public void endLoadData() {
        this.loading = false;
    }

    public void showHasMore() {
        setText(R.string.list_has_more);
    }

    public void showNoMore() {
        setText(R.string.list_no_more);
    }
}
