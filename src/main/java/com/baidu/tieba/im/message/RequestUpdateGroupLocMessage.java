/*
 * Extends RequestUpdateGroupMessage for a change of place. The constructor keeps five values and
 * sets type 4, and subEncode writes them into the GroupInfo builder it is given.
 */
package com.baidu.tieba.im.message;

import protobuf.GroupInfo;

/** Changes a group's place (type 4): its area, business district, where it is and whether it is hidden. */
public class RequestUpdateGroupLocMessage extends RequestUpdateGroupMessage {
    private final String position;
    private final String business;
    private final String lng;
    private final String lat;
    /**
     * Sent as an int flag, which encode passes through without limiting it to 0 or 1.
     */
    private final int isHidePosition;

    public RequestUpdateGroupLocMessage(String position, String business, String lng, String lat, int isHidePosition) {
        this.position = position;
        this.business = business;
        this.lng = lng;
        this.lat = lat;
        this.isHidePosition = isHidePosition;
        // Set in the constructor, so every instance carries type 4 without the caller setting it.
        setType(4);
    }

    public String getPosition() {
        return this.position;
    }

    public String getBusiness() {
        return this.business;
    }

    public int getIsHidePosition() {
        return this.isHidePosition;
    }

    /**
     * Only the place fields are written, and the other GroupInfo fields are left as the builder
     * has them.
     */
    @Override
    protected void subEncode(GroupInfo.Builder builder) {
        builder.position = this.position;
        builder.business = this.business;
        builder.lng = this.lng;
        builder.lat = this.lat;
        builder.isHidePosition = this.isHidePosition;
    }
}
