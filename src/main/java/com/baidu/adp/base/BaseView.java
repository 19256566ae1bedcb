package com.baidu.adp.base;

import com.baidu.tbadk.TbPageContext;

/**
 * The view half of a screen: what it shows, for the page it belongs to.
 */
public class BaseView<T> {
    private final TbPageContext<T> pageContext;

    public BaseView(TbPageContext<T> pageContext) {
        this.pageContext = pageContext;
    }

    public TbPageContext<T> getPageContext() {
        return this.pageContext;
    }
}
