package com.baidu.tieba.usermute;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.CustomMessage;

/**
 * A request to the user-mute module to mute or un-mute a user, answered on 2001507. mId names the
 * page that asks, so that only it takes the answer.
 */
public class UserMuteAddAndDelCustomMessage extends CustomMessage<Object> {
    /**
     * The request comes back as the answer's original message, so a page compares this to its own
     * id.
     */
    public BdUniqueId mId;
    public boolean isMute;
    public String userId;
    public String userName;

    public UserMuteAddAndDelCustomMessage(int cmd) {
        super(cmd);
    }
}
