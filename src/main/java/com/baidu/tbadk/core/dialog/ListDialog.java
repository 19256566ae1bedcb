package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.view.View;

/** The name some callers use for ListMenuDialog, with an item listener that gets a ListDialog. */
public class ListDialog extends ListMenuDialog {
    public interface OnItemClickListener {
        void itemClick(ListDialog dialog, int position, View view);
    }

    public ListDialog(Activity activity) {
        super(activity);
    }

    public ListDialog setItems(CharSequence[] items, OnItemClickListener listener) {
        // The wrapper passes this ListDialog, not the ListMenuDialog, to the listener.
        setItems(items, (position, view) -> listener.itemClick(this, position, view));
        return this;
    }
}
