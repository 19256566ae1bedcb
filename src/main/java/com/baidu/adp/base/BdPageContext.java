package com.baidu.adp.base;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;

/**
 * A page context as models see it: the page's unique tag, and sending and listening under it.
 */
public interface BdPageContext<T> extends BasePageContext {
    /**
     * The tag that this page's models and listeners share; removing it drops their pending
     * replies.
     */
    BdUniqueId getUniqueId();

    /**
     * The page object itself, of the type this context is made for.
     */
    T getOrignalPage();

    void registerListener(MessageListener<?> listener);

    void sendMessage(Message<?> message);
}
