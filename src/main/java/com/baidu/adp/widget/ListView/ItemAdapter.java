package com.baidu.adp.widget.ListView;

import android.content.Context;

import com.baidu.adp.BdUniqueId;

/** The name some callers use for TypeAdapter. */
public abstract class ItemAdapter<T, V extends TypeAdapter.ViewHolder> extends TypeAdapter<T, V> {
    /**
     * Adds nothing to TypeAdapter; type is what lets reused rows be matched.
     */
    protected ItemAdapter(Context context, BdUniqueId type) {
        super(context, type);
    }
}
