package com.baidu.tieba.im.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/** The server's JSON reply to a picture uploaded for a group's wall (HTTP 1001730): the picture's id. */
public class ResponseUploadGroupPhotoMessage extends JsonHttpResponsedMessage {
    public static final int CMD = 1001730;
    private String picId;

    /**
     * The command comes from the caller; CMD is not used here.
     */
    public ResponseUploadGroupPhotoMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) {
        // Null, not empty, when the reply has no pic_id.
        this.picId = json.optString("pic_id", null);
    }

    public String getPicId() {
        return this.picId;
    }
}
