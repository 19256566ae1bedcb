package com.baidu.tieba.forumMember.tbtitle.model.res;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;

import tbclient.GetLevelInfo.DataRes;

/**
 * The level-info reply over HTTP; a good reply is kept in the level-info cache.
 */
public class GetLevelInfoHttpResponsedMessage extends TbHttpResponsedMessage {
    private DataRes result;

    public GetLevelInfoHttpResponsedMessage(int cmd) {
        super(cmd);
    }

    public DataRes getResult() {
        return this.result;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        // Shares the socket reply's decoding, so both transports set the error and cache a good
        // body in the same way.
        this.result = GetLevelInfoSocketResponsedMessage.decode(this, data);
    }
}
