/*
 * Holds one hot topic's id, name and tag, filled from a protocol HotTopicList; HotTopicView uses
 * the name as the cell label and the tag to pick the topic icon.
 */
package com.baidu.tieba.mainentrance;

import tbclient.HotForum.HotTopicList;

public class HotTopicData {
    private long mId;
    private String mName;
    private int mTag;

    public int getTag() {
        return mTag;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * A null entry is ignored and leaves the fields unchanged.
     */
    public void loadFromTopicList(HotTopicList hotTopicList) {
        if (hotTopicList != null) {
            mId = hotTopicList.topic_id;
            mName = hotTopicList.topic_name;
            mTag = hotTopicList.tag;
        }
    }

}
