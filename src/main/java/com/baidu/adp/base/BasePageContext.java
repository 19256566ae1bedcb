package com.baidu.adp.base;

import android.app.Activity;
import android.content.res.Resources;

/**
 * What any page context offers: the activity of the page and its resources.
 */
public interface BasePageContext {
    /**
     * The page's activity; layouts are inflated and system services reached through it.
     */
    Activity getPageActivity();

    Resources getResources();
}
