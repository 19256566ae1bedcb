/*
 * Adapts TbAlertDialog's button setters so callers get this CustomAlertDialog back, both in the
 * listener and for chaining.
 */
package com.baidu.tbadk.core.dialog;

import android.app.Activity;

/** The name some callers use for TbAlertDialog, with button listeners that get a CustomAlertDialog. */
public class CustomAlertDialog extends TbAlertDialog {
    public interface OnButtonClickListener {
        void onClick(CustomAlertDialog dialog);
    }

    public CustomAlertDialog(Activity activity) {
        super(activity);
    }

    public CustomAlertDialog setPositiveButton(int textId, OnButtonClickListener listener) {
        // The lambda ignores the dialog it is handed and passes this instead, so the listener gets
        // the CustomAlertDialog type without a cast.
        super.setPositiveButton(textId, d -> listener.onClick(this));
        return this;
    }

    public CustomAlertDialog setNegativeButton(int textId, OnButtonClickListener listener) {
        super.setNegativeButton(textId, d -> listener.onClick(this));
        return this;
    }
}
