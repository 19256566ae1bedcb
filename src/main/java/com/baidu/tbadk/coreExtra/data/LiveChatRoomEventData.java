package com.baidu.tbadk.coreExtra.data;

import com.baidu.tbadk.core.data.UserData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An event of a live chat room, read from its JSON content: its id ("302" likes and listeners,
 * "304" ended, "306" name, intro or portrait changed, "307" stream started, "308" paused, "309"
 * no publisher, "310" dismissed, "318" resumed), its group and what changed.
 */
public class LiveChatRoomEventData {
    public String mEventId;
    public int mGroupId;
    public int mListeners;
    public int mLikers;
    public List<UserData> mLikeUserList = new ArrayList<>();
    public String mPortrait;
    public String mName;
    public String mIntro;

    /** The event of the content; null when it is no JSON object. */
    public static LiveChatRoomEventData parseFromEventContent(String content) {
        try {
            JSONObject json = new JSONObject(content);
            LiveChatRoomEventData data = new LiveChatRoomEventData();
            // Missing text fields stay null, not empty; missing numbers become 0.
            data.mEventId = json.optString("eventId", null);
            data.mGroupId = json.optInt("groupId");
            data.mListeners = json.optInt("listeners");
            data.mLikers = json.optInt("likers");
            data.mPortrait = json.optString("portrait", null);
            data.mName = json.optString("name", null);
            data.mIntro = json.optString("intro", null);
            JSONArray users = json.optJSONArray("likeUsers");
            // With no likeUsers array the list stays empty, never null.
            for (int i = 0; users != null && i < users.length(); i++) {
                // Throws on an item that is not an object, which fails the whole parse.
                JSONObject item = users.getJSONObject(i);
                UserData user = new UserData();
                // Missing user fields become empty strings here, unlike the event's own fields.
                user.setUserId(item.optString("userId"));
                user.setUserName(item.optString("userName"));
                user.setPortrait(item.optString("portrait"));
                data.mLikeUserList.add(user);
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
