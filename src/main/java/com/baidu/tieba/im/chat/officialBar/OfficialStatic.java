package com.baidu.tieba.im.chat.officialBar;

import com.baidu.tieba.im.MessageTypeRegistry;
import com.baidu.tieba.im.localtask.OfficialBarHistoryLocalTask;
import com.baidu.tieba.im.localtask.OfficialBarMenuLocalTask;
import com.baidu.tieba.im.message.RequestOfficialBarMenuMessage;
import com.baidu.tieba.im.message.ResponseOfficialBarMenuMessage;

/**
 * Registers what the official bars' screens ask for: the IM server's pages of a bar's messages
 * (208002), their kept newest page (2001152), a bar's menus (303006) and its kept menus (2001177).
 */
public class OfficialStatic {
    static {
        // 208002 must match the command RequestHistoryMessage and ResponseHistoryMessage pass to
        // their super constructors.
        MessageTypeRegistry.registerResponseMessage(208002, ResponseHistoryMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(RequestOfficialBarMenuMessage.CMD, ResponseOfficialBarMenuMessage.class, false);
        // 2001152 is the id RequestLocalHistoryMessage and ResponseLocalHistoryMessage use. The
        // task registered here answers that request.
        MessageTypeRegistry.registerLocalTask(2001152, OfficialBarHistoryLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001177, OfficialBarMenuLocalTask.class);
    }
}
