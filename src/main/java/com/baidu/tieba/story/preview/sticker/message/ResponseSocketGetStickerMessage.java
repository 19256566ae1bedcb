/*
 * Decodes a socket reply into GetStickerResIdl in the same way as the HTTP variant. Any server
 * error fills the error fields, and the URL list is stored only when there is no error and the
 * data block exists. Otherwise getUrlList returns null.
 */
package com.baidu.tieba.story.preview.sticker.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import java.util.List;

import tbclient.GetSticker.GetStickerResIdl;

public class ResponseSocketGetStickerMessage extends SocketResponsedMessage {
    private List<String> mUrlList;

    public ResponseSocketGetStickerMessage() {
        super(309475);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        GetStickerResIdl response = (GetStickerResIdl) new Wire(new Class[0]).parseFrom(data, GetStickerResIdl.class);
        if (response != null) {
            if (response.error != null) {
                setError(response.error.errorno.intValue());
                setErrorString(response.error.usermsg);
            }
            // With no error but no data block, mUrlList stays null.
            if (getError() == 0 && response.data != null) {
                this.mUrlList = response.data.pic_info;
            }
        }
    }

    public List<String> getUrlList() {
        return this.mUrlList;
    }
}
