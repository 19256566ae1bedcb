package com.baidu.tbadk.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.adp.base.BasePageContext;

/**
 * The app's confirm dialog: a title, a message and up to two buttons, each with its own
 * listener. Set it up, then create(pageContext).show().
 */
public class TbAlertDialog {
    protected final Activity mActivity;
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public interface OnButtonClickListener {
        void onClick(TbAlertDialog dialog);
    }

    public TbAlertDialog(Activity activity) {
        this.mActivity = activity;
        this.builder = new AlertDialog.Builder(activity);
    }

    public TbAlertDialog setTitle(String title) {
        this.builder.setTitle(title);
        return this;
    }

    public TbAlertDialog setMessage(String message) {
        this.builder.setMessage(message);
        return this;
    }

    public TbAlertDialog setMessageId(int messageResId) {
        return setMessage(this.mActivity.getString(messageResId));
    }

    public TbAlertDialog setPositiveButton(int textResId, OnButtonClickListener listener) {
        this.builder.setPositiveButton(textResId, (d, which) -> onButton(listener));
        return this;
    }

    public TbAlertDialog setNegativeButton(String text, OnButtonClickListener listener) {
        this.builder.setNegativeButton(text, (d, which) -> onButton(listener));
        return this;
    }

    public TbAlertDialog setNegativeButton(int textResId, OnButtonClickListener listener) {
        return setNegativeButton(this.mActivity.getString(textResId), listener);
    }

    public TbAlertDialog setCancelable(boolean cancelable) {
        this.builder.setCancelable(cancelable);
        return this;
    }

    public TbAlertDialog setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.builder.setOnKeyListener(keyListener);
        return this;
    }

    private void onButton(OnButtonClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public TbAlertDialog create(BasePageContext pageContext) {
        this.dialog = this.builder.create();
        return this;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
