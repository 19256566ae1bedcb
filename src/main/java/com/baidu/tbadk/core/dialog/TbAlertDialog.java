/*
 * Narrows BdAlertDialog's button listener and setters so callers deal with TbAlertDialog. Each
 * setter returns this for chaining.
 */
package com.baidu.tbadk.core.dialog;

import android.app.Activity;

/**
 * The name some callers use for BdAlertDialog, with button listeners that get a TbAlertDialog.
 * Set it up, then create(pageContext).show().
 */
public class TbAlertDialog extends BdAlertDialog {
    public interface OnButtonClickListener extends OnClickListener {
        void onClick(TbAlertDialog dialog);

        /**
         * Implements the inherited callback by casting to TbAlertDialog and calling the narrower
         * onClick, so a lambda need only supply onClick(TbAlertDialog). Any other dialog type
         * reaching this method throws ClassCastException.
         */
        @Override
        default void onClick(BdAlertDialog dialog) {
            onClick((TbAlertDialog) dialog);
        }
    }

    public TbAlertDialog(Activity activity) {
        super(activity);
    }

    /**
     * Sets the message from a string resource and returns this for chaining.
     */
    public TbAlertDialog setMessageId(int messageResId) {
        setMessage(messageResId);
        return this;
    }

    public TbAlertDialog setPositiveButton(int textResId, OnButtonClickListener listener) {
        super.setPositiveButton(textResId, listener);
        return this;
    }

    public TbAlertDialog setPositiveButton(String text, OnButtonClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    public TbAlertDialog setNegativeButton(String text, OnButtonClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    public TbAlertDialog setNegativeButton(int textResId, OnButtonClickListener listener) {
        super.setNegativeButton(textResId, listener);
        return this;
    }
}
