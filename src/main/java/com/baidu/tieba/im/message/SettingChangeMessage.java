package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Tells listeners that a kind of setting changed; kind 2 is a forum's like state.
 */
public class SettingChangeMessage extends CustomResponsedMessage<Integer> {
    public static final int CMD = 2001160;

    /**
     * The kind travels as the message's data; listeners tell kinds apart by it.
     */
    public SettingChangeMessage(int kind) {
        super(CMD, kind);
    }
}
