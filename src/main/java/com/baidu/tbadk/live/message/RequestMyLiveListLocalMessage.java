package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.CustomMessage;

/** Asks for the kept first page of the user's live groups or marks (2001165). */
public class RequestMyLiveListLocalMessage extends CustomMessage<Integer> {
    public RequestMyLiveListLocalMessage(int type) {
        super(2001165, type);
    }

    /**
     * Gives back the type passed to the constructor, which travels as the message's boxed data.
     */
    public int getType() {
        return getData();
    }
}
