package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;

import java.util.List;

/**
 * Makes and binds the rows of one item type in a list of several types. The host hands it the
 * list's items (setList) and asks it for the row of each item of its type (getView); a row made by
 * this adapter keeps its holder and is rebound when the list reuses it.
 */
public abstract class TypeAdapter<T, V extends ListViewHolder.ViewHolder> {
    public Context mContext;
    private final BdUniqueId type;
    private List<? extends TypeData> list;

    /** The name most callers use for ListViewHolder.ViewHolder. */
    public static class ViewHolder extends ListViewHolder.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public TypeAdapter(Context context, BdUniqueId type) {
        this.mContext = context;
        this.type = type;
    }

    public BdUniqueId getType() {
        return this.type;
    }

    public void setList(List<? extends TypeData> list) {
        this.list = list;
    }

    /** The list's item at the position, or null past its end. */
    public TypeData getItem(int position) {
        // Also null when no list is set or the position is negative.
        return this.list != null && position >= 0 && position < this.list.size() ? this.list.get(position) : null;
    }

    protected abstract ListViewHolder.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract View onFillViewHolder(int position, View convertView, ViewGroup parent, T data, V holder);

    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent, T data) {
        Object tag = convertView == null ? null : convertView.getTag();
        ListViewHolder.ViewHolder holder = tag instanceof ListViewHolder.ViewHolder ? (ListViewHolder.ViewHolder) tag : null;
        // Reused only when the tag is a holder made for this same type object; types compare by
        // identity, not equals.
        if (holder == null || holder.type != this.type) {
            holder = onCreateViewHolder(parent);
            // Stamped and stored as the tag so the next getView for this row can reuse it.
            holder.type = this.type;
            holder.getView().setTag(holder);
        }
        // onCreateViewHolder must return a V, or the subclass's fill method fails with
        // ClassCastException.
        View view = onFillViewHolder(position, holder.getView(), parent, data, (V) holder);
        // A null from the fill falls back to the holder's view.
        return view != null ? view : holder.getView();
    }
}
