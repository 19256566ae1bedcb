package com.baidu.tieba.setting.threadPrivacy.select.model.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

/**
 * The reply to saving the forums whose threads are hidden (1003373): only its error counts.
 */
public class SetUserPrivateForumHttpResMsg extends JsonHttpResponsedMessage {
    /**
     * Adds no fields. Callers read only the error that the JSON base class parses.
     */
    public SetUserPrivateForumHttpResMsg(int cmd) {
        super(cmd);
    }
}
