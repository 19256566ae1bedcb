/*
 * Builds one HTTP form from the WriteData and sends it on the command that matches its type. When
 * the JSON reply comes, it turns the reply into a PostWriteCallBackData and hands it, with any
 * verification challenge, to the WriteCallback. The constructor registers both HTTP tasks unless
 * they already exist, and each task decodes into WriteResponsedMessage. The field sending is the
 * state the methods share: startPostWrite sets it, it blocks a second send and filters replies,
 * and the reply or cancelLoadData clears it. Set the write data and callback before calling
 * startPostWrite.
 */
package com.baidu.tieba.tbadkCore.writeModel;

import android.util.Base64;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.coreExtra.data.VcodeData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.tbadkCore.upload.Uploader;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

/**
 * Posts a WriteData: a new thread (type 0, HTTP 1001720 c/c/thread/add) or a reply (type 1, HTTP
 * 1001721 c/c/post/add, the user it answers in reply_uid), with its picture or video file in the
 * form (Base64), and tells the callback what the server said: success, the new ids, a
 * verification challenge or a refusal.
 */
public class NewWriteModel extends BdBaseModel<Object> {
    public static final int CMD_ADD_THREAD = 1001720;
    public static final int CMD_ADD_POST = 1001721;
    /**
     * Read when the post is sent, and handed to the callback in whatever state it is in when the
     * reply arrives.
     */
    private WriteData writeData;
    private WriteCallback writeCallback;
    /**
     * Told 100 once a reply arrives; this class reports no other progress value.
     */
    private Uploader.UploadProgressListener uploadProgressListener;
    private boolean imageStory;
    /**
     * The message in flight, or null. While it is non-null, startPostWrite refuses to send, and it
     * is the only message whose reply the listener accepts.
     */
    private HttpMessage sending;

    public interface WriteCallback {
        void callback(boolean isSuccess, PostWriteCallBackData callData, VcodeData vcodeData, WriteData writeData, AntiData antiData);
    }

    /** The name some callers use for WriteCallback. */
    public interface PostWriteCallback extends WriteCallback {
    }

    /** The server's JSON answer to a post. */
    public static class WriteResponsedMessage extends JsonHttpResponsedMessage {
        private JSONObject json;

        public WriteResponsedMessage(int cmd) {
            super(cmd);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject json) {
            // Only the raw JSON is kept; the listener reads pid, tid and info from it.
            this.json = json;
        }
    }

