package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.SparseArray;

import com.baidu.adp.base.BasePageContext;

/** The name some callers use for TbAlertDialog, with button listeners that get a ConfirmDialog. */
public class ConfirmDialog extends TbAlertDialog {
    /**
     * Null until setData; getData returns exactly what was set.
     */
    private SparseArray<Object> data;

    public interface OnButtonClickListener {
        void onClick(ConfirmDialog dialog);
    }

    /** The name some callers use for OnButtonClickListener. */
    public interface ButtonClickListener extends OnButtonClickListener {
    }

    public ConfirmDialog(Activity activity) {
        super(activity);
    }

    public ConfirmDialog setPositiveButton(int textId, OnButtonClickListener listener) {
        // Each setter wraps the listener so it gets this ConfirmDialog, and returns it so calls
        // chain.
        super.setPositiveButton(textId, d -> listener.onClick(this));
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, OnButtonClickListener listener) {
        super.setPositiveButton(text, d -> listener.onClick(this));
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, OnButtonClickListener listener) {
        super.setNegativeButton(text, d -> listener.onClick(this));
        return this;
    }

    public ConfirmDialog setNegativeButton(int textId, OnButtonClickListener listener) {
        super.setNegativeButton(textId, d -> listener.onClick(this));
        return this;
    }

    /** What the caller keeps with the dialog, e.g. the post its buttons act on. */
    public void setData(SparseArray<Object> data) {
        this.data = data;
    }

    public SparseArray<Object> getData() {
        return this.data;
    }

    /** Whether the dialog follows the night skin; it follows the page's skin when created. */
    public ConfirmDialog setAutoNight(boolean autoNight) {
        // Changes nothing; it only returns the dialog so calls chain.
        return this;
    }

    @Override
    public ConfirmDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Overridden only to return ConfirmDialog for chaining.
        super.setOnCancelListener(listener);
        return this;
    }

    /** Creates the dialog for the page, ready to show. */
    public ConfirmDialog setPageContext(BasePageContext pageContext) {
        // Another name for create; it builds the dialog but does not show it.
        return create(pageContext);
    }

    @Override
    public ConfirmDialog create(BasePageContext pageContext) {
        super.create(pageContext);
        return this;
    }

    /** Shows the dialog and returns it. */
    public ConfirmDialog showDialog() {
        show();
        return this;
    }
}
