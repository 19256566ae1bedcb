/*
 * Reads a video thread from JSON and adds a local selected flag that the check boxes read and
 * write through the TbCheckBox.CheckedState methods. parseList turns a whole JSON array into
 * items, which ChannelAddVideoData uses. ChannelHomeVideoItem extends this class and adds its own
 * fields. The selected flag is never read from JSON, so a new item starts unselected.
 */
package com.baidu.tieba.channel.data;

import com.baidu.tbadk.core.view.TbCheckBox;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A video thread as the channel screens list it. Choose state 1 means it is in the channel
 * already; the selection is the user's pick on the add-videos screen.
 */
public class ChannelVideoItem implements TbCheckBox.CheckedState {
    private long threadId;
    private String title;
    private String thumbnailUrl;
    private int videoDuration;
    private String forumName;
    private long playCount;
    private long createTime;
    private int chooseState;
    /**
     * This flag is only set locally. isSelected/setSelected and isChecked/setChecked read and
     * write this one field, so the check box and any other caller always agree.
     */
    private boolean selected;

    public void parseJson(JSONObject json) {
        this.threadId = json.optLong("thread_id");
        this.title = json.optString("title");
        this.thumbnailUrl = json.optString("thumbnail_url");
        this.videoDuration = json.optInt("video_duration");
        this.forumName = json.optString("forum_name");
        this.playCount = json.optLong("play_count");
        this.createTime = json.optLong("create_time");
        this.chooseState = json.optInt("choose_state");
    }

    /** The videos of a JSON list. */
    public static List<ChannelVideoItem> parseList(JSONArray array) {
        List<ChannelVideoItem> items = new ArrayList<>();
        // A null array yields an empty list rather than null, so ChannelAddVideoData can keep the
        // result and later addAll into it without a check.
        for (int i = 0; array != null && i < array.length(); i++) {
            ChannelVideoItem item = new ChannelVideoItem();
            item.parseJson(array.optJSONObject(i));
            items.add(item);
        }
        return items;
    }

    public long getThreadId() {
        return this.threadId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    /** In seconds. */
    public int getVideoDuration() {
        return this.videoDuration;
    }

    public String getForumName() {
        return this.forumName;
    }

    public long getPlayCount() {
        return this.playCount;
    }

    /** In seconds since 1970. */
    public long getCreateTime() {
        return this.createTime;
    }

    public int getChooseState() {
        return this.chooseState;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isChecked() {
        return this.selected;
    }

    @Override
    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}
