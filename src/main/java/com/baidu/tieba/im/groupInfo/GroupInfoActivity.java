/*
 * Shows a group's page and acts on it. onCreate puts the group id and source into the model and
 * registers listeners, then startLoading asks for the kept copy. infoListener stores the server's
 * data in the model, then onGroupLoaded does the database and setting work off the main thread.
 * Clicks open other screens through CustomMessage. A manager's edits go out as 103102 update
 * requests, whose replies either patch the shown place or reload the whole info. A new wall photo
 * takes two round trips: the HTTP upload returns a picture id, then sendAlbum sends the full id
 * list with it added.
 */
package com.baidu.tieba.im.groupInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.atomData.ApplyJoinGroupActivityConfig;
import com.baidu.tbadk.core.atomData.FrsActivityConfig;
import com.baidu.tbadk.core.atomData.GroupActivityActivityConfig;
import com.baidu.tbadk.core.atomData.GroupAddressLocateActivityConfig;
import com.baidu.tbadk.core.atomData.GroupCardActivityConfig;
import com.baidu.tbadk.core.atomData.GroupChatActivityConfig;
import com.baidu.tbadk.core.atomData.GroupInfoActivityConfig;
import com.baidu.tbadk.core.atomData.GroupLevelActivityConfig;
import com.baidu.tbadk.core.atomData.MembersActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tbadk.core.util.PhotoHelper;
import com.baidu.tbadk.coreExtra.data.PhotoUrlData;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.im.data.GroupInfoData;
import com.baidu.tieba.im.db.GroupDbManager;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tieba.im.message.PushMessage;
import com.baidu.tieba.im.message.RequestGroupInfoLocalMessage;
import com.baidu.tieba.im.message.RequestGroupInfoMessage;
import com.baidu.tieba.im.message.RequestUpdateGroupAlbumMessage;
import com.baidu.tieba.im.message.RequestUpdateGroupLocMessage;
import com.baidu.tieba.im.message.RequestUpdateGroupMessage;
import com.baidu.tieba.im.message.RequestUpdateGroupPortraitMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoLocalMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoMessage;
import com.baidu.tieba.im.message.ResponseUploadGroupPhotoMessage;
import com.baidu.tieba.im.model.GroupInfoModel;
import com.baidu.tieba.im.settingcache.GroupSettingCacheManager;
import com.baidu.tieba.tbadkCore.writeModel.NewWriteModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's page (GroupInfoActivityConfig, cmd 2008011): the kept copy of its info shows first,
 * then the IM server's (103004). A member enters the chat from it, anyone else applies to join.
 * A manager changes the group's place, portrait and photos (103102); a photo taken or picked for
 * the wall is uploaded first (HTTP 1001730). Group notices pushed while it is open (PushMessage)
 * update it.
 */
