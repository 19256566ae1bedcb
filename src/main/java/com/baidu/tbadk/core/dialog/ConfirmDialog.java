package com.baidu.tbadk.core.dialog;

import android.app.Activity;

/** The name some callers use for TbAlertDialog, with button listeners that get a ConfirmDialog. */
public class ConfirmDialog extends TbAlertDialog {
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
}
