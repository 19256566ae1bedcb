package com.baidu.tieba.live.room;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.coreExtra.data.LiveChatRoomEventData;
import com.baidu.tbadk.coreExtra.message.LiveChatRoomEventResponseMessage;
import com.baidu.tieba.live.LiveGroupManager;
import com.baidu.tieba.z;

/**
 * Reacts to live chat room event pushes, applying only those for the group this activity currently
 * shows; every other event id falls through with no effect.
 */
class LiveRoomChatActivity$7 extends CustomMessageListener {
    final /* synthetic */ LiveRoomChatActivity activity;

    LiveRoomChatActivity$7(LiveRoomChatActivity liveRoomChatActivity, int cmd) {
        super(cmd);
        this.activity = liveRoomChatActivity;
    }

    public void onMessage(CustomResponsedMessage<?> message) {
        // Both the command id and the message type must match before the payload is cast to a
        // String.
        if(message.getCmd() == 2001166 && message instanceof LiveChatRoomEventResponseMessage) {
            String content = (String)((LiveChatRoomEventResponseMessage)message).getData();
            if(TextUtils.isEmpty(content)) {
                return;
            }

            LiveChatRoomEventData eventData = LiveChatRoomEventData.parseFromEventContent(content);
            if(eventData == null) {
                return;
            }

            String eventId = eventData.mEventId;
            // Without group info there is no group id to compare against, so every event is
            // dropped until the room has been joined.
            if(this.activity.getCurrentModel().mGroupInfo == null) {
                return;
            }

            // Events are broadcast for all groups; one for a different group must not touch this
            // room's model or view.
            if(eventData.mGroupId != this.activity.getCurrentModel().mGroupInfo.groupId.intValue()) {
                return;
            }

            if("302".equals(eventData.mEventId)) {
                // The header count is redrawn only when the listener count changed, but likers and
                // the like list are always replaced and redrawn.
                if(eventData.mListeners != this.activity.getCurrentModel().mListeners) {
                    this.activity.getCurrentModel().mListeners = eventData.mListeners;
                    this.activity.getCurrentView().getLiveRoomChatHeader().setUserCount(this.activity.getCurrentModel().mListeners);
                }

                this.activity.getCurrentModel().mLikers = eventData.mLikers;
                this.activity.getCurrentModel().mLikeUserList = eventData.mLikeUserList;
                this.activity.getCurrentView().setData(this.activity.getCurrentModel().mLikeUserList, this.activity.getCurrentModel().mLikers, this.activity.getCurrentModel().mIsLike);
            } else if("306".equals(eventData.mEventId)) {
                // An empty field in the event means "unchanged", so it never clears a value
                // already held by the model.
                if(!TextUtils.isEmpty(eventData.mPortrait) && !eventData.mPortrait.equals(this.activity.getCurrentModel().mPortrait)) {
                    this.activity.getCurrentModel().mPortrait = eventData.mPortrait;
                }

                if(!TextUtils.isEmpty(eventData.mName) && !eventData.mName.equals(this.activity.getCurrentModel().mGroupName)) {
                    this.activity.getCurrentModel().mGroupName = eventData.mName;
                    this.activity.getCurrentView().setTitle(this.activity.getCurrentModel().mGroupName);
                    SharedPreferences settings = TbadkApplication.getInst().getSharedPreferences("settings", 0);
                    // only notify when the chat page is not in front
                    if(!settings.getBoolean("live_room_chat_page_showing", false)) {
                        this.activity.notifyGroup(z.live_room_notify);
                    }
                }

                if(!TextUtils.isEmpty(eventData.mIntro) && !eventData.mIntro.equals(this.activity.getCurrentModel().mGroupIntro)) {
                    this.activity.getCurrentModel().mGroupIntro = eventData.mIntro;
                    this.activity.getCurrentView().getLiveRoomChatHeader().setNoteText(this.activity.getCurrentModel().mGroupIntro);
                    return;
                }
            } else if("310".equals(eventData.mEventId)) {
                // Repeats the null and group checks made above, so for this event these branches
                // never return early.
                if(this.activity.getCurrentModel().mGroupInfo == null) {
                    return;
                }

                if(this.activity.getCurrentModel().mGroupInfo.groupId.intValue() != eventData.mGroupId) {
                    return;
                }

                // The host is never told that the group was dismissed or sent away; only other
                // members stop playback, see the toast and leave.
                if(this.activity.getCurrentModel().mIsHost) {
                    return;
                }

                LiveGroupManager.getInstance().stopAnyRunning();
                this.activity.showToast(z.live_group_is_dismiss, false);
                this.activity.getCurrentView().setIsLive(6);
                this.activity.finish();
            } else if("307".equals(eventData.mEventId)) {
                // A start-stream event makes only non-host members begin playback, passing true as
                // the last argument, unlike the false used on join.
                if(this.activity.getCurrentModel().mIsHost) {
                    return;
                }

                if(this.activity.getCurrentModel().mGroupInfo != null) {
                    this.activity.checkNetworkThenPlayOrRecord(this.activity.getCurrentModel().mGroupInfo.streamId, String.valueOf(this.activity.getCurrentModel().mGroupInfo.groupId), String.valueOf(this.activity.getCurrentModel().mGroupInfo.deviceId), this.activity.getCurrentModel().mGroupInfo.playUrl, true);
                    this.activity.getCurrentView().setIsLive(3);
                    return;
                }
            } else if("308".equals(eventData.mEventId)) {
                // Each status event returns early when the view is already in the target state,
                // which keeps repeated pushes from redrawing the same state.
                if(this.activity.getCurrentView().getLiveType() == 5) {
                    return;
                }

                if(this.activity.getCurrentModel().mIsHost) {
                    return;
                }

                if(this.activity.getCurrentModel().mGroupInfo != null) {
                    this.activity.getCurrentView().setIsLive(5);
                    return;
                }
            } else if("318".equals(eventData.mEventId)) {
                if(this.activity.getCurrentView().getLiveType() == 3) {
                    return;
                }

                if(this.activity.getCurrentModel().mIsHost) {
                    return;
                }

                if(this.activity.getCurrentModel().mGroupInfo != null) {
                    this.activity.getCurrentView().setIsLive(3);
                    return;
                }
            } else if("309".equals(eventData.mEventId)) {
                if(this.activity.getCurrentView().getLiveType() == 6) {
                    return;
                }

                // Unlike the other status events, this one also applies to the host and always
                // stops any running stream before showing state 6.
                LiveGroupManager.getInstance().stopAnyRunning();
                this.activity.getCurrentView().setIsLive(6);
                return;
            } else if("304".equals(eventData.mEventId)) {
                if(this.activity.getCurrentView().getLiveType() == 1) {
                    return;
                }

                if(this.activity.getCurrentModel().mIsHost) {
                    return;
                }

                this.activity.getCurrentView().setIsLive(1);
                return;
            }
        }

    }
}
