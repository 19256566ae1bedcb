package com.baidu.tieba.live.room;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.GroupData;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tieba.im.message.ResponseJoinLiveGroupMessage;

import java.util.ArrayList;
import java.util.List;

import protobuf.JoinLiveGroup.DataRes;
import protobuf.LiveGroupInfo;
import protobuf.UserInfo;

/**
 * A live chat room as the user joined it: the room (mGroupInfo, with its stream) and its name,
 * intro and pictures, who hosts it (authorId; mIsHost when the user does), its state (mStatus: 0 to
 * 2 not started, 3 and 4 living, 5 paused, 6 no publisher), how many listen and like, and the
 * user's part: marked (mIsSubcribed), liked (mIsLike 1, else 2), muted, and what they may send.
 */
public class LiveRoomChatModel {
    /** What the user may do in the room: send a fore-notice (canForenoticeMsg 1). */
    public static class User {
        public Integer canForenoticeMsg = 0;
    }

    public LiveGroupInfo mGroupInfo;
    public User mUser = new User();
    public boolean mIsHost;
    public boolean mIsSubcribed;
    public int mIsLike = 2;
    public List<UserData> mLikeUserList = new ArrayList<>();
    public int mLikers;
    public int mListeners;
    public String mGroupName;
    public String mGroupIntro;
    public String mPortrait;
    public String mPublisherPortrait;
    public boolean mIsBeMuted;
    public int mStatus;
    public boolean mCanForenoticeThread;
    public String authorId;

    /**
     * Fills the model from a join reply. A reply with no data changes nothing. The room's own
     * fields change only when the reply names a group, so without one they keep their old values.
     */
    public void parseData(ResponseJoinLiveGroupMessage message) {
        DataRes data = message.getData();
        if (data == null) {
            return;
        }
        this.mGroupInfo = data.group;
        // A missing flag counts as off. Only a 1 turns a flag on, and mIsLike falls back to 2
        // whenever the reply does not say 1.
        this.mUser.canForenoticeMsg = data.canForenoticeMsg == null ? 0 : data.canForenoticeMsg;
        this.mCanForenoticeThread = data.canForenoticeThread != null && data.canForenoticeThread == 1;
        this.mIsSubcribed = data.isSubscribed != null && data.isSubscribed == 1;
        this.mIsLike = data.isLike != null && data.isLike == 1 ? 1 : 2;
        this.mIsBeMuted = data.isMuted != null && data.isMuted == 1;
        // A fresh list on every parse, so likers from an earlier reply never linger. Ids are kept
        // as text, e.g. 42 becomes "42".
        this.mLikeUserList = new ArrayList<>();
        for (UserInfo info : data.likeUsers) {
            UserData user = new UserData();
            user.setUserId(String.valueOf(info.userId));
            user.setUserName(info.userName);
            user.setPortrait(info.portrait);
            this.mLikeUserList.add(user);
        }
        if (this.mGroupInfo != null) {
            this.mGroupName = this.mGroupInfo.name;
            this.mGroupIntro = this.mGroupInfo.intro;
            this.mPortrait = this.mGroupInfo.portrait;
            this.mPublisherPortrait = this.mGroupInfo.publisherPortrait;
            this.mListeners = this.mGroupInfo.listeners == null ? 0 : this.mGroupInfo.listeners;
            this.mLikers = this.mGroupInfo.likers == null ? 0 : this.mGroupInfo.likers;
            this.mStatus = this.mGroupInfo.status == null ? 0 : this.mGroupInfo.status;
            this.authorId = this.mGroupInfo.publisherId == null ? null : String.valueOf(this.mGroupInfo.publisherId);
            // The user is the host only when the publisher id, as text, equals the current
            // account. With no publisher id the user is never the host.
            this.mIsHost = this.authorId != null && this.authorId.equals(TbadkCoreApplication.getCurrentAccount());
        }
    }

    /** Shows the room's first messages: those the IM database keeps of its chat. */
    public void loadFirst(LiveRoomChatActivity activity) {
        activity.loadMessages();
    }

    public GroupData getGroup() {
        // A room with no group or no group id gives id 0.
        return new GroupData(this.mGroupInfo == null || this.mGroupInfo.groupId == null ? 0 : this.mGroupInfo.groupId, this.mGroupName);
    }
}
