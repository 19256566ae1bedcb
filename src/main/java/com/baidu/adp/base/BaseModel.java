package com.baidu.adp.base;

import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.TbPageContext;

/**
 * The data half of a screen: sends its requests and hears their replies under its page's tag, so
 * both end with the page.
 */
public abstract class BaseModel<T> {
    protected TbPageContext<T> mContext;

    /**
     * The model keeps no tag of its own; it sends and listens through this page.
     */
    public BaseModel(TbPageContext<T> pageContext) {
        this.mContext = pageContext;
    }

    protected abstract boolean LoadData();

    public abstract boolean cancelLoadData();

    public void sendMessage(Message<?> message) {
        this.mContext.sendMessage(message);
    }

    public void registerListener(MessageListener<?> listener) {
        this.mContext.registerListener(listener);
    }

    /** Drops the replies still to come for this model's requests. */
    public void cancelMessage() {
        // This goes by the page's unique id, so it drops replies to every request sent under that
        // page's tag, not only this model's.
        com.baidu.adp.framework.MessageManager.getInstance().removeMessage(this.mContext.getUniqueId());
    }
}
