/*
 * Edits an existing live room for its host. onCreate reads the group id, registers three socket
 * listeners and sends two requests right away: the room's info, which fills in the original name,
 * intro and cover, and the muted members, whose reply is read only for its total. A taken or
 * picked cover is kept as a file path in mPhotoPath. save later reads that file's bytes and sends
 * them with the name and intro, and a successful save toasts and closes the screen. Edited text or
 * a chosen cover makes back open the confirm dialog, whose buttons either leave without saving or
 * save.
 */
package com.baidu.tieba.live.room;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.dialog.DialogUtil;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.core.util.PhotoHelper;
import com.baidu.tbadk.im.message.RequestLiveGroupInfoByGidMessage;
import com.baidu.tbadk.im.message.RequestUpdateLiveGroupMessage;
import com.baidu.tbadk.im.message.ResponseLiveGroupInfoByGid;
import com.baidu.tbadk.im.message.ResponseUpdateLiveGroupMessage;
import com.baidu.tbadk.live.message.RequestLiveBlackMembersMessage;
import com.baidu.tbadk.live.message.ResponseLiveBlackMembersMessage;
import com.baidu.tieba.R;
import com.baidu.tieba.live.livelist.BlackMembersListActivity;
import com.baidu.tieba.live.model.LiveBlackMembersListModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * The host's settings of a live room (intent extra GROUP_ID): its name (2 to 15 characters), its
 * intro and its cover picture (a new photo or one from the album), and the count of its muted
 * members, whose list it opens. The room is read (107008) and saved (107102); leaving with unsaved
 * changes asks first.
 */
public class LiveRoomSettingActivity extends BaseActivity<LiveRoomSettingActivity> implements View.OnClickListener, DialogInterface.OnClickListener {
    public static final String GROUP_ID = "group_id";
    /**
     * Request codes that onActivityResult tells apart.
     */
    private static final int REQUEST_BLACK_LIST = 12101;
    private static final int REQUEST_ALBUM = 12102;
    private LiveRoomSettingView mView;
    /**
     * Read as an int extra; a missing GROUP_ID gives 0, and that value is still sent in every
     * request.
     */
    private int mGroupId;
    /**
     * Path of the new cover, null until one is chosen; nothing here clears it, so once it is set,
     * back always asks before leaving.
     */
    private String mPhotoPath;

