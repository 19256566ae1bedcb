/*
 * Registers the left and right card listeners with the shared MessageManager under one id, once,
 * when this class initializes.
 */
package com.baidu.tieba.im.chat.ecomm;

import com.baidu.adp.framework.MessageManager;

public class MsgEcommCardStatic {

    static {
        LeftCardListener leftListener = new LeftCardListener(2001282);
        MessageManager.getInstance().registerListener(leftListener);
        RightCardListener rightListener = new RightCardListener(2001282);
        MessageManager.getInstance().registerListener(rightListener);
    }
}
