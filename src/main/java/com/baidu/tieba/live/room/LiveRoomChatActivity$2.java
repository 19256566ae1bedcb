package com.baidu.tieba.live.room;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.message.NetWorkChangeMessage;
import com.baidu.tbadk.coreExtra.view.LivePlayingStatusMgr;

class LiveRoomChatActivity$2 extends CustomMessageListener {
    final /* synthetic */ LiveRoomChatActivity this$0;

    LiveRoomChatActivity$2(LiveRoomChatActivity liveRoomChatActivity, int i) {
        super(i);
        this.this$0 = liveRoomChatActivity;
    }

    /**
     * On states 1 or 2 the join is resent, always when not yet joined. Once joined, it is resent
     * only for a viewer in a live type 1 room. States 0 or -1 set live state 1 and IDEL status.
     */
    public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
        if (customResponsedMessage.getCmd() == 2001121 && (customResponsedMessage instanceof NetWorkChangeMessage)) {
            NetWorkChangeMessage netWorkChangeMessage = (NetWorkChangeMessage) customResponsedMessage;
            if (netWorkChangeMessage.mState == 1 || netWorkChangeMessage.mState == 2) {
                if (this.this$0.mIsJoin) {
                    if (this.this$0.getCurrentView().getLiveType() == 1 && !this.this$0.getCurrentModel().mIsHost) {
                        this.this$0.sendJoinMsg();
                    }
                } else {
                    this.this$0.sendJoinMsg();
                }
            } else if (netWorkChangeMessage.mState == 0 || netWorkChangeMessage.mState == -1) {
                this.this$0.getCurrentView().setIsLive(1);
                LivePlayingStatusMgr.ty().a(0, LivePlayingStatusMgr.LivePlayingStatus.IDEL);
            }
        }
    }
}
