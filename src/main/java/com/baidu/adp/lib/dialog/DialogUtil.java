/*
 * Guards Dialog.show and dismiss by checking the owning activity first. The page-context overloads
 * take the page's activity and pass it to the Activity forms.
 */
package com.baidu.adp.lib.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.tbadk.TbPageContext;

/**
 * Shows and dismisses dialogs only while their activity is alive, so a dialog never outlives or
 * precedes its window.
 */
public class DialogUtil {
    public static boolean showDialog(Dialog dialog, Activity activity) {
        // A finishing activity is skipped so show is never called on a window being torn down.
        // false tells the caller nothing was shown.
        if (dialog == null || activity == null || activity.isFinishing()) {
            return false;
        }
        dialog.show();
        return true;
    }

    public static boolean showDialogOnPage(Dialog dialog, TbPageContext<?> pageContext) {
        return pageContext != null && showDialog(dialog, pageContext.getPageActivity());
    }

    public static void dismissDialog(Dialog dialog, TbPageContext<?> pageContext) {
        if (pageContext != null) {
            dismissDialog(dialog, pageContext.getPageActivity());
        }
    }

    public static void dismissDialog(Dialog dialog, Activity activity) {
        // isShowing is checked so a dialog that was never shown, or is already gone, is left
        // alone.
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
