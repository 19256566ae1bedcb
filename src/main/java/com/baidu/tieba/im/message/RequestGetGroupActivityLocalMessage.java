package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomMessage;

/** Asks for the kept copy of a group activity (2001123); the data is the activity's id. */
public class RequestGetGroupActivityLocalMessage extends CustomMessage<Integer> {
    private int from;

    public RequestGetGroupActivityLocalMessage() {
        super(2001123);
    }

    /**
     * The id is kept as the message's data (boxed to Integer), not in a field like from.
     */
    public void setActivityId(int activityId) {
        setData(activityId);
    }

    public int getFrom() {
        return this.from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
