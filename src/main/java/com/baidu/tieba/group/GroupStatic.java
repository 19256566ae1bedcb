/*
 * Static initializer that runs when the class is loaded. It registers the group-related response
 * message classes against their command numbers and binds two local tasks, one for group info and
 * one for group activity. None of these registrations exist until something loads the class. Every
 * response registration passes false as its third argument.
 */
package com.baidu.tieba.group;

import com.baidu.tieba.im.MessageTypeRegistry;
import com.baidu.tieba.im.groupInfo.ResponseJoinGroupMessage;
import com.baidu.tieba.im.localtask.GroupActivityLocalTask;
import com.baidu.tieba.im.localtask.GroupInfoLocalTask;
import com.baidu.tieba.im.message.ResponseCreateGroupActivityMessage;
import com.baidu.tieba.im.message.ResponseDelGroupActivityMessage;
import com.baidu.tieba.im.message.ResponseGetGroupActivityMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoMessage;
import com.baidu.tieba.im.message.ResponseGroupLevelMessage;
import com.baidu.tieba.im.message.ResponseMembersMessage;
import com.baidu.tieba.im.message.ResponseReportGroupMessage;
import com.baidu.tieba.im.message.ResponseRequestGroupLocMessage;

public class GroupStatic {
    static {
        // Each line pairs one command number with the response class that handles it: join,
        // report, members, level, location, and the create, get and delete group-activity replies.
        MessageTypeRegistry.registerResponseMessage(103110, ResponseJoinGroupMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103103, ResponseReportGroupMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103005, ResponseMembersMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103006, ResponseGroupLevelMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103010, ResponseRequestGroupLocMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103120, ResponseCreateGroupActivityMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103015, ResponseGetGroupActivityMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103121, ResponseDelGroupActivityMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103004, ResponseGroupInfoMessage.class, false);
        // The two local tasks use command numbers in the 2001xxx range, apart from the response
        // commands above.
        MessageTypeRegistry.registerLocalTask(2001102, GroupInfoLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001123, GroupActivityLocalTask.class);
    }
}
