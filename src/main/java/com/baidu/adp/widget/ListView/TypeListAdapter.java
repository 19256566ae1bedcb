/*
 * Feeds a list view from a flat list of typed items, sending each row to the registered
 * TypeAdapter whose type is the same object as the item's type. Adapters are added with
 * addAdapters and items replaced with setData. An adapter's index in the registration list is also
 * the row's view type, so the list recycles a row only into rows of the same kind. Items with no
 * matching adapter get a blank view.
 */
package com.baidu.adp.widget.ListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter of a BdTypeListView: each item is drawn by the type adapter of its type.
 */
public class TypeListAdapter extends BaseAdapter {
    private final List<TypeAdapter> adapters = new ArrayList<>();
    private final List<TypeListItem> items = new ArrayList<>();

    public void addAdapters(List<? extends TypeAdapter> typeAdapters) {
        this.adapters.addAll(typeAdapters);
    }

    public void setData(List<? extends TypeListItem> data) {
        this.items.clear();
        if (data != null) {
            this.items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Linear search that compares types by identity (==), not equals, and stops at the first
     * match, so with two adapters of one type the later one is never used; a null item or no match
     * gives -1.
     */
    private int adapterIndex(TypeListItem item) {
        for (int i = 0; i < this.adapters.size(); i++) {
            if (item != null && this.adapters.get(i).getType() == item.getType()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public TypeListItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // At least 1 even with no adapters, since a list view needs one or more view types.
        return Math.max(1, this.adapters.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Unmatched items share type 0 with the first adapter; the blank view they get has no
        // holder tag, so TypeAdapter.getView builds a fresh holder if that view is reused.
        return Math.max(0, adapterIndex(getItem(position)));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int index = adapterIndex(getItem(position));
        View view = index < 0 ? null : this.adapters.get(index).getView(position, convertView, parent, getItem(position));
        // A blank view stands in when no adapter matches or the adapter returns null, so the list
        // never gets null.
        return view != null ? view : new View(parent.getContext());
    }
}
