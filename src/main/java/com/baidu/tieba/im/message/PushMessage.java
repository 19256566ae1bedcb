package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;

/** A group notice the IM server pushed (someone applied, was let in, was removed, ...), handed to the screens. */
public class PushMessage extends CustomResponsedMessage<GroupNewsPojo> {
    public static final int CMD = 2001141;

    public PushMessage(GroupNewsPojo p) {
        super(CMD, p);
    }

    /**
     * The same object as getData(), typed as GroupNewsPojo.
     */
    public GroupNewsPojo getP() {
        return getData();
    }
}
