/*
 * Holds one live group's card fields. They are filled either from a LiveGroupInfo protobuf message
 * or from a JSON object with the same field names, then read and edited through getters and
 * setters. Each parser sets every field, so a later parse replaces an earlier one rather than
 * merging with it.
 */
package com.baidu.tbadk.core.data;

import org.json.JSONObject;

import protobuf.LiveGroupInfo;

/**
 * A live group (a live show) as its card shows it: the room (name, intro, portrait), its publisher,
 * how many listen and like, its state (the room's status, 0 to 6) and start time, its forum and the
 * flag a forum manager gave it (0 none, 1 pinned, 2 hidden).
 */
public class LiveCardData {
    private int groupId;
    private long forumId;
    private int flag;
    private String name;
    private String intro;
    private String portrait;
    private long publisherId;
    private String publisherName;
    private String publisherPortrait;
    private int listeners;
    private int likers;
    private int status;
    private long startTime;

    /**
     * A null info leaves the object unchanged.
     */
    public void parserProtobuf(LiveGroupInfo info) {
        if (info == null) {
            return;
        }
        // Protobuf fields are boxed and null when absent; unboxing them directly would throw
        // NullPointerException, so each numeric field defaults to 0.
        this.groupId = info.groupId == null ? 0 : info.groupId;
        this.forumId = info.forumId == null ? 0 : info.forumId;
        this.flag = info.flag == null ? 0 : info.flag;
        // Strings are copied as they are and stay null when absent.
        this.name = info.name;
        this.intro = info.intro;
        this.portrait = info.portrait;
        this.publisherId = info.publisherId == null ? 0 : info.publisherId;
        this.publisherName = info.publisherName;
        this.publisherPortrait = info.publisherPortrait;
        this.listeners = info.listeners == null ? 0 : info.listeners;
        this.likers = info.likers == null ? 0 : info.likers;
        this.status = info.status == null ? 0 : info.status;
        // Seconds, per the getter; 0 when the message has no start time.
        this.startTime = info.startTime == null ? 0 : info.startTime;
    }

    /** The group as a live notice's JSON names it (the LiveGroupInfo field names). */
    public void parserJson(JSONObject json) {
        // A null object leaves every field as it was.
        if (json == null) {
            return;
        }
        // optInt and optLong give 0 for a missing key and also convert numeric strings, e.g. "123"
        // gives 123; a value that isn't a number gives 0.
        this.groupId = json.optInt("groupId");
        this.forumId = json.optLong("forumId");
        this.flag = json.optInt("flag");
        // The null fallback keeps a missing string null, as the protobuf parser does, instead of
        // an empty string.
        this.name = json.optString("name", null);
        this.intro = json.optString("intro", null);
        this.portrait = json.optString("portrait", null);
        this.publisherId = json.optLong("publisherId");
        this.publisherName = json.optString("publisherName", null);
        this.publisherPortrait = json.optString("publisherPortrait", null);
        this.listeners = json.optInt("listeners");
        this.likers = json.optInt("likers");
        // Stored without a range check, so a status outside the documented states is kept as
        // given.
        this.status = json.optInt("status");
        // A fractional number is cut to a whole long.
        this.startTime = json.optLong("startTime");
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Only the two parsers set forumId; the class has no setter for it.
     */
    public long getForumId() {
        return this.forumId;
    }

    public int getFlag() {
        return this.flag;
    }

    /**
     * Stored without checking against the three documented flag values.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public long getPublisherId() {
        return this.publisherId;
    }

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return this.publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherPortrait() {
        return this.publisherPortrait;
    }

    public void setPublisherPortrait(String publisherPortrait) {
        this.publisherPortrait = publisherPortrait;
    }

    public int getListeners() {
        return this.listeners;
    }

    public void setListeners(int listeners) {
        this.listeners = listeners;
    }

    public int getLikers() {
        return this.likers;
    }

    public void setLikers(int likers) {
        this.likers = likers;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** When the live starts, in seconds; 0 when none is set. */
    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Takes seconds, matching getStartTime; 0 means no start time.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
