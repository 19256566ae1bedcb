package com.baidu.tbadk.coreExtra.live;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/** Asks the live stream manager to tell its state (2001162); it answers with a LiveStatusChangeMessage. */
public class LiveStatusRequestMessage extends CustomResponsedMessage<Object> {
    public static final int CMD = 2001162;

    public LiveStatusRequestMessage() {
        // Carries no data; the command alone asks for the state.
        super(CMD);
    }
}
