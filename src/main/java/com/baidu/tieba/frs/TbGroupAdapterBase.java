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
    /** The name some subclasses use for mActivity. */
    public final BaseActivity<?> pageContext;
    protected int mSkinType;

    protected TbGroupAdapterBase(BaseActivity<?> activity, BdUniqueId type) {
        super(activity, type);
        this.mActivity = activity;
        this.pageContext = activity;
    }

    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Forwards the call, so a subclass may override either method. A subclass that overrides
        // neither throws on its first row.
        return createViewHolder(parent);
    }

    /** Makes a row's holder; a subclass makes its rows here or in onCreateViewHolder. */
    public V createViewHolder(ViewGroup parent) {
        // Fails with the subclass's name instead of returning a null holder.
        throw new UnsupportedOperationException(getClass().getName() + " makes no rows");
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, T data, V holder) {
        // The order is onFillViewHolder, then getView, then bindView. A subclass that overrides
        // getView without calling super skips the skin update.
        return getView(position, convertView, parent, data, holder);
    }

    /** Binds a row; the name some subclasses use for bindView. */
    public View getView(int position, View convertView, ViewGroup parent, T data, V holder) {
        return bindView(position, convertView, parent, data, holder);
    }

    protected View bindView(int position, View convertView, ViewGroup parent, T data, V holder) {
        // The skin is read on every bind, so rows see a skin switch. The row is returned as given.
        this.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        return convertView;
    }
}
