package com.baidu.tbadk.core.util;

import android.app.Activity;

import com.baidu.tbadk.core.TbadkCoreApplication;

/** Whether the user may act on a page, e.g. reply: only once signed in. */
public class AccessHelper {
    public static boolean isAllowed(Activity activity) {
        // The activity counts only for being non-null.
        return activity != null && TbadkCoreApplication.isLogin();
    }
}
