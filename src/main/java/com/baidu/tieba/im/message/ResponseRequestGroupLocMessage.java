/*
 * Decodes the IM server's reply about a place into an area name and a list of business district
 * names, read through getPosition and getBusiness. An error number in the reply is copied with its
 * text, and the data part is still read when present.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protobuf.QueryGroupLocation.QueryGroupLocationResIdl;

/** The IM server's reply with the area and the business districts at a place (103010). */
public class ResponseRequestGroupLocMessage extends SocketResponsedMessage {
    private String position;
    private final List<String> business = new ArrayList<>();

    public ResponseRequestGroupLocMessage() {
        super(103010);
    }

    public String getPosition() {
        return this.position;
    }

    public List<String> getBusiness() {
        return this.business;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        QueryGroupLocationResIdl res = new Wire(new Class[0]).parseFrom(bytes, QueryGroupLocationResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        if (res.data != null) {
            this.position = res.data.position;
            // The names are copied into a list this message owns; when the reply has no data part
            // that list stays empty and position stays null.
            this.business.addAll(res.data.business);
        }
    }
}
