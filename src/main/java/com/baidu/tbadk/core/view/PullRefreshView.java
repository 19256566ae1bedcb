package com.baidu.tbadk.core.view;

import com.baidu.tbadk.TbPageContext;

/** The pull-to-refresh head of a page's list. */
public class PullRefreshView extends PullView {
    public PullRefreshView(TbPageContext<?> pageContext) {
        super(pageContext.getPageActivity());
    }
}
