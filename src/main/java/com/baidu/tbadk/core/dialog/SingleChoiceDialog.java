/*
 * Builds a single-choice list dialog from SingleChoiceItems. setTitle, setTitleText and setItems
 * only store the setup. create() turns the items into a ListView in single-choice mode inside an
 * AlertDialog, and show and dismiss act on that dialog. The item listener goes straight to the
 * ListView, so it receives the row position. Before create() there is no dialog or list, so
 * show(), dismiss() and setSelectedPosition() do nothing.
 */
package com.baidu.tbadk.core.dialog;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.tbadk.TbPageContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of choices with the current one checked; a tap on a choice goes to the item
 * listener, which marks it with setSelectedPosition and dismisses the dialog when done.
 */
public class SingleChoiceDialog {
    private final TbPageContext<?> pageContext;
    private String title;
    private List<? extends SingleChoiceItem> items = new ArrayList<>();
    private AdapterView.OnItemClickListener listener;
    private ListView listView;
    private AlertDialog dialog;

    public SingleChoiceDialog(TbPageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public SingleChoiceDialog setTitle(int titleId) {
        return setTitleText(this.pageContext.getString(titleId));
    }

    public SingleChoiceDialog setTitleText(String title) {
        this.title = title;
        // Once the dialog exists, the new title also reaches it; before that the title is only
        // stored for create().
        if (this.dialog != null) {
            this.dialog.setTitle(title);
        }
        return this;
    }

    public SingleChoiceDialog setItems(List<? extends SingleChoiceItem> items, AdapterView.OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        return this;
    }

    public SingleChoiceDialog create() {
        List<String> texts = new ArrayList<>();
        for (SingleChoiceItem item : this.items) {
            // An item with a description shows it on a second line; text "Hot" with description
            // "newest" becomes "Hot\nnewest".
            texts.add(TextUtils.isEmpty(item.description) ? item.text : item.text + "\n" + item.description);
        }
        this.listView = new ListView(this.pageContext.getPageActivity());
        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.listView.setAdapter(new ArrayAdapter<>(this.pageContext.getPageActivity(),
                android.R.layout.simple_list_item_single_choice, texts));
        // Checks each item marked checked. In single-choice mode a later check clears an earlier
        // one, so the last checked item wins.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).checked) {
                this.listView.setItemChecked(i, true);
            }
        }
        this.listView.setOnItemClickListener(this.listener);
        this.dialog = new AlertDialog.Builder(this.pageContext.getPageActivity()).setTitle(this.title).setView(this.listView).create();
        return this;
    }

    public void setSelectedPosition(int position) {
        if (this.listView != null) {
            this.listView.setItemChecked(position, true);
        }
    }

    public void show() {
        // Shows nothing while the page's activity is finishing.
        if (this.dialog != null && !this.pageContext.getPageActivity().isFinishing()) {
            this.dialog.show();
        }
    }

    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
