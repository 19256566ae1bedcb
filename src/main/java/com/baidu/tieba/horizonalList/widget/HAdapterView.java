/*
 * Shows an adapter's item views side by side in one horizontal row that scrolls sideways, and
 * reports taps on them as item clicks with position and id. setAdapter moves the data observer to
 * the new adapter and rebuilds. Later changes or invalidations of the data rebuild through fill,
 * which hands each existing child to the adapter as the view to reuse at the same index.
 */
package com.baidu.tieba.horizonalList.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** A horizontal row of the views its adapter gives, scrolled sideways, with item clicks. */
public abstract class HAdapterView<T extends Adapter> extends HorizontalScrollView {
    private final LinearLayout row;
    private T adapter;
    private OnItemClickListener itemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(HAdapterView<?> parent, View view, int position, long id);
    }

    public HAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.row = new LinearLayout(context);
        this.row.setOrientation(LinearLayout.HORIZONTAL);
        addView(this.row);
    }

    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.observer);
        }
        fill();
    }

    public T getAdapter() {
        return this.adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Lays out a view for each item, reusing the views already in the row. */
    private void fill() {
        // A null adapter counts as zero items, so the trim below empties the row.
        int count = this.adapter == null ? 0 : this.adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < this.row.getChildCount() ? this.row.getChildAt(i) : null;
            View item = this.adapter.getView(i, old, this.row);
            // A view other than the reused one replaces it at index i, or is appended when i is
            // past the last child.
            if (item != old) {
                if (old != null) {
                    this.row.removeViewAt(i);
                }
                this.row.addView(item, i);
            }
            final int position = i;
            // Listeners are set again on every fill, so each captures its current index; the id is
            // asked of the adapter at tap time.
            item.setOnClickListener(v -> {
                if (this.itemClickListener != null) {
                    this.itemClickListener.onItemClick(this, v, position, this.adapter.getItemId(position));
                }
            });
        }
        // For example, 5 children and a count of 3 removes index 3 twice.
        while (this.row.getChildCount() > count) {
            this.row.removeViewAt(count);
        }
    }
}
