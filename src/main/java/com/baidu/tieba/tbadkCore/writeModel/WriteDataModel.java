/*
 * Posts the activity's WriteData on command 1001527 and reports the outcome to a
 * WriteDataListener. The constructor registers the HTTP task unless it already exists, and
 * attaches a reply listener to the activity. startPostWrite builds the form and keeps the message
 * in uploading, which blocks another send and is the only message whose reply gets passed on.
 * ResponseMessage decodes the reply's anti block, and that AntiData goes to the listener.
 */
package com.baidu.tieba.tbadkCore.writeModel;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;

import org.json.JSONObject;

/**
 * Sends a page's post or reply (HTTP CMD, c/c/post/add): the write data being edited, and while
 * it goes out, that it is uploading. The listener hears the result.
 */
public class WriteDataModel {
    public static final int CMD = 1001527;
    private final BaseActivity<?> activity;
    private WriteData writeData;
    private WriteDataListener listener;
    private boolean hasImages;
    /**
     * Non-null exactly while a post is in flight; isUploading reports this.
     */
    private HttpMessage uploading;

    public WriteDataModel(BaseActivity<?> activity) {
        this.activity = activity;
        if (MessageManager.getInstance().findTask(CMD) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD, TbConfig.SERVER_ADDRESS + "c/c/post/add");
            task.setResponsedClass(ResponseMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
        activity.registerListener(new HttpMessageListener(CMD) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                // The check is by identity: replies to other messages, and any reply after
                // cancelLoadData cleared uploading, are dropped.
                if (message.getOrginalMessage() != uploading) {
                    return;
                }
                // Cleared before the listener is told, so the listener can send again right away.
                uploading = null;
                if (listener != null) {
                    // anti is null when the reply is not a ResponseMessage or had no anti block.
                    // writeData is the current value, which may have changed since the send.
                    listener.onPostWriteCallBack(message.isSuccess(), message.getErrorString(), writeData,
                            message instanceof ResponseMessage ? ((ResponseMessage) message).anti : null);
                }
            }
        });
    }

    public void setWriteDataListener(WriteDataListener listener) {
        this.listener = listener;
    }

    /** The write data being edited, or null. */
    public WriteData buildWriteData() {
        return this.writeData;
    }

    public void setWriteData(WriteData writeData) {
        this.writeData = writeData;
    }

    public void setHasImages(boolean hasImages) {
        this.hasImages = hasImages;
    }

    public boolean isUploading() {
        return this.uploading != null;
    }

    /** Sends the write data; nothing happens while one is going out or when there is none. */
    public void startPostWrite() {
        if (this.writeData == null || this.uploading != null) {
            return;
        }
        HttpMessage message = new HttpMessage(CMD);
        // Unlike NewWriteModel, this form carries the type, and each field goes to addParam
        // whatever its value.
        message.addParam("type", this.writeData.getType());
        message.addParam("fid", this.writeData.getForumId());
        message.addParam("kw", this.writeData.getForumName());
        message.addParam("tid", this.writeData.getThreadId());
        message.addParam("content", this.writeData.getContent());
        message.addParam("has_location", this.writeData.isHasLocationData() ? 1 : 0);
        // The voice fields are added only when there is a voice: its md5 and its length.
        if (this.writeData.getVoice() != null) {
            message.addParam("voice_md5", this.writeData.getVoice());
            message.addParam("during_time", this.writeData.getVoiceDuringTime());
        }
        // Stored before sending, so the reply always finds it set.
        this.uploading = message;
        this.activity.sendMessage(message);
    }

    /** Forgets the post going out; its answer is not heard. */
    public void cancelLoadData() {
        // The request is not withdrawn; only its reply is ignored.
        this.uploading = null;
    }

    /** The server's answer, with the anti-spam state it sends along ("anti"). */
    public static class ResponseMessage extends JsonHttpResponsedMessage {
        AntiData anti;

        public ResponseMessage() {
            super(CMD);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject json) {
            // A reply without an anti block leaves anti null.
            JSONObject anti = json.optJSONObject("anti");
            if (anti != null) {
                // Any field that is missing reads as 0 through optInt.
                this.anti = new AntiData(anti.optInt("block_stat"), anti.optInt("is_mute"), anti.optInt("need_vcode"), anti.optInt("hide_stat"));
            }
        }
    }
}
