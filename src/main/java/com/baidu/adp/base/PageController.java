package com.baidu.adp.base;

import com.baidu.tbadk.TbPageContext;

/** The name some callers use for BaseView. */
public class PageController<T> extends BaseView<T> {
    /**
     * Adds nothing to BaseView; the page context is all it holds.
     */
    public PageController(TbPageContext<T> pageContext) {
        super(pageContext);
    }
}
