/*
 * Encodes a request for one user's detail record. A DataReq carrying mUserId is wrapped in a
 * BigvipReqIdl, and the NetMessage constructor is given two command ids for this message.
 */
package com.baidu.tieba.im.recommend.detail;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.Bigvip.BigvipReqIdl;
import tbclient.Bigvip.DataReq;

public class RecommendDetailRequestMessage extends NetMessage {
    /**
     * Stays 0 unless setUserId is called before encoding.
     */
    private long mUserId;

    public RecommendDetailRequestMessage() {
        super(1001535, 303025);
    }

    public void setUserId(long userId) {
        this.mUserId = userId;
    }

    protected Object encode(boolean isWebsocket) {
        DataReq.Builder req = new DataReq.Builder();
        // Common parameters are added only when encoding for the socket route.
        if (isWebsocket) {
            CommonParamsHelper.fillCommonParams(req, true);
        }
        req.user_id = this.mUserId;
        BigvipReqIdl.Builder request = new BigvipReqIdl.Builder();
        request.data = req.build(false);
        return request.build(false);
    }
}
