/*
 * Reacts to 2001121 network change broadcasts. States 1 and 2 send the join message again when the
 * activity has not joined yet, or when it has joined a live type 1 room and is not the host.
 * States 0 and -1 call setIsLive(1) on the view and reset LivePlayingStatusMgr to IDEL. Other
 * states are ignored.
 */
package com.baidu.tieba.live.room;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.message.NetWorkChangeMessage;
import com.baidu.tbadk.coreExtra.view.LivePlayingStatusMgr;

class LiveRoomChatActivity$2 extends CustomMessageListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$2(LiveRoomChatActivity activity, int cmd) {
        super(cmd);
        this.activity = activity;
    }

    public void onMessage(CustomResponsedMessage<?> msg) {
        if (msg.getCmd() == 2001121 && (msg instanceof NetWorkChangeMessage)) {
            NetWorkChangeMessage netMsg = (NetWorkChangeMessage) msg;
            if (netMsg.mState == 1 || netMsg.mState == 2) {
                if (!this.activity.mIsJoin) {
                    this.activity.sendJoinMsg();
                } else if (this.activity.getCurrentView().getLiveType() == 1 && !this.activity.getCurrentModel().mIsHost) {
                    this.activity.sendJoinMsg();
                }
            } else if (netMsg.mState == 0 || netMsg.mState == -1) {
                this.activity.getCurrentView().setIsLive(1);
                LivePlayingStatusMgr.getInstance().setStatus(0, LivePlayingStatusMgr.LivePlayingStatus.IDEL);
            }
        }
    }
}
