package com.baidu.tbadk.core.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.baidu.tbadk.TbPageContext;

/**
 * A spinner over the page while its data loads. Backing out of it cancels it, which its listener
 * hears.
 */
public class LoadingView {
    private final ProgressDialog dialog;

    public LoadingView(TbPageContext<?> pageContext) {
        this.dialog = new ProgressDialog(pageContext.getPageActivity());
        // Back cancels and touching outside does not. Only a cancel reaches the listener;
        // setShowing(false) dismisses without telling it.
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(false);
    }

    public void setListener(DialogInterface.OnCancelListener listener) {
        this.dialog.setOnCancelListener(listener);
    }

    /**
     * Showing when already shown, or hiding when hidden, does nothing.
     */
    public void setShowing(boolean showing) {
        if (showing && !this.dialog.isShowing()) {
            this.dialog.show();
        } else if (!showing && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
