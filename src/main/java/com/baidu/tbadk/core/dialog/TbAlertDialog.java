package com.baidu.tbadk.core.dialog;

import android.app.Activity;

/**
 * The name some callers use for BdAlertDialog, with button listeners that get a TbAlertDialog.
 * Set it up, then create(pageContext).show().
 */
public class TbAlertDialog extends BdAlertDialog {
    public interface OnButtonClickListener {
        void onClick(TbAlertDialog dialog);
    }

    public TbAlertDialog(Activity activity) {
        super(activity);
    }

    public TbAlertDialog setMessageId(int messageResId) {
        setMessage(messageResId);
        return this;
    }

    public TbAlertDialog setPositiveButton(int textResId, OnButtonClickListener listener) {
        super.setPositiveButton(textResId, d -> onButton(listener));
        return this;
    }

    public TbAlertDialog setNegativeButton(String text, OnButtonClickListener listener) {
        super.setNegativeButton(text, d -> onButton(listener));
        return this;
    }

    public TbAlertDialog setNegativeButton(int textResId, OnButtonClickListener listener) {
        return setNegativeButton(this.mActivity.getString(textResId), listener);
    }

    private void onButton(OnButtonClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        }
    }
}
