package com.baidu.tieba.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tbadk.TbPageContext;

/**
 * A list row built from the layout getLayout names, bound to one data item at a time.
 */
public abstract class BaseCard<T> implements View.OnClickListener {
    protected final Context mContext;
    protected final TbPageContext<?> mPageContext;
    private final View view;

    public BaseCard(TbPageContext<?> pageContext, ViewGroup parent) {
        this.mPageContext = pageContext;
        this.mContext = pageContext.getPageActivity();
        this.view = LayoutInflater.from(this.mContext).inflate(getLayout(), parent, false);
    }

    public View getView() {
        return this.view;
    }

    public abstract int getLayout();

    public abstract void bindData(T data);

    @Override
    public void onClick(View v) {
    }
}
