/*
 * Fetches sticker URLs through the framework's message layer. The constructor registers one
 * listener for both the HTTP and socket reply ids. loadStickers sends a tagged request, and the
 * reply's URL list is passed to the StickerDataListener. Set the data listener before loading, or
 * the result is dropped.
 */
package com.baidu.tieba.story.preview.sticker.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.base.BdPageContext;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.story.preview.sticker.message.RequestGetStickerMessage;
import com.baidu.tieba.story.preview.sticker.message.ResponseHttpGetStickerMessage;
import com.baidu.tieba.story.preview.sticker.message.ResponseSocketGetStickerMessage;

import java.util.List;

public class StickerModel extends BdBaseModel {
    private StickerDataListener listener;
    private NetMessageListener messageListener = new NetMessageListener(1003341, 309475) {
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            // Replies of any other type are ignored and the data listener is not called.
            if (responsedMessage != null && ((responsedMessage instanceof ResponseHttpGetStickerMessage) || (responsedMessage instanceof ResponseSocketGetStickerMessage))) {
                List<String> urlList = null;
                if (responsedMessage instanceof ResponseHttpGetStickerMessage) {
                    urlList = ((ResponseHttpGetStickerMessage) responsedMessage).getUrlList();
                } else if (responsedMessage instanceof ResponseSocketGetStickerMessage) {
                    urlList = ((ResponseSocketGetStickerMessage) responsedMessage).getUrlList();
                }
                // The list handed on is null when decoding hit a server error or the reply had no
                // data, so onDataLoaded must accept null.
                if (StickerModel.this.listener != null) {
                    StickerModel.this.listener.onDataLoaded(urlList);
                }
            }
        }
    };

    public StickerModel(TbPageContext<?> context) {
        super((BdPageContext) context);
        // Registering in the constructor means replies are handled as soon as the first
        // loadStickers call goes out.
        registerListener(this.messageListener);
    }

    public void setListener(StickerDataListener listener) {
        this.listener = listener;
    }

    public void loadStickers() {
        // Without a network connection nothing is sent, and the data listener is never called.
        if (NetworkUtils.isNetOk()) {
            RequestGetStickerMessage message = new RequestGetStickerMessage();
            message.setTag(unique_id);
            sendMessage(message);
        }
    }

    /**
     * Always returns true without loading anything; fetching happens only through loadStickers.
     */
    protected boolean LoadData() {
        return true;
    }

    /**
     * Cancels this model's pending messages and always reports false.
     */
    public boolean cancelLoadData() {
        cancelMessage();
        return false;
    }
}
