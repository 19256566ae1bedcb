package com.baidu.tieba.im.chat.officialBar;

import com.baidu.adp.framework.message.CustomMessage;

/** Asks for the kept newest page of an official bar's messages (2001152); the data is the forum's id. */
public class RequestLocalHistoryMessage extends CustomMessage<String> {
    public RequestLocalHistoryMessage(String forumId) {
        // The id must be the one OfficialStatic registers the local task under.
        super(2001152, forumId);
    }
}
