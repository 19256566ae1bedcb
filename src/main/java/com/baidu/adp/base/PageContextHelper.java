package com.baidu.adp.base;

import android.content.Context;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbPageContext;

public class PageContextHelper {
    /** The page context of the screen the context is, or null when it is no such screen. */
    public static TbPageContext<?> getPageContext(Context context) {
        // Any other Context, such as an application context or an Activity that is not a
        // BaseActivity, yields null, so callers must check.
        return context instanceof BaseActivity ? ((BaseActivity<?>) context).getPageContext() : null;
    }
}
