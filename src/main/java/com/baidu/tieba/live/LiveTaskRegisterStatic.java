/*
 * Registers with MessageTypeRegistry, inside a static initializer, which response class is built
 * for each of a set of live-related command numbers and which local task class serves each of two
 * others. Nothing is registered until the JVM initializes this class, so some code has to touch it
 * before any of these commands is sent or received.
 */
package com.baidu.tieba.live;

import com.baidu.tbadk.im.message.ResponseAddLiveGroupMessage;
import com.baidu.tbadk.im.message.ResponseLiveGroupInfoByGid;
import com.baidu.tbadk.im.message.ResponseUpdateLiveGroupMessage;
import com.baidu.tbadk.live.ResponseGetAccessTokenMessage;
import com.baidu.tbadk.live.a.MyLiveListLocalTask;
import com.baidu.tbadk.live.message.ResponseFrsLiveListMessage;
import com.baidu.tbadk.live.message.ResponseHotLiveListMessage;
import com.baidu.tbadk.live.message.ResponseLiveBlackMembersMessage;
import com.baidu.tbadk.live.message.ResponseLiveGroupHistoryMessage;
import com.baidu.tbadk.live.message.ResponseLiveGroupLikeListMessage;
import com.baidu.tbadk.live.message.ResponseLiveGroupOwnerGagMessage;
import com.baidu.tbadk.live.message.ResponseLiveReportMessage;
import com.baidu.tbadk.live.message.ResponseLiveRoomIntroMessage;
import com.baidu.tbadk.live.message.ResponseMyLiveListMessage;
import com.baidu.tbadk.live.message.ResponseOperateFrsLiveListMessage;
import com.baidu.tbadk.live.message.ResponseSubscribeLiveGroupMessage;
import com.baidu.tieba.im.d.a.HotLiveListLocalTask;
import com.baidu.tieba.im.MessageTypeRegistry;
import com.baidu.tieba.im.message.ResponseIncrLiveGroupLikeMessage;
import com.baidu.tieba.im.message.ResponseJoinLiveGroupMessage;
import com.baidu.tieba.im.message.SendForeNoticeResponseMessage;

/**
 * Holds no state and has no methods. Loading the class is its only effect, and each registration
 * happens once per class initialization.
 */
public class LiveTaskRegisterStatic {
    static {
        MessageTypeRegistry.registerResponseMessage(107108, ResponseIncrLiveGroupLikeMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107107, SendForeNoticeResponseMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107103, ResponseJoinLiveGroupMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107001, ResponseFrsLiveListMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107003, ResponseHotLiveListMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107109, ResponseLiveGroupOwnerGagMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107009, ResponseLiveBlackMembersMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107005, ResponseLiveGroupHistoryMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107110, ResponseOperateFrsLiveListMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107101, ResponseAddLiveGroupMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107006, ResponseLiveGroupLikeListMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107201, ResponseGetAccessTokenMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107004, ResponseLiveRoomIntroMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107102, ResponseUpdateLiveGroupMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107105, ResponseSubscribeLiveGroupMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107002, ResponseMyLiveListMessage.class, false);
        MessageTypeRegistry.registerResponseMessage(107008, ResponseLiveGroupInfoByGid.class, false);
        MessageTypeRegistry.registerResponseMessage(107111, ResponseLiveReportMessage.class, false);
        // These two commands are mapped to task classes rather than response classes. Each is
        // handled by the named local task rather than by a decoded server reply.
        MessageTypeRegistry.registerLocalTask(2001214, HotLiveListLocalTask.class);
        MessageTypeRegistry.registerLocalTask(2001165, MyLiveListLocalTask.class);
    }
}
