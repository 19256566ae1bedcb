/*
 * Keeps a copy of a feed thread's AnchorInfo from the protobuf reply in plain fields, and is
 * Serializable. parserProtobuf fills every field from the message, and any number the message
 * leaves unset becomes 0. The getters only read the fields back.
 */
package com.baidu.tieba.friendFeed.data;

import java.io.Serializable;

import tbclient.GetFriendFeed.AnchorInfo;

/** The live show a thread announces: group id 0 when there is none. */
public class AnchorInfoData implements Serializable {
    private int group_id;
    private long authorId;
    private String authorName;
    private String publisherPortrait;
    private String intro;
    private int likers;
    private int listeners;
    private String name;
    private String portrait;
    private int status;
    private int startTime;

    /**
     * Package-private, so only code in the data package fills it. A null info leaves every field
     * as it was, which is 0 or null on a new object.
     */
    void parserProtobuf(AnchorInfo info) {
        if (info == null) {
            return;
        }
        // Each boxed number is unboxed only after its null check; for example, an unset likers
        // becomes 0 instead of throwing a NullPointerException.
        this.group_id = info.group_id == null ? 0 : info.group_id;
        this.authorId = info.author_id == null ? 0 : info.author_id;
        // Strings are copied as they come and can stay null.
        this.authorName = info.author_name;
        this.publisherPortrait = info.publisher_portrait;
        this.intro = info.intro;
        this.likers = info.likers == null ? 0 : info.likers;
        this.listeners = info.listeners == null ? 0 : info.listeners;
        this.name = info.name;
        this.portrait = info.portrait;
        this.status = info.status == null ? 0 : info.status;
        this.startTime = info.start_time == null ? 0 : info.start_time;
    }

    public int getGroup_id() {
        return this.group_id;
    }

    public long getAuthorId() {
        return this.authorId;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public String getPublisherPortrait() {
        return this.publisherPortrait;
    }

    public String getIntro() {
        return this.intro;
    }

    public int getLikers() {
        return this.likers;
    }

    public int getListeners() {
        return this.listeners;
    }

    public String getName() {
        return this.name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public int getStatus() {
        return this.status;
    }

    public int getStartTime() {
        return this.startTime;
    }
}