    private final HttpMessageListener listener = new HttpMessageListener(CMD_ADD_THREAD) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            // Replies are ignored when nothing is in flight, after cancelLoadData, or when they
            // belong to another message. The comparison is by identity, so only the exact message
            // that was sent matches.
            if (sending == null || responsedMessage.getOrginalMessage() != sending) {
                return;
            }
            // Cleared before the callback runs, so the callback can start another post at once.
            sending = null;
            // A reply of another class, or one that never decoded any JSON, leaves json null, so
            // both ids become null.
            JSONObject json = responsedMessage instanceof WriteResponsedMessage ? ((WriteResponsedMessage) responsedMessage).json : null;
            JSONObject info = json == null ? null : json.optJSONObject("info");
            PostWriteCallBackData data = new PostWriteCallBackData(responsedMessage.getError(), responsedMessage.getErrorString(),
                    json == null ? null : json.optString("pid", null), json == null ? null : json.optString("tid", null));
            VcodeData vcodeData = null;
            if (info != null) {
                data.setAccessState(info.optString("access_state", null));
                // A challenge is built only when info has a non-empty vcode_pic_url; otherwise
                // vcodeData stays null.
                if (info.optString("vcode_pic_url", "").length() > 0) {
                    vcodeData = new VcodeData();
                    vcodeData.parserJson(info);
                }
            }
            // Progress jumps to 100 on any reply, whether it succeeded or not.
            if (uploadProgressListener != null) {
                uploadProgressListener.onUploadProgress(100);
            }
            if (writeCallback != null) {
                // Each reply gets a new AntiData, and nothing from the server is read into it.
                writeCallback.callback(responsedMessage.isSuccess(), data, vcodeData, writeData, new AntiData());
            }
        }
    };

    public NewWriteModel() {
        this(null);
    }

    public NewWriteModel(TbPageContext<?> pageContext) {
        super(null);
        if (pageContext != null) {
            // Without a page context, unique_id keeps whatever value the base model gave it.
            this.unique_id = pageContext.getUniqueId();
        }
        // Both tasks are registered, so this instance can send either type of post.
        registerTask(CMD_ADD_THREAD, "c/c/thread/add");
        registerTask(CMD_ADD_POST, "c/c/post/add");
    }

    private static void registerTask(int cmd, String path) {
        // This check stops a second model from registering the same command again.
        if (MessageManager.getInstance().findTask(cmd) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + path);
            task.setResponsedClass(WriteResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
    }

    public void setWriteData(WriteData writeData) {
        this.writeData = writeData;
    }

    public WriteData getWriteData() {
        return this.writeData;
    }

    public void setWriteCallback(WriteCallback writeCallback) {
        this.writeCallback = writeCallback;
    }

    public void setUploadProgressListener(Uploader.UploadProgressListener listener) {
        this.uploadProgressListener = listener;
    }

    /** A picture story goes out with its picture at full size. */
    public void setImageStory(boolean imageStory) {
        this.imageStory = imageStory;
    }

    /** Sends the post; false when there is nothing to send or a post is still on its way. */
    public boolean startPostWrite() {
        WriteData data = this.writeData;
        if (data == null || this.sending != null) {
            return false;
        }
        // Any type other than 0 goes out as a reply; for example, types 1 and 2 both use
        // CMD_ADD_POST.
        int cmd = data.getType() == 0 ? CMD_ADD_THREAD : CMD_ADD_POST;
        HttpMessage message = new HttpMessage(cmd);
        message.addParam("fid", data.getForumId());
        message.addParam("kw", data.getForumName());
        // Booleans go into the form as 1 or 0.
        message.addParam("can_no_forum", data.isCanNoForum() ? 1 : 0);
        if (data.getThreadId() != null) {
            message.addParam("tid", data.getThreadId());
        }
        // A title is sent only when the post has one and is not marked as untitled.
        if (!data.isNoTitle() && data.getTitle() != null) {
            message.addParam("title", data.getTitle());
        }
        // Content is always sent; a null value is sent as an empty string.
        message.addParam("content", data.getContent() == null ? "" : data.getContent());
        message.addParam("is_story", data.getIsStory());
        if (data.getReplyUid() != null) {
            message.addParam("reply_uid", data.getReplyUid());
        }
        if (data.getVcodeMD5() != null) {
            message.addParam("vcode_md5", data.getVcodeMD5());
        }
        if (data.getWriteImagesInfo() != null) {
            // Each picture adds its own pic and pic_original pair, so three pictures give three of
            // each. A picture story forces pic_original to 1.
            for (String picture : data.getWriteImagesInfo().getPaths()) {
                message.addParam("pic", encodeFile(picture));
                message.addParam("pic_original", this.imageStory || data.getWriteImagesInfo().isOriginalImg() ? 1 : 0);
            }
        }
        if (data.getVideoInfo() != null) {
            message.addParam("video", encodeFile(data.getVideoInfo().getVideoPath()));
            message.addParam("video_width", data.getVideoInfo().getVideoWidth());
            message.addParam("video_height", data.getVideoInfo().getVideoHeight());
            message.addParam("video_duration", data.getVideoInfo().getVideoDuration());
        }
        // The listener is tagged with this model's unique_id and registered for the chosen command
        // on every send.
        this.listener.setTag(this.unique_id);
        MessageManager.getInstance().registerListener(cmd, this.listener);
        // Set before sendMessage, so the reply always finds it set.
        this.sending = message;
        sendMessage(message);
        return true;
    }

    /** The file's bytes in Base64, as a form sends a picture or video; empty when it can't be read. */
    public static String encodeFile(String path) {
        try {
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the form
            // value.
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any read failure, such as a missing file or a null path, gives an empty string, and
            // the post still goes out without that file's data.
            return "";
        }
    }

    @Override
    protected boolean LoadData() {
        // Nothing is loaded here; posts go out only through startPostWrite.
        return false;
    }

    /** Forgets the post on its way; its answer is dropped. */
    @Override
    public boolean cancelLoadData() {
        // The request itself is not withdrawn; its reply just fails the listener's check.
        this.sending = null;
        return true;
    }
}
