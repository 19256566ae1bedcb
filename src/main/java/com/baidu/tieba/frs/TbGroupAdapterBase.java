package com.baidu.tieba.frs;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * A row adapter of a forum page made for the page's activity: rows are bound in bindView, which
 * subclasses begin by calling, so that mSkinType is the current skin.
 */
public abstract class TbGroupAdapterBase<T, V extends TypeAdapter.ViewHolder> extends TypeAdapter<T, V> {
    public final BaseActivity<?> mActivity;
    protected int mSkinType;

    protected TbGroupAdapterBase(BaseActivity<?> activity, BdUniqueId type) {
        super(activity, type);
        this.mActivity = activity;
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, T data, V holder) {
        return bindView(position, convertView, parent, data, holder);
    }

    protected View bindView(int position, View convertView, ViewGroup parent, T data, V holder) {
        this.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        return convertView;
    }
}
