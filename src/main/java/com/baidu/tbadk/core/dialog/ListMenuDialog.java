package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.baidu.adp.base.BasePageContext;

/**
 * The app's list menu: a title and a list of items; a tap on an item goes to the item listener,
 * which dismisses the menu when done. Set it up, then create(pageContext).show().
 */
public class ListMenuDialog {
    protected final Activity mActivity;
    private String title;
    private CharSequence[] items = new CharSequence[0];
    private ItemTap tap;
    /**
     * Of android.app, by the import, which wins over this package's own AlertDialog. Null until
     * create.
     */
    private AlertDialog dialog;

    public interface OnItemClickListener {
        void itemClick(ListMenuDialog dialog, int position, View view);
    }

    /** What a tap on an item runs, with the tapped row. */
    protected interface ItemTap {
        void onTap(int position, View view);
    }

    public ListMenuDialog(Activity activity) {
        this.mActivity = activity;
    }

    public ListMenuDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ListMenuDialog setItems(CharSequence[] items, OnItemClickListener listener) {
        return setItems(items, (position, view) -> listener.itemClick(this, position, view));
    }

    protected ListMenuDialog setItems(CharSequence[] items, ItemTap tap) {
        this.items = items;
        this.tap = tap;
        return this;
    }

    /**
     * Items and title must be set before this; later changes don't reach the built dialog.
     */
    public ListMenuDialog create(BasePageContext pageContext) {
        // With no listener given to the builder, a tap runs only the ListView listener below, so
        // the menu stays open until the item listener dismisses it.
        this.dialog = new AlertDialog.Builder(this.mActivity).setTitle(this.title).setItems(this.items, null).create();
        ListView list = this.dialog.getListView();
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Taps before setItems, or with a null listener, do nothing.
            if (this.tap != null) {
                this.tap.onTap(position, view);
            }
        });
        return this;
    }

    public void show() {
        // Before create nothing shows; a finishing activity can take no new window, so the call is
        // skipped.
        if (this.dialog != null && !this.mActivity.isFinishing()) {
            this.dialog.show();
        }
    }

    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            this.dialog.dismiss();
        }
    }
}
