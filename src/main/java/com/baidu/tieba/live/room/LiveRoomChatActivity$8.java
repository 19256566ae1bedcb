package com.baidu.tieba.live.room;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.e;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.im.message.ResponseIncrLiveGroupLikeMessage;
import com.baidu.tieba.z;

/**
 * Handles the socket reply to a like or unlike request for the current group and syncs the like
 * state shown in the view.
 */
class LiveRoomChatActivity$8 extends e {
    final /* synthetic */ LiveRoomChatActivity activity;

    LiveRoomChatActivity$8(LiveRoomChatActivity liveRoomChatActivity, int cmd) {
        super(cmd);
        this.activity = liveRoomChatActivity;
    }

    public void onMessage(SocketResponsedMessage message) {
        // A null reply is treated as a network failure.
        if(message == null) {
            this.activity.showToast(z.neterror);
        } else {
            if(message.getCmd() != 107108 || !(message instanceof ResponseIncrLiveGroupLikeMessage)) {
                return;
            }

            ResponseIncrLiveGroupLikeMessage likeMessage = (ResponseIncrLiveGroupLikeMessage)message;
            if(likeMessage.mLiveGroupInfo == null) {
                return;
            }

            if(this.activity.getCurrentModel().mGroupInfo == null) {
                return;
            }

            // A reply for a group other than the one on screen is ignored, because the user may
            // have switched rooms while the request was pending.
            if(!this.activity.getCurrentModel().mGroupInfo.groupId.equals(likeMessage.mLiveGroupInfo.groupId)) {
                return;
            }

            // The like state is 1 when the reply's type is 1 and 2 otherwise; on error it is still
            // taken from the request type and redrawn.
            byte likeState = 2;
            if(likeMessage.hasError()) {
                if(!TextUtils.isEmpty(likeMessage.getErrorString())) {
                    this.activity.showToast(likeMessage.getErrorString());
                }

                if(this.activity.getCurrentModel() != null) {
                    if(likeMessage.mType == 1) {
                        likeState = 1;
                    }

                    this.activity.getCurrentModel().mIsLike = likeState;
                    this.activity.getCurrentView().setData(this.activity.getCurrentModel().mLikeUserList, this.activity.getCurrentModel().mLikers, this.activity.getCurrentModel().mIsLike);
                }
            } else if(this.activity.getCurrentModel() != null) {
                if(likeMessage.mType == 1) {
                    likeState = 1;
                }

                this.activity.getCurrentModel().mIsLike = likeState;
                this.activity.getCurrentView().setData(this.activity.getCurrentModel().mLikeUserList, this.activity.getCurrentModel().mLikers, this.activity.getCurrentModel().mIsLike);
                // A successful like whose subtype is 1 also marks the user as subscribed; this
                // flag is only ever set here, never cleared.
                if(this.activity.getCurrentModel().mIsLike == 1 && likeMessage.mSubType == 1 && !this.activity.getCurrentModel().mIsSubcribed) {
                    this.activity.getCurrentModel().mIsSubcribed = true;
                }

                return;
            }
        }

    }
}
