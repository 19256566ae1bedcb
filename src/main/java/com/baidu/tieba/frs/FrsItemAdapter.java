package com.baidu.tieba.frs;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * A row adapter of a forum page made for the page's context. T and V name the item and holder
 * its subclass binds; onFillViewHolder takes them as Object and ViewHolder, and subclasses begin
 * by calling it, so that mSkinType is the current skin.
 */
public abstract class FrsItemAdapter<T, V extends TypeAdapter.ViewHolder> extends TypeAdapter<Object, TypeAdapter.ViewHolder> {
    /**
     * Null when the adapter is made without a page.
     */
    protected final TbPageContext<?> mPageContext;
    protected int mSkinType;

    protected FrsItemAdapter(TbPageContext<?> pageContext, BdUniqueId type) {
        // A null page context passes a null activity to TypeAdapter instead of throwing here.
        super(pageContext == null ? null : pageContext.getPageActivity(), type);
        this.mPageContext = pageContext;
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        // The skin is read on every bind, so rows bound after a skin switch use the new skin. The
        // row is returned unchanged.
        this.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        return convertView;
    }
}
