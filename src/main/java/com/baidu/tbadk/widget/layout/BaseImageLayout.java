package com.baidu.tbadk.widget.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.widget.TbImageView;

import java.util.List;

/**
 * Lays its pictures out in a grid: one picture takes the whole width (when the single picture
 * goes first), more take up to three square cells a row. Subclasses add the picture views,
 * taken from imageViewPool.
 */
public class BaseImageLayout extends ViewGroup {
    protected ImageViewPool imageViewPool;
    protected BdUniqueId pageId;
    private boolean singleImagePrior;

    public BaseImageLayout(Context context) {
        super(context);
        // Each layout has its own pool.
        this.imageViewPool = new ImageViewPool(context);
    }

    public void setImageData(List<MediaData> dataList, int maxImageSize, boolean isSingleImagePrior) {
        // Takes effect at the next measure and layout.
        this.singleImagePrior = isSingleImagePrior;
    }

    private int columns() {
        int count = getChildCount();
        // At least one column, so the divisions below never divide by zero. For example, 0
        // children give 1, 2 give 2, and 5 give 3.
        return count == 1 && this.singleImagePrior ? 1 : Math.min(Math.max(count, 1), 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is read; the height comes from the rows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columns = columns();
        // Integer division: a width of 1000 with 3 columns gives cells of 333, and 1 px on the
        // right stays empty.
        int cell = width / columns;
        // EXACTLY the cell size on both sides, so every child is a square cell whatever it asks
        // for.
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rounds up: 5 children in 3 columns make 2 rows, and no children make a height of 0.
        int rows = (getChildCount() + columns - 1) / columns;
        // The height spec is not read, so a bounded parent can get a taller layout than it
        // allowed.
        setMeasuredDimension(width, rows * cell);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        // Recomputed from the laid-out width, so it matches onMeasure when the parent keeps the
        // measured width.
        int cell = (r - l) / columns;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Fills row by row, left to right: with 3 columns, child 4 goes to the second row,
            // second cell.
            int left = (i % columns) * cell;
            int top = (i / columns) * cell;
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /** Hands out the picture views of the grid. */
    public static class ImageViewPool {
        private final Context context;

        ImageViewPool(Context context) {
            this.context = context;
        }

        public Object borrowObject() {
            // Each call makes a new view; nothing is handed back to the pool.
            return new TbImageView(this.context);
        }
    }
}