    private final SocketMessageListener mInfoListener = new SocketMessageListener(107008) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            mView.hideProgress();
            // A reply without a group is handled like an error.
            if (!(message instanceof ResponseLiveGroupInfoByGid) || message.hasError() || ((ResponseLiveGroupInfoByGid) message).getGroup() == null) {
                showError(message);
                return;
            }
            LiveCardData group = ((ResponseLiveGroupInfoByGid) message).getGroup();
            mView.setOriginName(group.getName());
            mView.setOriginIntro(group.getIntro());
            // refreshPhoto(null) is used when the room has no portrait; otherwise the picture
            // loads from its URL.
            if (TextUtils.isEmpty(group.getPortrait())) {
                mView.refreshPhoto(null);
            } else {
                mView.getPhoto().startLoad(group.getPortrait(), 10, false);
            }
        }
    };

    private final SocketMessageListener mBlackListener = new SocketMessageListener(107009) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            // Failed replies are ignored here, so the count simply keeps its previous value.
            if (message instanceof ResponseLiveBlackMembersMessage && !message.hasError()
                    && ((ResponseLiveBlackMembersMessage) message).getLiveBlackMembersListData() != null) {
                mView.setBlackCount(((ResponseLiveBlackMembersMessage) message).getLiveBlackMembersListData().getTotalMembers());
            }
        }
    };

    private final SocketMessageListener mUpdateListener = new SocketMessageListener(107102) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            mView.hideProgress();
            if (!(message instanceof ResponseUpdateLiveGroupMessage) || message.hasError()) {
                showError(message);
                return;
            }
            showToast(R.string.live_room_setting_saved);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        this.mView = new LiveRoomSettingView(this);
        // Cancel in the confirm dialog leaves without saving; confirm runs the same save as the
        // done button.
        this.mView.setCancelCallBack((dialog, which) -> finish());
        this.mView.setConfirmCallBack((dialog, which) -> save());
        registerListener(this.mInfoListener);
        registerListener(this.mBlackListener);
        registerListener(this.mUpdateListener);
        // This progress is hidden only by the info reply; the muted-member reply doesn't touch it.
        this.mView.showProgress();
        sendMessage(new RequestLiveGroupInfoByGidMessage(this.mGroupId));
        sendMessage(new RequestLiveBlackMembersMessage(this.mGroupId, 0, 1));
    }

    private void showError(SocketResponsedMessage message) {
        showToast(message != null && !TextUtils.isEmpty(message.getErrorString()) ? message.getErrorString() : getString(R.string.neterror));
    }

    @Override
    public void onClick(View v) {
        if (v == this.mView.getBack()) {
            onBackPressed();
        } else if (v == this.mView.getDoneButton()) {
            save();
        } else if (v == this.mView.getPhoto() || v == this.mView.getCamera()) {
            // The cover picture and the camera icon open the same photo dialog.
            DialogUtil.showDialogOnPage(this.mView.getPhotoDialog(), getPageContext());
        } else if (v == this.mView.getBlackLay()) {
            // The list screen may send back a new total under "total", which onActivityResult
            // reads.
            startActivityForResult(new Intent(this, BlackMembersListActivity.class).putExtra(LiveBlackMembersListModel.GROUP_ID, this.mGroupId),
                    REQUEST_BLACK_LIST);
        }
    }

    /** The photo dialog: take a photo, or pick one from the album. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == LiveRoomSettingView.TYPE_PHOTO) {
            PhotoHelper.takePhoto(getPageContext());
        } else if (which == LiveRoomSettingView.TYPE_ALBUM) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing, whichever of the three requests it
        // answers.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_BLACK_LIST && data != null) {
            this.mView.setBlackCount(data.getIntExtra("total", 0));
        } else if (requestCode == PhotoHelper.REQUEST_TAKE_PHOTO) {
            // The taken photo's path comes from PhotoHelper, not from data, so data isn't checked
            // for this request.
            setPhoto(PhotoHelper.getPhotoFile().getPath());
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The album Uri is copied to a file first because save reads the cover by path; a
            // failed copy gives null, which setPhoto ignores, so any earlier cover is kept.
            setPhoto(copyToFile(data.getData()));
        }
    }

    private void setPhoto(String path) {
        if (path != null) {
            this.mPhotoPath = path;
            this.mView.refreshPhoto(path);
        }
    }

    /** The album's picture, copied where the page can read it; null when it can't be read. */
    private String copyToFile(Uri uri) {
        // The same cache file name is reused, so each album pick overwrites the previous copy.
        File file = new File(getCacheDir(), "live_room_cover.jpg");
        // Both streams close when the block ends; any exception, including one from a null stream,
        // makes the method return null.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves the name, the intro and a new cover; a name of the wrong length saves nothing. */
    private void save() {
        // A disabled view state and a wrong name length both show the same length toast and send
        // nothing.
        if (!this.mView.getIsEnable() || !this.mView.checkNameRight()) {
            showToast(R.string.live_room_setting_name_length);
            return;
        }
        this.mView.hidePad();
        this.mView.clearFocus();
        // portrait stays null when no new cover was chosen, so only the name and the intro are
        // sent.
        byte[] portrait = null;
        if (this.mPhotoPath != null) {
            try {
                // A cover file that can't be read stops the save with a toast, before any progress
                // is shown or any request is sent.
                portrait = Files.readAllBytes(new File(this.mPhotoPath).toPath());
            } catch (Exception e) {
                showToast(R.string.live_room_setting_photo_error);
                return;
            }
        }
        this.mView.showProgress();
        sendMessage(new RequestUpdateLiveGroupMessage(this.mGroupId, this.mView.getRoomName(), this.mView.getRoomIntro(), portrait));
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once only when checkTextChanged is false and no cover has been
        // chosen.
        if (this.mView.checkTextChanged() || this.mPhotoPath != null) {
            this.mView.showDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.mView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        this.mView.onDestroy();
        super.onDestroy();
    }
}
