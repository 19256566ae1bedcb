package com.baidu.tbadk.core.view;

import com.baidu.tbadk.TbPageContext;

/** The pull-to-refresh head of a page's list. */
public class PullRefreshView extends PullView {
    /** Hears that a refresh starts; skip is true when there is nothing to refresh. */
    public interface OnPullRefreshListener {
        void onListPullRefresh(boolean skip);
    }

    public PullRefreshView(TbPageContext<?> pageContext) {
        super(pageContext.getPageActivity());
    }

    public void setOnRefreshListener(OnPullRefreshListener listener) {
        // The flag PullView passes is dropped, and the listener is always told false.
        setListener(isPullRefresh -> listener.onListPullRefresh(false));
    }

    public void onChangeSkinType(int skinType) {
        changeSkin(skinType);
    }
}
