package com.baidu.tieba.live.room;

import android.text.TextUtils;

import com.baidu.adp.framework.listener.e;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.sharedPref.b;
import com.baidu.tbadk.core.util.NotificationHelper;
import com.baidu.tbadk.coreExtra.view.LivePlayingStatusMgr;
import com.baidu.tieba.im.message.ResponseJoinLiveGroupMessage;
import com.baidu.tieba.live.LiveGroupManager;
import com.baidu.tieba.z;

/**
 * Handles the reply to joining a live group, filling the model and setting the view's initial live
 * state from the returned status.
 */
class LiveRoomChatActivity$9 extends e {
    final /* synthetic */ LiveRoomChatActivity activity;

    LiveRoomChatActivity$9(LiveRoomChatActivity liveRoomChatActivity, int cmd) {
        super(cmd);
        this.activity = liveRoomChatActivity;
    }

    public void onMessage(SocketResponsedMessage message) {
        // The progress bar is hidden first so that every outcome, including errors, clears it.
        this.activity.hideProgressBar();
        if (message == null) {
            this.activity.showToast(z.neterror);
        } else if (message.getCmd() == 107103 && (message instanceof ResponseJoinLiveGroupMessage)) {
            boolean isHost;
            ResponseJoinLiveGroupMessage responseMsg = (ResponseJoinLiveGroupMessage) message;
            if (responseMsg.hasError()) {
                if (TextUtils.isEmpty(responseMsg.getErrorString())) {
                    this.activity.showToast(z.neterror, false);
                } else {
                    this.activity.showToast(responseMsg.getErrorString(), false);
                }
                // A failed join closes the page, because no room data exists to show.
                this.activity.finish();
                return;
            }
            this.activity.getCurrentModel().parseData(responseMsg);
            b sharedPrefHelper = b.og();
            if (this.activity.getCurrentModel().mIsHost) {
                isHost = true;
            } else {
                isHost = false;
            }
            // Host flag and stream id are saved for use outside this activity; the stream id is
            // written only when one is present.
            sharedPrefHelper.putBoolean("live_is_host", isHost);
            if (!(this.activity.getCurrentModel().mGroupInfo == null || this.activity.getCurrentModel().mGroupInfo.streamId == null)) {
                b.og().putString("live_stream_id", this.activity.getCurrentModel().mGroupInfo.streamId);
            }
            this.activity.mIsJoin = true;
            String authorId = this.activity.getCurrentModel().authorId;
            // Mode 1 is the world-readable flag from the Android SharedPreferences API.
            TbadkApplication.getInst().getSharedPreferences("settings", 1).edit().putString("live_room_chat_page_author_id", authorId).commit();
            this.activity.getCurrentModel().loadFirst(this.activity);
            // Group info is checked only after the join has been stored and the first load
            // started, so a missing group still leaves mIsJoin set.
            if (this.activity.getCurrentModel().mGroupInfo == null) {
                this.activity.showToast(z.neterror);
                return;
            }
            this.activity.getCurrentView().setTitle(this.activity.getCurrentModel().mGroupName);
            this.activity.getCurrentView().setIsHost(this.activity.getCurrentModel().mIsHost);
            this.activity.getCurrentView().setBeMuted(this.activity.getCurrentModel().mIsBeMuted);
            this.activity.getCurrentView().setBackgroundImage(this.activity.getCurrentModel().mGroupInfo.background);
            LiveRoomChatActivity liveRoomChatActivity = this.activity;
            // The isHost local is reused here to hold whether fore-notice messages may be sent.
            if (this.activity.getCurrentModel().mUser.canForenoticeMsg.intValue() == 1) {
                isHost = true;
            } else {
                isHost = false;
            }
            liveRoomChatActivity.canSendForeNotice = isHost;
            this.activity.getCurrentView().setHeaderImage(this.activity.getCurrentModel().mPublisherPortrait);
            // This checks the like list but reads the listener count from group info, which is
            // known to be non-null at this point.
            if (this.activity.getCurrentModel().mLikeUserList != null) {
                this.activity.getCurrentView().getLiveRoomChatHeader().setUserCount(this.activity.getCurrentModel().mGroupInfo.listeners);
            }
            if (this.activity.getCurrentModel().mGroupInfo != null) {
                this.activity.getCurrentView().getLiveRoomChatHeader().setNoteText(this.activity.getCurrentModel().mGroupInfo.intro);
            }
            this.activity.getCurrentView().setData(this.activity.getCurrentModel().mLikeUserList, this.activity.getCurrentModel().mLikers, this.activity.getCurrentModel().mIsLike);
            // Statuses 0 to 2 map to view state 1, 3 and 4 to state 3, 5 pauses and 6 shows no
            // publisher; any other value only marks the group as joined.
            switch (this.activity.getCurrentModel().mStatus) {
                case 0:
                case 1:
                case 2:
                    this.activity.getCurrentView().setIsLive(1);
                    this.activity.clientShowForcast = true;
                    LivePlayingStatusMgr.ty().a(this.activity.getCurrentModel().mGroupInfo.groupId, LivePlayingStatusMgr.LivePlayingStatus.JOINED);
                    break;
                case 3:
                case 4:
                    this.activity.getCurrentView().setIsLive(3);
                    this.activity.clientShowForcast = false;
                    String currentGroupId = LiveGroupManager.getInstance().getCurrentGroupId();
                    boolean groupIdIsNull = StringUtils.isNull(currentGroupId);
                    // this group is already playing, nothing to start
                    if (LiveGroupManager.getInstance().getCurrentStatus() != 0 && !groupIdIsNull && currentGroupId.equals(String.valueOf(this.activity.getCurrentModel().getGroup().getGroupId()))) {
                        break;
                    }
                    this.activity.checkNetworkThenPlayOrRecord(this.activity.getCurrentModel().mGroupInfo.streamId, String.valueOf(this.activity.getCurrentModel().mGroupInfo.groupId), String.valueOf(this.activity.getCurrentModel().mGroupInfo.deviceId), this.activity.getCurrentModel().mGroupInfo.playUrl, false);
                    break;
                case 5:
                    this.activity.getCurrentView().setIsLive(5);
                    this.activity.clientShowForcast = false;
                    this.activity.stopOrPausePublic();
                    LivePlayingStatusMgr.ty().a(this.activity.getCurrentModel().mGroupInfo.groupId, LivePlayingStatusMgr.LivePlayingStatus.PAUSE);
                    break;
                case 6:
                    this.activity.getCurrentView().setIsLive(6);
                    this.activity.clientShowForcast = true;
                    LiveGroupManager.getInstance().stopAnyRunning();
                    LivePlayingStatusMgr.ty().a(this.activity.getCurrentModel().mGroupInfo.groupId, LivePlayingStatusMgr.LivePlayingStatus.NO_PUBLISHER);
                    break;
                default:
                    LivePlayingStatusMgr.ty().a(this.activity.getCurrentModel().mGroupInfo.groupId, LivePlayingStatusMgr.LivePlayingStatus.JOINED);
                    this.activity.clientShowForcast = true;
                    break;
            }
            if (this.activity.clientShowForcast && this.activity.getCurrentModel().mCanForenoticeThread) {
                this.activity.getCurrentView().refreshForcast();
            }
            // mIsJoin is always true here, so the group notification with id 20 is always
            // cancelled once the join succeeds.
            if (this.activity.mIsJoin) {
                NotificationHelper.cancelNotification(this.activity.getPageContext().getPageActivity(), 20);
            }
        }
    }
}
