package com.baidu.tieba.im.chat.ecomm;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.chat.MsgAdapterList;
import com.baidu.tieba.im.message.chat.ChatMessage;

/** Adds the row adapter of deal cards that others sent (left) to a chat's list being made. */
class LeftCardListener extends CustomMessageListener {
    LeftCardListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (message.getData() instanceof MsgAdapterList) {
            MsgAdapterList adapters = (MsgAdapterList) message.getData();
            // The type joins deal cards with the left side; RightCardListener adds the right one
            // with true.
            adapters.add(new MsgEcommItemLeftAdapter(adapters.getPageContext(), ChatMessage.typeOf(ChatMessage.MSG_TYPE_ECOMM_CARD, false)));
        }
    }
}
