/*
 * A socket request (103101) carrying the fields of a new group. Callers fill it through the
 * setters, and encode copies every field into a DataReq, wraps that in AddGroupReqIdl and returns
 * the built protobuf. Fields never set go out as Java defaults: 0 for forumId and groupType, null
 * for the strings.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.AddGroup.AddGroupReqIdl;
import protobuf.AddGroup.DataReq;

/** Creates a group (103101) with its name, intro, portrait, place and kind, in a forum. */
public class RequestAddGroupMessage extends TbSocketMessage {
    private int forumId;
    private String name;
    private String intro;
    private String portrait;
    private String position;
    private String business;
    /**
     * Coordinates travel as strings, passed through unchanged.
     */
    private String lng;
    private String lat;
    private int groupType;

    public RequestAddGroupMessage() {
        super(103101);
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.forumId = this.forumId;
        data.name = this.name;
        data.intro = this.intro;
        data.portrait = this.portrait;
        data.position = this.position;
        data.business = this.business;
        data.lng = this.lng;
        data.lat = this.lat;
        data.groupType = this.groupType;
        AddGroupReqIdl.Builder builder = new AddGroupReqIdl.Builder();
        // The inner data is built first, because the outer builder carries the finished DataReq;
        // both use build(false).
        builder.data = data.build(false);
        return builder.build(false);
    }
}
