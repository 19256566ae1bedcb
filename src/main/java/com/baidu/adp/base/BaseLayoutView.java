package com.baidu.adp.base;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.tbadk.TbPageContext;

/**
 * A view holder made from one layout; the layout's root keeps the holder as its tag, so a list
 * can reuse the root with its holder.
 */
public class BaseLayoutView<T> extends BaseView<T> {
    protected View mContentView;

    public BaseLayoutView(TbPageContext<T> pageContext, int layoutResId) {
        super(pageContext);
        // Inflated without a parent, so the root's layout_ attributes take effect only once the
        // caller adds it to one.
        this.mContentView = LayoutInflater.from(pageContext.getPageActivity()).inflate(layoutResId, null);
        this.mContentView.setTag(this);
    }

    public View getView() {
        return this.mContentView;
    }
}
