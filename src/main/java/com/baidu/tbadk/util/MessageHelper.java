/*
 * Wraps a command number and its payload in a CustomMessage and sends it through MessageManager's
 * shared instance.
 */
package com.baidu.tbadk.util;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;

/** Sends in-process messages. */
public class MessageHelper {
    public static <T> void sendCustomMessage(int cmd, T data) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(cmd, data));
    }
}
