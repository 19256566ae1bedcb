package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import java.util.List;

/**
 * A list of items of several types, each type drawn by its own TypeAdapter.
 */
public class BdTypeListView extends BdListView {
    /**
     * One adapter for the list's life; addAdapters and setData both go to it.
     */
    private final TypeListAdapter typeListAdapter = new TypeListAdapter();

    public BdTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so headers and footers added later wrap this adapter.
        setAdapter(this.typeListAdapter);
    }

    public void addAdapters(List<? extends TypeAdapter> adapters) {
        this.typeListAdapter.addAdapters(adapters);
    }

    public void setData(List<? extends TypeListItem> data) {
        this.typeListAdapter.setData(data);
    }

    /** The list's own adapter, not the wrapper that a footer puts around it. */
    @Override
    public ListAdapter getAdapter() {
        return this.typeListAdapter;
    }
}
