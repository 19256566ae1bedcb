package com.baidu.tieba.im.data;

import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;

import org.json.JSONObject;

/**
 * A row of a notices list, read from a notice the IM database keeps: its id and time, and from its
 * JSON content the title, the text, the link it opens ("eventLink") and the live group it is about
 * ("group"); and whether the row is selected for deletion.
 */
public class UpdatesItemData {
    private final String noticeId;
    private final long time;
    private String title;
    private String content;
    private String eventLink;
    private LiveCardData liveCardData;
    /**
     * A row starts out not selected.
     */
    private boolean selected;

    public UpdatesItemData(GroupNewsPojo pojo) {
        this.noticeId = pojo.getNotice_id();
        this.time = pojo.getTime();
        // If the content is not valid JSON, the whole text becomes the row's content and the
        // title, link and live card stay null. The same catch also covers a failure inside
        // parserJson: the title and link already read are kept, but the content becomes the raw
        // text.
        try {
            JSONObject json = new JSONObject(pojo.getContent());
            // The null fallback keeps missing fields null instead of "".
            this.title = json.optString("title", null);
            this.content = json.optString("content", null);
            this.eventLink = json.optString("eventLink", null);
            JSONObject group = json.optJSONObject("group");
            if (group != null) {
                this.liveCardData = new LiveCardData();
                this.liveCardData.parserJson(group);
            }
        } catch (Exception e) {
            this.content = pojo.getContent();
        }
    }

    public String getNotice_id() {
        return this.noticeId;
    }

    /** When the notice came, in seconds. */
    public long getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getEventLink() {
        return this.eventLink;
    }

    public LiveCardData getLiveCardData() {
        return this.liveCardData;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
