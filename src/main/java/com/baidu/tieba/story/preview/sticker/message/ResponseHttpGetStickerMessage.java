/*
 * Decodes an HTTP reply body into GetStickerResIdl using Wire. A server error number and user
 * message are copied onto this message. The sticker URL list is kept only when the error is zero
 * and data is present; otherwise getUrlList returns null.
 */
package com.baidu.tieba.story.preview.sticker.message;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import tbclient.GetSticker.GetStickerResIdl;

public class ResponseHttpGetStickerMessage extends TbHttpResponsedMessage {
    private List<String> mUrlList;

    public ResponseHttpGetStickerMessage() {
        super(1003341);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetStickerResIdl response = (GetStickerResIdl) new Wire(new Class[0]).parseFrom(data, GetStickerResIdl.class);
        if (response != null) {
            if (response.error != null) {
                setError(response.error.errorno.intValue());
                setErrorString(response.error.usermsg);
            }
            // getError is read after any server error has been applied, so a nonzero errorno
            // blocks the list even when data is also sent.
            if (getError() == 0 && response.data != null) {
                this.mUrlList = response.data.pic_info;
            }
        }
    }

    public List<String> getUrlList() {
        return this.mUrlList;
    }
}
