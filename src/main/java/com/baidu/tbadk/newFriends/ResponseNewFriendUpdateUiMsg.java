package com.baidu.tbadk.newFriends;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Broadcast (2001178) after the new-friend records changed: the action (1 a new record came, 0 a
 * request was passed, -1 any other change), the user, and for a passed request the new friend's
 * portrait, name, index key and full pinyin; the content is the note sent with a request.
 */
public class ResponseNewFriendUpdateUiMsg extends CustomResponsedMessage<Object> {
    /**
     * Every instance carries this command, so the listeners registered for 2001178 are the ones
     * that receive it.
     */
    public static final int CMD = 2001178;
    private final int action;
    private final long friendId;
    private final String portrait;
    private final String name;
    private final String key;
    private final String quanpin;
    /**
     * The only field the constructor leaves out: it stays null until setContent is called, and
     * setContent can change it after the message is made.
     */
    private String content;

    public ResponseNewFriendUpdateUiMsg(int action, long friendId, String portrait, String name, String key, String quanpin) {
        // The command is fixed here, so a caller never picks it.
        super(CMD);
        this.action = action;
        this.friendId = friendId;
        this.portrait = portrait;
        this.name = name;
        this.key = key;
        this.quanpin = quanpin;
    }

    public int getAction() {
        return this.action;
    }

    public long getFriendId() {
        return this.friendId;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public String getName() {
        return this.name;
    }

    public String getKey() {
        return this.key;
    }

    public String getQuanpin() {
        return this.quanpin;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
