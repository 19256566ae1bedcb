package com.baidu.tieba.live;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.coreExtra.data.LiveChatRoomEventData;
import com.baidu.tbadk.coreExtra.message.LiveChatRoomEventResponseMessage;

class LiveGroupManager$4 extends CustomMessageListener {
    final /* synthetic */ LiveGroupManager this$0;

    LiveGroupManager$4(LiveGroupManager liveGroupManager, int cmd) {
        super(cmd);
        this.this$0 = liveGroupManager;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        // The payload is a string parsed into LiveChatRoomEventData; empty payloads, parse
        // failures and events without an id are ignored.
        if (customResponsedMessage.getCmd() == 2001166 && (customResponsedMessage instanceof LiveChatRoomEventResponseMessage)) {
            LiveChatRoomEventResponseMessage liveChatRoomEventResponseMessage = (LiveChatRoomEventResponseMessage) customResponsedMessage;
            if (!liveChatRoomEventResponseMessage.hasError()) {
                String str = (String) liveChatRoomEventResponseMessage.getData();
                if (!TextUtils.isEmpty(str)) {
                    LiveChatRoomEventData parseFromEventContent = LiveChatRoomEventData.parseFromEventContent(str);
                    if (parseFromEventContent != null && parseFromEventContent.mEventId != null) {
                        if ("309".equals(parseFromEventContent.mEventId) || "310".equals(parseFromEventContent.mEventId)) {
                            // Events 309 and 310 act only when their group id, compared as a
                            // string, matches the current group; anything running is stopped
                            // before the group is notified.
                            if (String.valueOf(parseFromEventContent.mGroupId).equals(this.this$0.getCurrentGroupId())) {
                                this.this$0.stopAnyRunning();
                                this.this$0.notifyGroup();
                            }
                        } else if ("308".equals(parseFromEventContent.mEventId)) {
                            if (String.valueOf(parseFromEventContent.mGroupId).equals(this.this$0.getCurrentGroupId())) {
                                this.this$0.setPublisherPaused(true);
                            }
                        } else if ("318".equals(parseFromEventContent.mEventId) && String.valueOf(parseFromEventContent.mGroupId).equals(this.this$0.getCurrentGroupId())) {
                            this.this$0.setPublisherPaused(false);
                        }
                    }
                }
            }
        }
    }
}
