/*
 * Holds the channel being edited and the local paths of newly chosen pictures. An album result
 * updates channelInfo and the view, and sets isChanged. saveChannelInfo reads each chosen file and
 * Base64-encodes it. It sends these with the channel id and the current description. The save
 * listener clears isChanged and closes with RESULT_OK only when the reply carries JSON. Otherwise
 * it shows the error and keeps the screen open.
 */
package com.baidu.tieba.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.channel.data.ChannelInfo;
import com.baidu.tieba.channel.message.ChannelRequestMessage;
import com.baidu.tieba.channel.message.ChannelResponseMessage;
import com.baidu.tieba.channel.view.ChannelEditView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Edits a channel's cover, avatar (chosen on the album screen) and description. Saving sends the
 * description and the new pictures, then closes with RESULT_OK.
 */
public class ChannelEditActivity extends BaseActivity<ChannelEditActivity> {
    public static final String CHANNEL_INFO = "channel_info";
    /** Whether the shown channel has edits not saved yet. */
    public static boolean isChanged = false;
    private ChannelEditView editView;
    private ChannelInfo channelInfo;
    /**
     * Null until a cover is chosen on this screen; while null, no cover is sent with the save.
     */
    private String coverPath;
    private String avatarPath;
    private final HttpMessageListener saveListener = new HttpMessageListener(ChannelRequestMessage.CMD_SAVE, true) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            ChannelResponseMessage reply = (ChannelResponseMessage) message;
            // A reply without JSON counts as a failed save, and isChanged keeps its value.
            if (reply.getJson() == null) {
                showToast(reply.getErrorText(ChannelEditActivity.this));
                return;
            }
            isChanged = false;
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, an empty ChannelInfo is used instead of null, so later calls can rely on
        // it.
        this.channelInfo = (ChannelInfo) getIntent().getSerializableExtra(CHANNEL_INFO);
        if (this.channelInfo == null) {
            this.channelInfo = new ChannelInfo();
        }
        // isChanged is static and outlives any one activity, so it is reset for each new screen.
        isChanged = false;
        this.editView = new ChannelEditView(this);
        this.editView.showChannelInfo(this.channelInfo);
        registerListener(this.saveListener);
    }

    public ChannelInfo getChannelInfo() {
        return this.channelInfo;
    }

    public void saveChannelInfo() {
        ChannelRequestMessage request = new ChannelRequestMessage(ChannelRequestMessage.CMD_SAVE);
        request.addParam("channel_id", this.channelInfo.getChannelId());
        request.addParam("description", this.editView.getDescription());
        try {
            if (this.coverPath != null) {
                // The whole file is read into memory, then encoded. NO_WRAP keeps the Base64 text
                // on one line.
                request.addParam("cover", Base64.encodeToString(Files.readAllBytes(new File(this.coverPath).toPath()), Base64.NO_WRAP));
            }
            if (this.avatarPath != null) {
                request.addParam("avatar", Base64.encodeToString(Files.readAllBytes(new File(this.avatarPath).toPath()), Base64.NO_WRAP));
            }
        } catch (IOException e) {
            showToast(e.toString());
            return;
        }
        sendMessage(request);
    }

    /** A picture chosen on the album screen (25007 the cover, 25006 the avatar) shows at once. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks, missing data and any other request code change nothing.
        if (resultCode != RESULT_OK || intent == null || (requestCode != 25006 && requestCode != 25007)) {
            return;
        }
        WriteImagesInfo chosen = new WriteImagesInfo();
        chosen.parseJson(intent.getStringExtra(AlbumActivityConfig.ALBUM_RESULT));
        // Only the first chosen path is used.
        if (chosen.getPaths().isEmpty()) {
            return;
        }
        String path = chosen.getPaths().get(0);
        if (requestCode == 25007) {
            this.coverPath = path;
            this.channelInfo.setChannelCover(path);
        } else {
            this.avatarPath = path;
            this.channelInfo.setChannelAvatar(path);
        }
        // The typed description is copied into channelInfo first, so the redraw shows the typed
        // text and not the stored text.
        this.channelInfo.setDescription(this.editView.getDescription());
        this.editView.showChannelInfo(this.channelInfo);
        isChanged = true;
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.editView.onChangeSkinType(skinType);
    }
}
