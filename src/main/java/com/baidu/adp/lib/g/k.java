package com.baidu.adp.lib.g;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.adp.lib.dialog.DialogUtil;
import com.baidu.tbadk.TbPageContext;

/** The names some callers use for DialogUtil: a shows a dialog, b dismisses it, while its page lives. */
public class k extends DialogUtil {
    /**
     * Returns false when nothing was shown; the page form also covers a null page.
     */
    public static boolean a(Dialog dialog, Activity activity) {
        return showDialog(dialog, activity);
    }

    public static boolean a(Dialog dialog, TbPageContext<?> pageContext) {
        return showDialogOnPage(dialog, pageContext);
    }

    public static void b(Dialog dialog, TbPageContext<?> pageContext) {
        dismissDialog(dialog, pageContext);
    }
}