public class GroupInfoActivity extends BaseActivity<GroupInfoActivity> implements View.OnLongClickListener,
        PhotoClickListener, PhotoLongClickListener {
    /**
     * Request code for the address screen; onActivityResult matches it to send the new place.
     */
    static final int REQUEST_ADDRESS = 21001;
    /**
     * Request code for the photo viewer opened from onPhotoClick.
     */
    static final int REQUEST_IMAGE = 21002;
    GroupInfoView groupInfoView;
    GroupInfoModel model;
    /**
     * Filled from the album's JSON result. Only its first path is uploaded, and it is cleared
     * afterwards so the next pick starts empty.
     */
    final WriteImagesInfo writeImagesInfo = new WriteImagesInfo();
    /**
     * Passed to RecentJoinDataCallback once the background work in onGroupLoaded finishes.
     */
    private final GroupInfoActivityHolder holder = new GroupInfoActivityHolder(this);

    /** Hands the activity to the callbacks that outlive a step of the page. */
    static class GroupInfoActivityHolder {
        final GroupInfoActivity activity;

        GroupInfoActivityHolder(GroupInfoActivity activity) {
            this.activity = activity;
        }
    }

    private final SocketMessageListener infoListener = new SocketMessageListener(103004) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            // Replies to other requests, or for another group id, are ignored, so only this
            // group's info reaches the model.
            if (!(message instanceof ResponseGroupInfoMessage) || !(message.getOrginalMessage() instanceof RequestGroupInfoMessage)
                    || ((RequestGroupInfoMessage) message.getOrginalMessage()).getGroupId() != model.getGroupId()) {
                return;
            }
            ResponseGroupInfoMessage response = (ResponseGroupInfoMessage) message;
            // On an error or empty data the spinner goes and a toast shows; the model keeps
            // whatever it held before.
            if (response.hasError() || response.getData() == null) {
                groupInfoView.hideLoading();
                showError(response);
                return;
            }
            // Stored first, so clicks and the callbacks that follow see the new data.
            model.setData(response.getData());
            onGroupLoaded(response);
        }
    };

    private final SocketMessageListener updateListener = new SocketMessageListener(103102) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            // Every kind of group update shares 103102. The original request's subclass tells them
            // apart, and updates for other groups are skipped.
            if (!(message.getOrginalMessage() instanceof RequestUpdateGroupMessage)
                    || ((RequestUpdateGroupMessage) message.getOrginalMessage()).getGroupId() != model.getGroupId()) {
                return;
            }
            if (message.hasError()) {
                showError(message);
            } else if (message.getOrginalMessage() instanceof RequestUpdateGroupLocMessage) {
                RequestUpdateGroupLocMessage request = (RequestUpdateGroupLocMessage) message.getOrginalMessage();
                GroupInfoData group = model.getData().getGroup();
                group.setPosition(request.getPosition());
                group.setBusiness(request.getBusiness());
                // Stored as an int: onActivityResult sends 0 for visible and 1 for hidden.
                group.setIsHidePosition(request.getIsHidePosition());
                groupInfoView.setData(model.getData());
            } else {
                loadImage();
            }
        }
    };

    /** The uploaded picture's id goes on the wall. */
    private final HttpMessageListener uploadListener = new HttpMessageListener(ResponseUploadGroupPhotoMessage.CMD) {
        @Override
        public void onMessage(HttpResponsedMessage message) {
            // The id is null when the reply has the wrong type. An error or a missing id only
            // shows a toast, and the wall stays as it was.
            String picId = message instanceof ResponseUploadGroupPhotoMessage ? ((ResponseUploadGroupPhotoMessage) message).getPicId() : null;
            if (message.hasError() || picId == null) {
                showError(message);
            } else {
                // Nothing is removed and the new id is appended to the current wall.
                sendAlbum(null, picId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new GroupInfoModel(getPageContext());
        this.model.setGroupId(getIntent().getLongExtra(GroupInfoActivityConfig.GROUP_ID, 0));
        this.model.setFrom(getIntent().getIntExtra(GroupInfoActivityConfig.FROM, 0));
        this.groupInfoView = new GroupInfoView(this);
        this.groupInfoView.setCallback(new GroupPortraitMenuCallback(this));
        registerListener(new GroupInfoResponseListener2(this, 2001102));
        registerListener(this.infoListener);
        registerListener(this.updateListener);
        this.uploadListener.setSelfListener(true);
        registerListener(this.uploadListener);
        registerListener(new GroupPushMessageListener(this, PushMessage.CMD));
        // Starts the local-then-server load.
        startLoading();
    }

    /** Shows the kept copy of the group's info; GroupInfoResponseListener2 then asks the server. */
    void startLoading() {
        this.groupInfoView.showLoading();
        sendMessage(new RequestGroupInfoLocalMessage(this.model.getGroupId()));
    }

    /** Asks the IM server for the group's info, with its pictures. */
    void loadImage() {
        // Refreshes the whole page after an update, or after a notice about this group.
        this.model.sendMessage(this.model.getGroupId(), this.model.getFrom());
    }

    /**
     * Keeps the group in the IM database while the user is in it, and finds whether they asked to
     * join it lately (the join button then shows it) before the page shows the info.
     */
    private void onGroupLoaded(ResponseGroupInfoMessage response) {
        ResponseGroupInfoLocalMessage.GroupInfoData data = response.getData();
        // The account is read on the UI thread before the task starts, so the setting is looked up
        // for the account current at load time.
        String account = TbadkCoreApplication.getCurrentAccount();
        new BdAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // The group is written to the IM database only when the user is a member and the
                // group is present.
                if (data.getGroup() != null && data.isGroupMember()) {
                    GroupDbManager.getInstance().saveGroup(data.getGroup());
                }
                // canJoin is the negation of the per-account setting for this group id: a setting
                // of true gives false. The result reaches RecentJoinDataCallback on the UI thread.
                return !GroupSettingCacheManager.getInstance().getSetting(account, String.valueOf(model.getGroupId()));
            }

            @Override
            protected void onPostExecute(Boolean canJoin) {
                new RecentJoinDataCallback(holder, response).onReturnDataInUI(canJoin);
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        ResponseGroupInfoLocalMessage.GroupInfoData data = this.model.getData();
        // Clicks do nothing until data with a group has loaded.
        if (data == null || data.getGroup() == null) {
            return;
        }
        GroupInfoData group = data.getGroup();
        if (v == this.groupInfoView.getBottomButtonLayout()) {
            // A member goes straight to the chat. Anyone else gets the apply screen, with the join
            // counts and the default join type.
            if (data.isGroupMember()) {
                sendMessage(new CustomMessage<>(2002001, new GroupChatActivityConfig(this)));
            } else {
                sendMessage(new CustomMessage<>(2002001, new ApplyJoinGroupActivityConfig(this, String.valueOf(group.getGroupId()),
                        data.getJoinGroupNum(), data.getCanJoinGroupNum(), 0, null, ApplyJoinGroupActivityConfig.JOINTYPE_DEFAULT)));
            }
        } else if (v == this.groupInfoView.getActivityLayout() && data.getActivityData() != null) {
            sendMessage(new CustomMessage<>(2002001, new GroupActivityActivityConfig(this, data.getActivityData().getActivityId(),
                    group.getGroupId(), 1)));
        } else if (v == this.groupInfoView.getAddressLayout() && data.isGroupManager()) {
            // The last argument means visible: IsHidePosition 1 means hidden, so any other value
            // opens the screen with the place shown. Only managers reach this branch.
            sendMessage(new CustomMessage<>(2002001, new GroupAddressLocateActivityConfig(this, REQUEST_ADDRESS, group.getPosition(),
                    group.getBusiness(), group.getIsHidePosition() != 1)));
        } else if (v == this.groupInfoView.getForumLayout()) {
            // The forum page goes under 2003000, the author's page under 2002003, and the other
            // screens under 2002001.
            sendMessage(new CustomMessage<>(2003000, new FrsActivityConfig(this).createNormalCfg(group.getForumName(), "group_info")));
        } else if (v == this.groupInfoView.getAuthorLayout()) {
            sendMessage(new CustomMessage<>(2002003, new PersonInfoActivityConfig(this, String.valueOf(group.getAuthorId()), group.getAuthorName())));
        } else if (v == this.groupInfoView.getGradeLayout()) {
            sendMessage(new CustomMessage<>(2002001, new GroupLevelActivityConfig(this, group.getGroupId(), group.isMemGroup())));
        } else if (v == this.groupInfoView.getMemberLayout()) {
            // The manager flag is what turns on selection and removal in MembersActivity.
            sendMessage(new CustomMessage<>(2002001, new MembersActivityConfig(this, group.getGroupId(), data.isGroupManager())));
        } else if (v == this.groupInfoView.getShareLayout()) {
            sendMessage(new CustomMessage<>(2002001, new GroupCardActivityConfig(this, group.getGroupId(), group.getName(), group.getPortrait())));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        ResponseGroupInfoLocalMessage.GroupInfoData data = this.model.getData();
        if (data == null || data.getGroup() == null) {
            return false;
        }
        // A long press on the number or the intro offers to copy it and consumes the press. Any
        // other view returns false, so default handling still runs.
        if (v == this.groupInfoView.getNumberLayout()) {
            this.groupInfoView.showCopyNumberMenu(String.valueOf(data.getGroup().getGroupId()));
            return true;
        }
        if (v == this.groupInfoView.getIntroLayout()) {
            this.groupInfoView.showIntroCopyMenu(data.getGroup().getIntro());
            return true;
        }
        return false;
    }

    /** A photo of the wall (type 1) opens the photos; the add tile (type 2) offers the camera and the album. */
    @Override
    public void onPhotoClick(View view, int type, Object data, int index) {
        // Type 2 is the add tile, whose camera and album results come back in onActivityResult.
        // Any other type is treated as a wall photo, and data is cast to PhotoUrlData.
        if (type == 2) {
            ListMenuDialog menu = new ListMenuDialog(this);
            menu.setTitle(getString(R.string.operation));
            menu.setItems(new String[]{getString(R.string.take_photo), getString(R.string.album)}, new GroupInfoAvatarMenuListener(this));
            menu.create(getPageContext());
            menu.show();
            return;
        }
        // Hands every wall photo's big URL plus the tapped one, so the viewer can open at that
        // photo and page through the rest.
        ArrayList<String> urls = new ArrayList<>();
        for (PhotoUrlData photo : this.model.getData().getPhotoList()) {
            urls.add(photo.getBigurl());
        }
        Intent intent = new Intent(this, GroupImageActivity.class);
        intent.putStringArrayListExtra("url", urls);
        intent.putExtra("curImgUrl", ((PhotoUrlData) data).getBigurl());
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onPhotoLongClick(View view, Object data, int index) {
        this.groupInfoView.showPortraitMenu(data, index);
    }

    /** Makes the photo the group's portrait. */
    void setPortraitItem(Object item) {
        // Items that are not a PhotoUrlData are ignored.
        if (item instanceof PhotoUrlData) {
            RequestUpdateGroupPortraitMessage request = new RequestUpdateGroupPortraitMessage(((PhotoUrlData) item).getPicId());
            request.setGroupId((int) this.model.getGroupId());
            sendMessage(request);
        }
    }

    /** Takes the photo off the group's wall. */
    void deletePhoto(PhotoUrlData photo) {
        // A removal also sends the whole remaining list, not just the one id.
        sendAlbum(photo.getPicId(), null);
    }

    /** Sets the wall's photos: those it shows less the removed one, then the added one. */
    private void sendAlbum(String removedId, String addedId) {
        // With wall ids a, b, c: deletePhoto(b) sends "a,c", and an upload returning d sends
        // "a,b,c,d". A null removedId matches nothing, because equals(null) is false.
        List<String> album = new ArrayList<>();
        for (PhotoUrlData other : this.model.getData().getPhotoList()) {
            if (!other.getPicId().equals(removedId)) {
                album.add(other.getPicId());
            }
        }
        if (addedId != null) {
            album.add(addedId);
        }
        RequestUpdateGroupAlbumMessage request = new RequestUpdateGroupAlbumMessage(TextUtils.join(",", album));
        request.setGroupId((int) this.model.getGroupId());
        sendMessage(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The place comes back from the address screen. The visible flag defaults to true and maps
        // true to 0, false to 1; updateListener then patches the page.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            RequestUpdateGroupLocMessage request = new RequestUpdateGroupLocMessage(
                    data.getStringExtra(GroupAddressLocateActivityConfig.POSITION), data.getStringExtra(GroupAddressLocateActivityConfig.BUSINESS),
                    data.getStringExtra(GroupAddressLocateActivityConfig.LNG), data.getStringExtra(GroupAddressLocateActivityConfig.LAT),
                    data.getBooleanExtra(GroupAddressLocateActivityConfig.IS_VISIBLE, true) ? 0 : 1);
            request.setGroupId((int) this.model.getGroupId());
            sendMessage(request);
        } else if (requestCode == PhotoHelper.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // The camera result carries no intent data; the file comes from PhotoHelper.
            uploadPhoto(PhotoHelper.getPhotoFile().getPath());
        } else if (requestCode == 12002 && resultCode == RESULT_OK && data != null) {
            this.writeImagesInfo.parseJson(data.getStringExtra(AlbumActivityConfig.ALBUM_RESULT));
            if (!this.writeImagesInfo.getPaths().isEmpty()) {
                uploadPhoto(this.writeImagesInfo.getPaths().get(0));
            }
            this.writeImagesInfo.clear();
        }
    }

    /** Uploads the picture for the wall, Base64 in the form; uploadListener hears its id. */
    private void uploadPhoto(String path) {
        HttpMessage message = new HttpMessage(ResponseUploadGroupPhotoMessage.CMD);
        // The file goes as an encoded form parameter, and uploadListener receives the returned id.
        message.addParam("pic", NewWriteModel.encodeFile(path));
        sendMessage(message);
    }

    private void showError(ResponsedMessage<?> message) {
        // Uses the server's error text, or the generic network message when it is empty.
        showToast(TextUtils.isEmpty(message.getErrorString()) ? getString(R.string.neterror) : message.getErrorString());
    }

    /** Whether the notice is about this group. */
    private boolean isThisGroup(GroupNewsPojo p) {
        try {
            // Notice content is JSON. Content that does not parse counts as another group, and a
            // missing groupId reads as 0.
            return new JSONObject(p.getContent()).optLong("groupId") == this.model.getGroupId();
        } catch (Exception e) {
            return false;
        }
    }

    /** The user was let into the group: the page shows them as a member. */
    void handleApplyJoinSuccess(GroupNewsPojo p) {
        if (isThisGroup(p)) {
            loadImage();
        }
    }

    /** The user was removed from the group: they are no member any more. */
    void processKick(GroupNewsPojo p) {
        if (isThisGroup(p)) {
            // The local record goes before the reload, so the database no longer lists the group
            // as one the user is in.
            GroupDbManager.getInstance().deleteGroup(String.valueOf(this.model.getGroupId()));
            loadImage();
        }
    }

    /** The group has a new name. */
    void processTitleChange(GroupNewsPojo p) {
        if (isThisGroup(p)) {
            try {
                // Takes the new name from the notice. If the content has no groupName, the whole
                // info is reloaded instead.
                this.groupInfoView.setGroupName(new JSONObject(p.getContent()).getString("groupName"));
            } catch (Exception e) {
                loadImage();
            }
        }
    }

    /** The group is no more: the page closes. */
    void processDismissGroup(GroupNewsPojo p) {
        if (isThisGroup(p)) {
            // Drops the local record, tells the user, and closes the page.
            GroupDbManager.getInstance().deleteGroup(String.valueOf(this.model.getGroupId()));
            showToast(R.string.group_is_dismissed);
            finish();
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.groupInfoView.changeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        // The view is released before the base class tears the page down.
        this.groupInfoView.onDestory();
        super.onDestroy();
    }
}
