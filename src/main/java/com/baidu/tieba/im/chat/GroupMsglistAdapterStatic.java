package com.baidu.tieba.im.chat;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/** Adds the row adapters of text messages, others' (left) and the user's (right), to each chat's list being made. */
public class GroupMsglistAdapterStatic {
    static {
        // Registered when this class is first initialized. A list made before that gets no text
        // rows.
        MessageManager.getInstance().registerListener(new CustomMessageListener(MsgAdapterList.CMD) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                if (message.getData() instanceof MsgAdapterList) {
                    MsgAdapterList adapters = (MsgAdapterList) message.getData();
                    // One adapter for each side, because a row's type carries its side
                    // (ChatMessage.typeOf).
                    adapters.add(new MsgTextItemAdapter(adapters.getPageContext(), false));
                    adapters.add(new MsgTextItemAdapter(adapters.getPageContext(), true));
                }
            }
        });
    }
}
