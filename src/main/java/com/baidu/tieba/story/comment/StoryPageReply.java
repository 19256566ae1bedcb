/*
 * Decodes the protobuf body shared by the HTTP and socket replies, copies any server error onto
 * the message, and parses the comments only when no error is set. It reads the update type and
 * context back from the request the reply answers.
 */
package com.baidu.tieba.story.comment;

import com.baidu.adp.framework.message.ResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.PbPage.PbPageResIdl;

/**
 * What both replies to a StoryPageRequestMessage carry: the page's comments, the size of the
 * reply and how long it took.
 */
class StoryPageReply {
    StoryCommentData pbData;
    int downSize;
    long costTime;

    void decode(ResponsedMessage<?> message, byte[] data) throws Exception {
        PbPageResIdl idl = new Wire(new Class[0]).parseFrom(data, PbPageResIdl.class);
        // The size is the raw byte length of the reply. It stays 0 if parsing threw before this
        // line was reached.
        this.downSize = data.length;
        StoryPageRequestMessage request = request(message);
        if (request != null) {
            // When the original message is not a StoryPageRequestMessage, costTime stays 0.
            this.costTime = System.currentTimeMillis() - request.getSendTime();
        }
        if (idl.error != null && idl.error.errorno != null) {
            message.setError(idl.error.errorno);
            message.setErrorString(idl.error.usermsg);
        }
        // pbData stays null on an error or an empty body, so callers must check it.
        if (message.getError() == 0 && idl.data != null) {
            this.pbData = new StoryCommentData();
            this.pbData.parseData(idl.data, request == null ? null : request.getContext(), 0);
        }
    }

    int updateType(ResponsedMessage<?> message) {
        StoryPageRequestMessage request = request(message);
        // A reply without a matching request reports update type 0.
        return request == null ? 0 : request.getUpdateType();
    }

    private static StoryPageRequestMessage request(ResponsedMessage<?> message) {
        return message.getOrginalMessage() instanceof StoryPageRequestMessage ? (StoryPageRequestMessage) message.getOrginalMessage() : null;
    }
}
