package com.baidu.tbadk.core.dialog;

import android.app.Activity;

/** The name some callers use for TbAlertDialog, with button listeners that get an AlertDialog. */
public class AlertDialog extends TbAlertDialog {
    public interface OnClickListener {
        void onClick(AlertDialog dialog);
    }

    public AlertDialog(Activity activity) {
        super(activity);
    }

    public AlertDialog setPositiveButton(int textId, OnClickListener listener) {
        // The wrapper passes this AlertDialog to the listener instead of the base dialog it is
        // given.
        super.setPositiveButton(textId, d -> listener.onClick(this));
        return this;
    }

    public AlertDialog setNegativeButton(int textId, OnClickListener listener) {
        super.setNegativeButton(textId, d -> listener.onClick(this));
        return this;
    }
}
