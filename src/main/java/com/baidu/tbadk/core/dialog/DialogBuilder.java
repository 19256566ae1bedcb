/*
 * Lets a TbAlertDialog be set up in one chain, since each setter returns this DialogBuilder.
 * attachTo ends the chain by creating the dialog for the page.
 */
package com.baidu.tbadk.core.dialog;

import android.app.Activity;

import com.baidu.tbadk.TbPageContext;

/** The name some callers use for TbAlertDialog, built in one chain: message, buttons, attachTo(page). */
public class DialogBuilder extends TbAlertDialog {
    public DialogBuilder(Activity activity) {
        super(activity);
    }

    public DialogBuilder setMessage(int messageResId) {
        setMessageId(messageResId);
        return this;
    }

    /**
     * Only narrows the return type, so the chain keeps DialogBuilder's methods.
     */
    @Override
    public DialogBuilder setPositiveButton(int textResId, OnButtonClickListener listener) {
        super.setPositiveButton(textResId, listener);
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(int textResId, OnButtonClickListener listener) {
        super.setNegativeButton(textResId, listener);
        return this;
    }

    /**
     * Calls create for the page and returns this, so show() can follow in the same chain.
     */
    public DialogBuilder attachTo(TbPageContext<?> pageContext) {
        create(pageContext);
        return this;
    }
}
