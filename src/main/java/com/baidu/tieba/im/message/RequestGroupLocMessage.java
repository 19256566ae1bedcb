/*
 * Builds the socket request that looks up a place. encode copies the longitude and latitude
 * strings given at construction into a DataReq wrapped in a QueryGroupLocationReqIdl.
 */
package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.websockt.TbSocketMessage;

import protobuf.QueryGroupLocation.DataReq;
import protobuf.QueryGroupLocation.QueryGroupLocationReqIdl;

/** Asks the IM server for the area and the business districts at a place (103010). */
public class RequestGroupLocMessage extends TbSocketMessage {
    /**
     * The coordinates are kept and sent as text, so encode does no parsing or range check on them.
     */
    private final String lng;
    private final String lat;

    public RequestGroupLocMessage(String lng, String lat) {
        super(103010);
        this.lng = lng;
        this.lat = lat;
    }

    @Override
    protected Object encode() {
        DataReq.Builder data = new DataReq.Builder();
        data.lng = this.lng;
        data.lat = this.lat;
        QueryGroupLocationReqIdl.Builder builder = new QueryGroupLocationReqIdl.Builder();
        builder.data = data.build(false);
        return builder.build(false);
    }
}
