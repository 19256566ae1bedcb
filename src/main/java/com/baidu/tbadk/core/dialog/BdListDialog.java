package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.view.View;

/** The name some callers use for ListMenuDialog, with an item listener that gets a BdListDialog. */
public class BdListDialog extends ListMenuDialog {
    public interface OnItemClickListener {
        void itemClick(BdListDialog dialog, int position, View view);
    }

    public BdListDialog(Activity activity) {
        super(activity);
    }

    public BdListDialog setItems(CharSequence[] items, OnItemClickListener listener) {
        // The wrapper passes this BdListDialog, not the ListMenuDialog, to the listener.
        setItems(items, (position, view) -> listener.itemClick(this, position, view));
        return this;
    }
}
