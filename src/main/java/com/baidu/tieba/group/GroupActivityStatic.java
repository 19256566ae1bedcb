/*
 * Runs once, when the class is loaded, and wires the group feature into the app. Each activity
 * config class is mapped to the screen it opens, three IM command numbers get their reply classes,
 * and an HTTP task is set up for group picture uploads. Nothing here is called directly; loading
 * the class is what takes effect.
 */
package com.baidu.tieba.group;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.ApplyJoinGroupActivityConfig;
import com.baidu.tbadk.core.atomData.CreateGroupStepActivityConfig;
import com.baidu.tbadk.core.atomData.GroupActivityActivityConfig;
import com.baidu.tbadk.core.atomData.GroupAddressEditActivityConfig;
import com.baidu.tbadk.core.atomData.GroupAddressLocateActivityConfig;
import com.baidu.tbadk.core.atomData.GroupLevelActivityConfig;
import com.baidu.tbadk.core.atomData.MembersActivityConfig;
import com.baidu.tieba.im.MessageTypeRegistry;
import com.baidu.tieba.im.creategroup.CreateGroupStepActivity;
import com.baidu.tieba.im.creategroup.GroupAddressEditActivity;
import com.baidu.tieba.im.creategroup.GroupAddressLocateActivity;
import com.baidu.tieba.im.frsgroup.GroupLevelActivity;
import com.baidu.tieba.im.frsgroup.MembersActivity;
import com.baidu.tieba.im.groupActivity.GroupActivityActivity;
import com.baidu.tieba.im.groupInfo.ApplyJoinGroupActivity;
import com.baidu.tieba.im.message.ResponseAddGroupMessage;
import com.baidu.tieba.im.message.ResponseAddGroupUserMessage;
import com.baidu.tieba.im.message.ResponseUpdateGroupMessage;
import com.baidu.tieba.im.message.ResponseUploadGroupPhotoMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/**
 * Registers the group screens (joining, creating, its place, its activity, level and members) and
 * the IM server's replies to creating (103101) and changing (103102) a group and letting a user
 * in (103111), and the upload of a picture for a group's wall (HTTP 1001730, c/c/img/upload).
 */
public class GroupActivityStatic {
    static {
        TbadkCoreApplication app = TbadkCoreApplication.getInst();
        // RegisterIntent ties each config class to the activity it starts, so sending an
        // ApplyJoinGroupActivityConfig, for example, opens ApplyJoinGroupActivity.
        app.RegisterIntent(ApplyJoinGroupActivityConfig.class, ApplyJoinGroupActivity.class);
        app.RegisterIntent(CreateGroupStepActivityConfig.class, CreateGroupStepActivity.class);
        app.RegisterIntent(GroupAddressEditActivityConfig.class, GroupAddressEditActivity.class);
        app.RegisterIntent(GroupAddressLocateActivityConfig.class, GroupAddressLocateActivity.class);
        app.RegisterIntent(GroupActivityActivityConfig.class, GroupActivityActivity.class);
        app.RegisterIntent(GroupLevelActivityConfig.class, GroupLevelActivity.class);
        app.RegisterIntent(MembersActivityConfig.class, MembersActivity.class);
        // Each IM command number is paired with the class its replies are decoded into: 103101 for
        // creating a group, 103102 for changing one, and 103111 for letting a user in.
        MessageTypeRegistry.registerResponseMessage(103101, ResponseAddGroupMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103102, ResponseUpdateGroupMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(103111, ResponseAddGroupUserMessage.class, false);
        // The upload goes over HTTP rather than the IM socket, at the path c/c/img/upload, and its
        // reply is read as ResponseUploadGroupPhotoMessage under that class's CMD.
        TaskRegisterHelper.registerHttpTask(0, ResponseUploadGroupPhotoMessage.CMD, "c/c/img/upload", ResponseUploadGroupPhotoMessage.class, false, false, false, false);
    }
}
