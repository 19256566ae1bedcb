package com.baidu.adp.base;

import com.baidu.tbadk.TbPageContext;

/** The view half of a whole screen, let go of when the screen ends. */
public class BasePageView<T> extends BaseView<T> {
    public BasePageView(TbPageContext<T> pageContext) {
        super(pageContext);
    }

    /**
     * Does nothing here; subclasses release what they hold when the screen ends.
     */
    public void destroy() {
    }
}
