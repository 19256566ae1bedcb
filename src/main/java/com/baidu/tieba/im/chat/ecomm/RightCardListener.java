package com.baidu.tieba.im.chat.ecomm;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.chat.MsgAdapterList;
import com.baidu.tieba.im.message.chat.ChatMessage;

/** Adds the row adapter of deal cards the user sent (right) to a chat's list being made. */
class RightCardListener extends CustomMessageListener {
    RightCardListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (message.getData() instanceof MsgAdapterList) {
            MsgAdapterList adapters = (MsgAdapterList) message.getData();
            // The type joins deal cards with the right side; LeftCardListener adds the left one
            // with false.
            adapters.add(new MsgEcommItemRightAdapter(adapters.getPageContext(), ChatMessage.typeOf(ChatMessage.MSG_TYPE_ECOMM_CARD, true)));
        }
    }
}
