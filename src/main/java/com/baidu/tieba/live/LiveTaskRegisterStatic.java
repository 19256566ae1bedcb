package com.baidu.tieba.live;

import com.baidu.tbadk.im.message.ResponseAddLiveGroupMessage;
import com.baidu.tbadk.im.message.ResponseLiveGroupInfoByGid;
import com.baidu.tbadk.im.message.ResponseUpdateLiveGroupMessage;
import com.baidu.tbadk.live.ResponseGetAccessTokenMessage;
import com.baidu.tbadk.live.a.a;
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
import com.baidu.tieba.im.d.a.i;
import com.baidu.tieba.im.e;
import com.baidu.tieba.im.message.ResponseIncrLiveGroupLikeMessage;
import com.baidu.tieba.im.message.ResponseJoinLiveGroupMessage;
import com.baidu.tieba.im.message.SendForeNoticeResponseMessage;

/**
 * Each call passes a command number and a message class. A static block runs once, when the JVM
 * first initializes this class, so none of these calls happen before that.
 */
public class LiveTaskRegisterStatic {
    static {
        e.b(107108, ResponseIncrLiveGroupLikeMessage.class, false);
        e.b(107107, SendForeNoticeResponseMessage.class, false);
        e.b(107103, ResponseJoinLiveGroupMessage.class, false);
        e.b(107001, ResponseFrsLiveListMessage.class, false);
        e.b(107003, ResponseHotLiveListMessage.class, false);
        // BlackMembersListActivity checks getCmd() against 107009 and 107109, then casts to the
        // classes given with those numbers here. If a number changes on only one side, its
        // instanceof check fails and the screen shows a network error toast.
        e.b(107109, ResponseLiveGroupOwnerGagMessage.class, false);
        e.b(107009, ResponseLiveBlackMembersMessage.class, false);
        e.b(107005, ResponseLiveGroupHistoryMessage.class, false);
        e.b(107110, ResponseOperateFrsLiveListMessage.class, false);
        e.b(107101, ResponseAddLiveGroupMessage.class, false);
        e.b(107006, ResponseLiveGroupLikeListMessage.class, false);
        e.b(107201, ResponseGetAccessTokenMessage.class, false);
        e.b(107004, ResponseLiveRoomIntroMessage.class, false);
        e.b(107102, ResponseUpdateLiveGroupMessage.class, false);
        e.b(107105, ResponseSubscribeLiveGroupMessage.class, false);
        e.b(107002, ResponseMyLiveListMessage.class, false);
        e.b(107008, ResponseLiveGroupInfoByGid.class, false);
        e.b(107111, ResponseLiveReportMessage.class, false);
        // These last two calls pass no third argument, unlike the calls above.
        e.b(2001214, i.class);
        e.b(2001165, a.class);
    }
}
