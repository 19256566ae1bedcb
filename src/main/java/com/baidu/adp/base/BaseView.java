package com.baidu.adp.base;

import com.baidu.tbadk.TbPageContext;

/**
 * The view half of a screen: what it shows, for the page it belongs to.
 */
public class BaseView<T> {
    protected TbPageContext<T> mContext;

    public BaseView(TbPageContext<T> pageContext) {
        this.mContext = pageContext;
    }

    /**
     * Subclasses reach the page's activity and messaging through this context.
     */
    public TbPageContext<T> getPageContext() {
        return this.mContext;
    }
}
