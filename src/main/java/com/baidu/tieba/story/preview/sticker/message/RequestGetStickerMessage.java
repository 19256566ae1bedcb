/*
 * Builds the sticker-list request for either transport. The two command ids match those used by
 * the HTTP and socket response classes. encode wraps the common request header inside a DataReq,
 * which goes inside a GetStickerReqIdl.
 */
package com.baidu.tieba.story.preview.sticker.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsUtil;

import tbclient.CommonReq;
import tbclient.GetSticker.DataReq;
import tbclient.GetSticker.GetStickerReqIdl;

public class RequestGetStickerMessage extends NetMessage {
    private CommonReq common;

    public RequestGetStickerMessage() {
        super(1003341, 309475);
    }

    public void setCommon(CommonReq common) {
        this.common = common;
    }

    @Override
    protected Object encode(boolean isHttp) {
        GetStickerReqIdl.Builder builder = new GetStickerReqIdl.Builder();
        DataReq.Builder dataReq = new DataReq.Builder();
        dataReq.common = this.common;
        // Common parameters are bound into the protobuf payload only when encoding for HTTP.
        if (isHttp) {
            CommonParamsUtil.bindCommonParamsToProtobufData(dataReq, true);
        }
        builder.data = dataReq.build(false);
        return builder.build(false);
    }
}
