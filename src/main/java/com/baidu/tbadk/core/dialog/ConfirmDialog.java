package com.baidu.tbadk.core.dialog;

import android.app.Activity;

/** The name some callers use for TbAlertDialog, with button listeners that get a ConfirmDialog. */
public class ConfirmDialog extends TbAlertDialog {
    public interface OnButtonClickListener {
        void onClick(ConfirmDialog dialog);
    }

    public ConfirmDialog(Activity activity) {
        super(activity);
    }

    public ConfirmDialog setPositiveButton(int textId, OnButtonClickListener listener) {
        super.setPositiveButton(textId, d -> listener.onClick(this));
        return this;
    }

    public ConfirmDialog setNegativeButton(int textId, OnButtonClickListener listener) {
        super.setNegativeButton(textId, d -> listener.onClick(this));
        return this;
    }
}
