package com.baidu.tbadk.core.data;

/**
 * A live show as a card shows it: the publisher, the live group, its name, portrait and intro,
 * how many like and listen, its status and start time.
 */
public class LiveCardData {
    private long publisherId;
    private String publisherName;
    private String publisherPortrait;
    private int groupId;
    private String intro;
    private int likers;
    private int listeners;
    private String name;
    private String portrait;
    private int status;
    private int startTime;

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

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getLikers() {
        return this.likers;
    }

    public void setLikers(int likers) {
        this.likers = likers;
    }

    public int getListeners() {
        return this.listeners;
    }

    public void setListeners(int listeners) {
        this.listeners = listeners;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
