package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomMessage;

/** Asks for the kept menus of an official bar's chat (2001177). */
public class RequestOfficialBarMenuLocalMessage extends CustomMessage<Object> {
    private final String forumId;

    /**
     * The forum id stays text here, while the server request takes it as a long.
     */
    public RequestOfficialBarMenuLocalMessage(String forumId) {
        super(2001177);
        this.forumId = forumId;
    }

    public String getForum_id() {
        return this.forumId;
    }
}
