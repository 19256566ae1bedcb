package com.baidu.tieba.live.room;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.coreExtra.live.LiveStatusChangeMessage;
import com.baidu.tieba.live.LiveGroupManager;

class LiveRoomChatActivity$3 extends CustomMessageListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$3(LiveRoomChatActivity liveRoomChatActivity, int i) {
        super(i);
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * Acts only while joined and with group info loaded. Group ids are compared as strings, since
     * data.groupId is matched against String.valueOf.
     */
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        if (customResponsedMessage.getCmd() == 2001161 && (customResponsedMessage instanceof LiveStatusChangeMessage)) {
            LiveStatusChangeMessage.LiveStatusData data = (LiveStatusChangeMessage.LiveStatusData) ((LiveStatusChangeMessage) customResponsedMessage).getData();
            if (this.this$0.mIsJoin && this.this$0.getCurrentModel().mGroupInfo != null) {
                String valueOf = String.valueOf(this.this$0.getCurrentModel().mGroupInfo.groupId);
                // Status 19 for this group moves a viewer to live state 3, skipped when the view
                // is already in state 3.
                if (data.status == 19 && valueOf.equals(data.groupId) && !this.this$0.getCurrentModel().mIsHost && this.this$0.getCurrentView().getLiveType() != 3) {
                    this.this$0.getCurrentView().setIsLive(3);
                }
                // Status 4 for this group sets the host's view to state 5.
                if (data.status == 4 && valueOf.equals(data.groupId) && this.this$0.getCurrentModel().mIsHost) {
                    this.this$0.getCurrentView().setIsLive(5);
                }
                // Status 0 starts the pending playOrRecord only if it targets this group, then
                // clears the pending id either way, so it runs at most once. Only the host passes
                // a stream id.
                if (data.status == 0 && this.this$0.mGroupNeedStartAfterLiveMgrInited != null) {
                    if (this.this$0.mGroupNeedStartAfterLiveMgrInited.equals(String.valueOf(this.this$0.getCurrentModel().mGroupInfo.groupId))) {
                        LiveGroupManager.getInstance().playOrRecord(this.this$0.getCurrentModel().mIsHost ? this.this$0.getCurrentModel().mGroupInfo.streamId : null, String.valueOf(this.this$0.getCurrentModel().mGroupInfo.groupId), String.valueOf(this.this$0.getCurrentModel().mGroupInfo.deviceId), this.this$0.getCurrentModel().mGroupInfo.playUrl, false);
                    }
                    this.this$0.mGroupNeedStartAfterLiveMgrInited = null;
                }
            }
        }
    }
}
