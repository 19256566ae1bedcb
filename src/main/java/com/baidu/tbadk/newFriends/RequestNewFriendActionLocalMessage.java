package com.baidu.tbadk.newFriends;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Broadcast (2001173) when another user turns up as a possible new friend: who, the note shown
 * with them and the statistics type of where they came from.
 */
public class RequestNewFriendActionLocalMessage extends CustomResponsedMessage<Object> {
    public static final int CMD = 2001173;
    private final long id;
    private final String name;
    private final String portrait;
    private final String content;
    /**
     * All fields are fixed at construction and may be null; nothing here checks them.
     */
    private final String st_type;

    public RequestNewFriendActionLocalMessage(long id, String name, String portrait, String content, String st_type) {
        // No data object is passed, so listeners read the values through the getters.
        super(CMD);
        this.id = id;
        this.name = name;
        this.portrait = portrait;
        this.content = content;
        this.st_type = st_type;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public String getContent() {
        return this.content;
    }

    public String getSt_type() {
        return this.st_type;
    }
}
