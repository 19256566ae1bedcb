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
    /** The same page under the name the ad cards use. */
    protected final TbPageContext<?> mTbPageContext;
    /** The skin the card was last painted in (3: not painted yet). */
    protected int mSkinType = 3;
    /**
     * The view is made once per card and reused for each bound item.
     */
    private final View view;

    public BaseCard(TbPageContext<?> pageContext) {
        this(pageContext, null);
    }

    public BaseCard(TbPageContext<?> pageContext, ViewGroup parent) {
        this.mPageContext = pageContext;
        this.mTbPageContext = pageContext;
        this.mContext = pageContext.getPageActivity();
        // getLayout runs inside this constructor, before a subclass's own fields are set, so it
        // must not use them. The view is not attached to parent.
        this.view = LayoutInflater.from(this.mContext).inflate(getLayout(), parent, false);
    }

    public View getView() {
        return this.view;
    }

    public abstract int getLayout();

    /** Binds the item; a card that binds in onBindDataToView need not override this. */
    public void bindData(T data) {
        // By default this only forwards to onBindDataToView.
        onBindDataToView(data);
    }

    public void onBindDataToView(T data) {
    }

    public TbPageContext<?> getTbPageContext() {
        return this.mPageContext;
    }

    public Context getContext() {
        return this.mContext;
    }

    /** The page is going away. */
    public void onDestroy() {
    }

    @Override
    public void onClick(View v) {
    }
}
