/*
 * Socket reply for command 304106 whose body is a Wire-encoded RecommendFriendResIdl; decoding
 * copies the error number and user message and fills the RecommendFriendInfo.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.addresslist.im.searchfriend.data.RecommendFriendInfo;
import com.squareup.wire.Wire;

import tbclient.RecommendFriend.RecommendFriendResIdl;

public class ResponsedRecommendMessage extends SocketResponsedMessage {
    /**
     * Created in the constructor, so getRecommendFriendInfo returns an object even before any
     * decoding.
     */
    private RecommendFriendInfo recommendFriends;

    public ResponsedRecommendMessage() {
        super(304106);
        this.recommendFriends = new RecommendFriendInfo();
    }

    public RecommendFriendInfo getRecommendFriendInfo() {
        return this.recommendFriends;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        RecommendFriendResIdl recommendFriendResIdl = (RecommendFriendResIdl) new Wire(new Class[0]).parseFrom(data, RecommendFriendResIdl.class);
        // The error fields are set before the list is parsed.
        setError(recommendFriendResIdl.error.errorno.intValue());
        setErrorString(recommendFriendResIdl.error.usermsg);
        if (recommendFriendResIdl != null) {
            this.recommendFriends.parseProto(recommendFriendResIdl);
        }
    }
}
