package com.baidu.adp.base;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;

/**
 * A model of a page: it loads data with messages tagged with the page's unique id (or its own
 * when it has no page), so that its listeners and pending replies end with the page.
 */
public abstract class BdBaseModel<T> {
    protected BdUniqueId unique_id;
    protected BdPageContext<T> mContext;
    protected LoadDataCallBack mLoadDataCallBack;
    /**
     * Set by subclasses when a load fails, for callers that were handed a null result.
     */
    protected int mErrorCode;
    protected String mErrorString;

    public BdBaseModel() {
        this(null);
    }

    public BdBaseModel(BdPageContext<T> pageContext) {
        this.mContext = pageContext;
        // With a page, the model shares the page's tag, so page-wide cancels cover it; without
        // one, it gets a fresh tag that can be cancelled on its own.
        this.unique_id = pageContext == null ? BdUniqueId.gen() : pageContext.getUniqueId();
    }

    protected abstract boolean LoadData();

    public abstract boolean cancelLoadData();

    public BdUniqueId getUniqueId() {
        return this.unique_id;
    }

    public void setLoadDataCallBack(LoadDataCallBack callBack) {
        this.mLoadDataCallBack = callBack;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorString() {
        return this.mErrorString;
    }

    /** Registers the listener under this model's tag unless it has one. */
    public void registerListener(MessageListener<?> listener) {
        // A null listener is passed on unchanged and the manager ignores it.
        if (listener != null && listener.getTag() == null) {
            listener.setTag(this.unique_id);
        }
        MessageManager.getInstance().registerListener(listener);
    }

    /** Sends the message under this model's tag unless it has one. */
    public void sendMessage(Message<?> message) {
        // A null message still reaches the manager, which returns false for it; that result is not
        // passed back.
        if (message != null && message.getTag() == null) {
            message.setTag(this.unique_id);
        }
        MessageManager.getInstance().sendMessage(message);
    }

    /** Drops the replies still to come for this model's messages. */
    public void cancelMessage() {
        // Only replies whose request carries this tag are dropped; sending again under the tag
        // lifts the drop.
        MessageManager.getInstance().removeMessage(this.unique_id);
    }
}
