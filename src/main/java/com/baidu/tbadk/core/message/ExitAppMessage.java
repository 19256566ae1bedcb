package com.baidu.tbadk.core.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/** The user closes the app (2001171): what runs in the background stops. */
public class ExitAppMessage extends CustomResponsedMessage<Object> {
    /**
     * Listeners register under this id to stop their background work on exit.
     */
    public static final int CMD = 2001171;

    public ExitAppMessage() {
        super(CMD);
    }
}
