/*
 * Gives BaseView a keyboard-hiding helper and empty skin-change and destroy hooks for subclasses
 * to override; the constructor only hands the page context on to BaseView.
 */
package com.baidu.adp.base;

import android.view.View;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.TbPageContext;

/** The name some callers use for BaseView: the view half of a page, with the page's keyboard and skin hooks. */
public class BdBaseView<T> extends BaseView<T> {
    public BdBaseView(TbPageContext<T> pageContext) {
        super(pageContext);
    }

    /** Hides the keyboard that the view is typing into. */
    public void HidenSoftKeyPad(View view) {
        // hideSoftKeyPad does nothing when the activity or the view is null, so a null view is
        // simply ignored.
        DisplayUtils.hideSoftKeyPad(this.mContext.getPageActivity(), view);
    }

    /** The page's skin changed (1 is night). */
    public void onChangeSkinType(int skinType) {
    }

    /** The page is going away. */
    public void destroy() {
    }
}
