package com.baidu.tbadk.core.util;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;

/**
 * Where the Statics hand the listeners that live as long as the app; each is registered with the
 * MessageManager under its command id(s).
 */
public class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(MessageListener<?> listener) {
        // Nothing is kept here; the MessageManager holds the listener from now on.
        MessageManager.getInstance().registerListener(listener);
    }
}
