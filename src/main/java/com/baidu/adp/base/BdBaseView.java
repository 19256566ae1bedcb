package com.baidu.adp.base;

import com.baidu.tbadk.TbPageContext;

/** The name some callers use for BaseView. */
public class BdBaseView<T> extends BaseView<T> {
    /**
     * Adds nothing to BaseView.
     */
    public BdBaseView(TbPageContext<T> pageContext) {
        super(pageContext);
    }
}
