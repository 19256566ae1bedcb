package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.CustomMessage;

/** Asks for the kept first page of the hot live groups of a kind (2001214). */
public class RequestHotLiveListLocalMessage extends CustomMessage<Integer> {
    public RequestHotLiveListLocalMessage(int type) {
        super(2001214, type);
    }

    public int getType() {
        // The constructor takes an int, so the data is never null here.
        return getData();
    }
}
