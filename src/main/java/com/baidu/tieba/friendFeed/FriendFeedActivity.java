/*
 * Runs a friend-feed screen that pages a thread timeline in batches of 60 and lets the user reply
 * inline with text, voice, images and location, or praise a thread. onCreate runs initData
 * (models, listeners, restored state), then initUI (list, pull-to-refresh, scroll and item
 * listeners), then the first refresh. Reply state is shared across methods: replyThread is the
 * target, mWriteImagesInfo holds the chosen images, and writeModel holds the pending WriteData.
 * bindThread switches the target and saves a draft for the old one, picked images come back
 * through onActivityResult, and praise results are applied to the list by updatePraiseState.
 */
package com.baidu.tieba.friendFeed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.pool.ImageRefHolder;
import com.baidu.adp.lib.util.CommonUtil;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.OnScrollToBottomListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.core.atomData.SelectLocationActivityConfig;
import com.baidu.tbadk.core.atomData.WriteMulitImageActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.PraiseData;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.ImageSaver;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tbadk.core.voice.VoiceManager;
import com.baidu.tbadk.core.voice.VoicePlayerView;
import com.baidu.tbadk.core.voice.VoiceViewProvider;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tbadk.util.PageType;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.friendFeed.model.FriendFeedModel;
import com.baidu.tieba.friendFeed.data.FriendFeedThreadData;
import com.baidu.tieba.tbadkCore.FrsCommonImageLayout;
import com.baidu.tieba.tbadkCore.FriendFeedLikeModel;
import com.baidu.tieba.tbadkCore.ReplyCallback;
import com.baidu.tieba.tbadkCore.ReplyDraftManager;
import com.baidu.tieba.tbadkCore.ThreadCallback;
import com.baidu.tieba.tbadkCore.location.LocationDataCallback;
import com.baidu.tieba.tbadkCore.location.LocationErrorCallback;
import com.baidu.tieba.tbadkCore.location.LocationManager;
import com.baidu.tieba.tbadkCore.location.LocationModel;
import com.baidu.tieba.tbadkCore.util.AntiHelper;
import com.baidu.tieba.tbadkCore.util.PictureHelper;
import com.baidu.tieba.tbadkCore.writeModel.WriteDataListener;
import com.baidu.tieba.tbadkCore.writeModel.WriteDataModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as its own click, scroll-to-bottom and voice-view provider; getRealView always returns
 * null, so it never supplies a player view.
 */
public class FriendFeedActivity extends BaseActivity<FriendFeedActivity> implements View.OnClickListener, OnScrollToBottomListener, VoiceViewProvider, ReplyCallback, ThreadCallback {
    /**
     * Built in the constructor and exposed via getImageRefHolder so list items can share one image
     * holder.
     */
    private final ImageRefHolder<TbImageView> imageRefHolder;
    /**
     * True between onResume and onPause.
     */
    boolean isResumed;
    LocationDataCallback locationDataListener;
    private LocationErrorCallback locationErrorListener;
    LocationModel locationModel;
    private CustomMessageListener messageListener;
    private final WriteDataListener writeDataListener;
    private final AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
    private final FriendFeedAdapter.OnItemChildClickListener itemActionListener = new FriendFeedAdapterCallback(this);
    /**
     * Stays null until initUI runs; onScrollToBottom uses it without a check, so that path needs
     * initUI to have run first.
     */
    ThreadScrollHelper scrollHelper = null;
    FriendFeedModel friendFeedModel;
    /**
     * Filled lazily by getVoiceManager; each lifecycle callback reassigns it through that getter
     * before use.
     */
    VoiceManager mVoiceManager;
    /**
     * Built during field initialization, before the constructor body; its unique id and listener
     * registration happen later in initData.
     */
    final FriendFeedLikeModel likeModel = new FriendFeedLikeModel(getPageContext(), new FriendFeedPraiseCallback(this));
    private final SocketMessageListener mListener;
    private final CustomMessageListener mLoadCacheListener;
    /**
     * An empty or null timeline means no page has arrived yet; refreshList nulls it, so this is
     * true again after each refresh until the model stores a new timeline.
     */
    final boolean isFirstLoad() {
        return TextUtils.isEmpty(this.friendFeedModel.getTimeline());
    }

    /**
     * Hides the view's progress only while no page has loaded, so later page loads never touch it.
     */
    final void hideProgress() {
        if (isFirstLoad()) {
            this.friendFeedView.hideProgress();
        }
    }

    /**
     * Requests the next 60 items using the current timeline as the cursor, and only while the
     * adapter reports more data.
     */
    public void loadMore() {
        if (this.friendFeedView.getAdapter().getHasMore()) {
            this.friendFeedModel.loadMore(60, this.friendFeedModel.getTimeline());
        }
    }

    boolean pendingFlag = false;
    FriendFeedView friendFeedView;
    private PullRefreshView pullRefreshView;
    WriteImagesInfo mWriteImagesInfo = new WriteImagesInfo();
    WriteDataModel writeModel;
    /**
     * Thread the inline editor is replying to; saved and restored under "reply_thread" and read by
     * buildWriteData, saveDraft and checkAntiBeforeReply, which all need it non-null.
     */
    FriendFeedThreadData replyThread;
    /**
     * Matched by object identity in updatePraiseState, while praisingThreadId is matched by id;
     * only the marker that matched is cleared.
     */
    FriendFeedThreadData praisingThread;
    String praisingThreadId;
    /**
     * Name of the last camera photo, saved under "photo_name" so it survives recreation.
     */
    String photoName;

    public ImageRefHolder<TbImageView> getImageRefHolder() {
        return imageRefHolder;
    }

    /**
     * Creates the listeners, each bound to this activity and the message id it handles; initData
     * later registers three of them on friendFeedModel.
     */
    public FriendFeedActivity() {
        imageRefHolder = FrsCommonImageLayout.createImageHolder(getPageContext().getPageActivity(), 6);
        this.messageListener = new FriendFeedMessageListener(this, 2004004);
        this.writeDataListener = new ReplyWriteListener(this);
        this.locationDataListener = new LocationDataListener(this);
        this.locationErrorListener = new LocationErrorListener(this);
        this.mListener = new FriendFeedLoadListener(this, 303003);
        this.mLoadCacheListener = new FriendFeedCacheListener(this, 2001172);
    }

    final void stopVoice() {
        this.mVoiceManager = getVoiceManager();
        this.mVoiceManager.stopPlay();
    }

    /**
     * Needs a logged-in account. When switching from one bound thread to a different one, the old
     * thread's draft is saved and the editor, images (capped at 10) and write data are reset.
     * Re-binding the same thread, or binding the first one, keeps the current input. Example:
     * replyThread is A and B is bound, so A's text is saved under A's tid before replyThread
     * becomes B.
     */
    public void bindThread(int i, FriendFeedThreadData friendFeedThreadData, int i2) {
        String currentAccount = TbadkCoreApplication.getCurrentAccount();
        // Without an account it opens the login page and returns, leaving replyThread unchanged.
        if (currentAccount == null || currentAccount.length() <= 0) {
            TbadkCoreApplication.getInst().login(getPageContext(), new CustomMessage(2002001, new LoginActivityConfig(getPageContext().getPageActivity(), getPageContext().getString(com.baidu.tieba.Strings.login_to_use), true, 0)));
            return;
        }
        // The reset must run before replyThread is reassigned, because saveDraft keys the draft by
        // replyThread's tid.
        if (!(this.replyThread == friendFeedThreadData || this.replyThread == null)) {
            saveDraft();
            this.friendFeedView.setContent(null);
            this.mWriteImagesInfo = new WriteImagesInfo();
            this.mWriteImagesInfo.setMaxImagesAllowed(10);
            this.friendFeedView.showWriteImages(this.mWriteImagesInfo, true);
            this.writeModel.setWriteData(null);
            this.writeModel.setHasImages(false);
            this.friendFeedView.clearWriteViews();
        }
        if (friendFeedThreadData != null) {
            // Registers this activity for B's draft, so a stored draft can come back through
            // onDraftLoaded.
            ReplyDraftManager.register(friendFeedThreadData.getTid(), this);
        }
        this.replyThread = friendFeedThreadData;
        this.friendFeedView.bindReplyThread(i, friendFeedThreadData, i2);
        refreshLocationView();
    }

    /**
     * Checks three things in turn: whether the system location provider is on, whether the
     * app-level sharing flag is set, and whether a location is already available. Missing sharing
     * shows a permission dialog. A ready location opens the selector. Otherwise it turns
     * auto-locate off, shows the location view in state 1 and asks for an update.
     */
    public void requestLocation() {
        if (UtilHelper.isSystemLocationProviderEnabled(getPageContext().getPageActivity())) {
            if (!TbadkApplication.getInst().getLocationShared()) {
                showLocationPermissionDialog();
            } else if (this.locationModel.isLocationReady()) {
                openLocationSelector();
            } else {
                this.locationModel.setAutoLocate(false);
                if (this.friendFeedView.getEditorView() != null) {
                    this.friendFeedView.getEditorView().setLocationViewVisibility(View.VISIBLE);
                    this.friendFeedView.getEditorView().setLocationInfoViewState(1);
                }
                this.locationModel.requestLocationUpdate();
            }
        } else {
            // With the system provider off, only a toast is shown and no request is made.
            showToast(com.baidu.tieba.Strings.location_system_permission_prompt);
        }
    }

    private void showLocationPermissionDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(getPageContext().getPageActivity());
        dialogBuilder.setMessage(com.baidu.tieba.Strings.location_app_permission_prompt).setPositiveButton(com.baidu.tieba.Strings.isopen, new PermissionDialogConfirmListener(this)).setNegativeButton(com.baidu.tieba.Strings.cancel, new PermissionDialogCancelListener(this)).attachTo(getPageContext());
        dialogBuilder.show();
    }

    final void openLocationSelector() {
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new SelectLocationActivityConfig(getPageContext().getPageActivity())));
    }

    private void refreshLocationView() {
        // Does nothing while the editor view does not exist; with location disabled, the location
        // view is hidden.
        if (this.friendFeedView.getEditorView() != null) {
            // A location that is already ready
            // is pushed straight through the data listener instead of being requested again. With
            // no network, the info view is set to state 0 and no request is made.
            if (this.locationModel.isLocationEnabled()) {
                this.friendFeedView.getEditorView().setLocationViewVisibility(View.VISIBLE);
                if (this.locationModel.isLocationReady()) {
                    this.locationDataListener.onLocationData(LocationManager.getInstance().getLocationData());
                } else if (CommonUtil.isNetOk()) {
                    this.friendFeedView.getEditorView().setLocationInfoViewState(1);
                    this.locationModel.requestLocationUpdate();
                } else {
                    this.friendFeedView.getEditorView().setLocationInfoViewState(0);
                }
            } else {
                this.friendFeedView.getEditorView().setLocationViewVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the adapter, stops the pull animation and nulls the timeline so the next request
     * starts from the top. z=true maps to a refresh and z=false to loadMore. Example: onCreate
     * calls refreshList(true, null), which ends in friendFeedModel.refresh(60, null).
     */
    final void refreshList(boolean z, String str) {
        this.friendFeedView.getAdapter().reset(z);
        this.friendFeedView.getBdListView().stopPullRefresh();
        this.friendFeedModel.setTimeline(null);
        if (z) {
            sendMessage(false);
        } else {
            sendMessage(true);
        }
    }

    /**
     * The flag picks the model call: true pages forward with loadMore, false reloads with refresh.
     * Both send the current timeline, which is null when called from refreshList.
     */
    private void sendMessage(boolean z) {
        if (z) {
            this.friendFeedModel.loadMore(60, this.friendFeedModel.getTimeline());
        } else {
            this.friendFeedModel.refresh(60, this.friendFeedModel.getTimeline());
        }
    }

    /**
     * The order matters: initData creates the models that initUI and refreshList use, and
     * refreshList needs friendFeedView from initUI.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData(bundle);
        initUI();
        adjustResizeForSoftInput();
        refreshList(true, null);
    }

    /**
     * Keys written here ("write_images", "photo_name", "reply_thread") are the ones initData reads
     * back on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.friendFeedModel.saveInstance(bundle);
        this.mVoiceManager = getVoiceManager();
        if (this.mVoiceManager != null) {
            this.mVoiceManager.onSaveInstanceState(getPageContext().getPageActivity());
        }
        bundle.putSerializable("write_images", this.mWriteImagesInfo);
        bundle.putString("photo_name", this.photoName);
        bundle.putSerializable("reply_thread", this.replyThread);
    }

    /**
     * Each lifecycle callback forwards to the voice manager so playback follows the activity
     * state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.isResumed = true;
        this.mVoiceManager = getVoiceManager();
        this.mVoiceManager.onResume(getPageContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isResumed = false;
        this.mVoiceManager = getVoiceManager();
        this.mVoiceManager.onPause(getPageContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mVoiceManager = getVoiceManager();
        this.mVoiceManager.onStart(getPageContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mVoiceManager = getVoiceManager();
        if (this.mVoiceManager != null) {
            this.mVoiceManager.onStop(getPageContext());
        }
    }

    /**
     * Cancels any pending write request so it does not report back after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.writeModel != null) {
            this.writeModel.cancelLoadData();
        }
        this.mVoiceManager = getVoiceManager();
        this.mVoiceManager.onDestory(getPageContext());
    }

    /**
     * Must run before initUI, and before any use of writeModel or locationModel, since it creates
     * both.
     */
    public void initData(Bundle bundle) {
        this.friendFeedModel = new FriendFeedModel(this);
        this.friendFeedModel.setUniqueId(getUniqueId());
        // Restores the model's own saved state first; the reply fields are restored further down
        // from the same bundle.
        if (bundle != null) {
            this.friendFeedModel.initWithBundle(bundle);
        }
        this.mVoiceManager = getVoiceManager();
        this.mVoiceManager.onCreate(getPageContext());
        this.friendFeedModel.registerListener((MessageListener) this.mListener);
        this.friendFeedModel.registerListener((MessageListener) this.mLoadCacheListener);
        this.friendFeedModel.registerListener((MessageListener) this.messageListener);
        this.likeModel.setUniqueId(getUniqueId());
        this.likeModel.registerListener();
        if (bundle != null) {
            WriteImagesInfo writeImagesInfo = (WriteImagesInfo) bundle.getSerializable("write_images");
            // Keeps the fresh WriteImagesInfo when the bundle has none, so mWriteImagesInfo is not
            // null after restore.
            if (writeImagesInfo != null) {
                this.mWriteImagesInfo = writeImagesInfo;
            }
            // May leave replyThread null when nothing was bound before recreation.
            this.replyThread = (FriendFeedThreadData) bundle.getSerializable("reply_thread");
            this.photoName = bundle.getString("photo_name");
        }
        // Runs after the restore, so a restored image set is also capped at 10.
        this.mWriteImagesInfo.setMaxImagesAllowed(10);
        this.writeModel = new WriteDataModel(this);
        this.writeModel.setWriteDataListener(this.writeDataListener);
        this.locationModel = new LocationModel(this);
        this.locationModel.setLocationDataCallback(this.locationDataListener);
        this.locationModel.setLocationErrorCallback(this.locationErrorListener);
    }

    /**
     * Wires pull-to-refresh, scroll-to-bottom paging, scroll and item clicks on the list, then the
     * adapter child actions and the view actions.
     */
    private void initUI() {
        this.friendFeedView = new FriendFeedView(getPageContext());
        BdListView bdListView = this.friendFeedView.getBdListView();
        this.pullRefreshView = new PullRefreshView(getPageContext());
        this.pullRefreshView.setOnRefreshListener(new PullRefreshListener(this));
        bdListView.setPullRefresh(this.pullRefreshView);
        bdListView.setOnSrollToBottomListener(this);
        bdListView.setOnScrollListener(this.scrollListener);
        bdListView.setOnItemClickListener(new ItemClickListener(this));
        this.scrollHelper = new ThreadScrollHelper(this, getPageContext().getPageActivity(), bdListView);
        this.friendFeedView.getAdapter().setOnItemChildClickListener(this.itemActionListener);
        this.friendFeedView.setOnActionListener(new ViewActionListener(this));
    }

    /**
     * Lazily takes VoiceManager.instance() the first time and reuses it afterwards.
     */
    public VoiceManager getVoiceManager() {
        if (this.mVoiceManager == null) {
            this.mVoiceManager = VoiceManager.instance();
        }
        return this.mVoiceManager;
    }

    public VoicePlayerView getRealView(VoiceData.VoiceModel voiceModel) {
        return null;
    }

    /**
     * If the anti data shows any of the four blocking states, it is filled with replyThread's
     * forum and author and the anti screen is opened for a reply. Otherwise str is shown as a
     * toast. Needs replyThread and its author to be non-null.
     */
    void checkAntiBeforeReply(AntiData antiData, String str) {
        if (AntiHelper.isForbidden(antiData) || AntiHelper.isMuted(antiData) || AntiHelper.needsVerification(antiData) || AntiHelper.isRestricted(antiData)) {
            antiData.setBlock_forum_name(this.replyThread.getFname());
            antiData.setBlock_forum_id(this.replyThread.getFid());
            antiData.setUser_name(this.replyThread.getAuthor().getUserName());
            antiData.setUser_id(this.replyThread.getAuthor().getUserId());
            AntiHelper.startAntiActivity(getPageContext().getPageActivity(), antiData, AntiHelper.OperationType.REPLY, PageType.PB);
            return;
        }
        CommonUtil.showToast(getPageContext().getPageActivity(), str);
    }

    /**
     * Creates WriteData only when writeModel holds none, as on the first send for a thread or
     * after a reset; the second check stops if the model still returns nothing.
     */
    final void sendReply(String str) {
        if (this.writeModel.buildWriteData() == null) {
            WriteData buildWriteData = buildWriteData();
            buildWriteData.setWriteImagesInfo(this.mWriteImagesInfo);
            this.writeModel.setHasImages(this.mWriteImagesInfo.size() > 0);
            this.writeModel.setWriteData(buildWriteData);
        }
        if (this.writeModel.buildWriteData() == null) {
            return;
        }
        if (this.friendFeedView.getEditorView() != null) {
            // Location is attached only when the location info view is in state 2.
            this.writeModel.buildWriteData().setHasLocationData(this.friendFeedView.getEditorView().getLocationInfoViewState() == 2);
        }
        this.writeModel.buildWriteData().setIsFrsReply(true);
        this.writeModel.buildWriteData().setContent(this.friendFeedView.getContent());
        VoiceData.VoiceModel audioData = this.friendFeedView.getAudioData();
        // The recording is cleared from the view before posting, whatever the post result.
        this.friendFeedView.clearVoice();
        // A voice is attached only when the recorded audio has an id; otherwise voice is null with
        // duration -1.
        if (audioData != null) {
            if (audioData.getId() != null) {
                this.writeModel.buildWriteData().setVoice(audioData.getId());
                this.writeModel.buildWriteData().setVoiceDuringTime(audioData.duration);
            } else {
                this.writeModel.buildWriteData().setVoice(null);
                this.writeModel.buildWriteData().setVoiceDuringTime(-1);
            }
        } else {
            this.writeModel.buildWriteData().setVoice(null);
            this.writeModel.buildWriteData().setVoiceDuringTime(-1);
        }
        // Progress is shown only if the write model reports an upload in progress right after the
        // post starts.
        this.writeModel.startPostWrite();
        if (this.writeModel.isUploading()) {
            this.friendFeedView.showUploadProgress();
        }
    }

    /**
     * Builds a type-1 WriteData for replyThread's forum and thread; a null replyThread fails here.
     */
    public WriteData buildWriteData() {
        WriteData writeData = new WriteData();
        writeData.setForumId(this.replyThread.getFid());
        writeData.setForumName(this.replyThread.getFname());
        writeData.setThreadId(this.replyThread.getTid());
        writeData.setIsAd(false);
        writeData.setType(1);
        return writeData;
    }

    /**
     * Result code -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; other result codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        if (i2 == -1) {
            switch (i) {
                case 12002:
                    // A camera_result extra of true selects the camera path; anything else,
                    // including a null intent, goes to album parsing.
                    if (intent != null && intent.getBooleanExtra("camera_result", false)) {
                        handleCameraResult(intent);
                        return;
                    } else {
                        getAlbumDataFromImage(intent);
                        return;
                    }
                case 12004:
                    ArrayList pictureList = PictureHelper.getPictureList(intent);
                    if (pictureList != null) {
                        this.friendFeedView.addImages(pictureList);
                    }
                    return;
                case 12006:
                    // Uploaded temp images are deleted before the write data is cleared, because
                    // after setWriteData(null) they can no longer be reached.
                    WriteData buildWriteData = this.writeModel.buildWriteData();
                    if (buildWriteData != null) {
                        buildWriteData.deleteUploadedTempImages();
                    }
                    this.writeModel.setWriteData(null);
                    this.writeModel.setHasImages(false);
                    this.friendFeedView.setSendEnabled(true);
                    // Clears the stored draft, resets images to an empty set capped at 10 and adds
                    // one to the thread's reply count locally.
                    ReplyDraftManager.save(this.replyThread.getTid(), null);
                    this.mWriteImagesInfo = new WriteImagesInfo();
                    this.mWriteImagesInfo.setMaxImagesAllowed(10);
                    this.friendFeedView.showWriteImages(this.mWriteImagesInfo, true);
                    this.replyThread.setReply_num(this.replyThread.getReply_num() + 1);
                    this.friendFeedView.resetImages();
                    this.friendFeedView.hideInput();
                    return;
                case 12012:
                    handleEditResult(intent);
                    return;
                default:
                    return;
            }
        } else if (i2 == 0) {
            switch (i) {
                case 12001:
                    loadDraftImages();
                    return;
                case 12002:
                    if (intent != null && intent.hasExtra("last_album_id")) {
                        String stringExtra = intent.getStringExtra("last_album_id");
                        this.mWriteImagesInfo.setLastAlbumId(stringExtra);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private void getAlbumDataFromImage(Intent intent) {
        handleAlbumResult(intent, true);
    }

    /**
     * After the photo is added, the index of the last image is size-1, and the multi-image editor
     * opens at that index under request 12012. Example: 3 chosen files gives index 2, which is
     * within bounds, so the editor opens on the new photo.
     */
    private void handleCameraResult(Intent intent) {
        handleCameraPhoto(intent);
        int size = this.mWriteImagesInfo.size() - 1;
        if (size > -1 && this.mWriteImagesInfo != null && this.mWriteImagesInfo.getChosedFiles() != null) {
            int size2 = this.mWriteImagesInfo.getChosedFiles().size();
            if (size2 >= 1 && size >= 0 && size < size2) {
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new WriteMulitImageActivityConfig(getPageContext().getPageActivity(), 12012, this.mWriteImagesInfo, size)));
            }
        }
    }

    private void handleEditResult(Intent intent) {
        handleAlbumResult(intent, false);
    }

    private void loadDraftImages() {
        new LoadDraftImagesTask(this).execute(new Void[0]);
    }

    /**
     * The photo path is built from external storage, the temp dir and "cameras". If the image's
     * rotation degree is non-zero, it is loaded resized to the screen, rotated and saved back
     * under the same name at quality 100.
     */
    private void handleCameraPhoto(Intent intent) {
        this.photoName = intent.getStringExtra("camera_photo_name");
        String str = Environment.getExternalStorageDirectory() + "/" + TbConfig.getTempDirName() + "/cameras/" + this.photoName;
        if (!TextUtils.isEmpty(str)) {
            try {
                int degree = BitmapHelper.getRotationDegree(str);
                if (degree != 0) {
                    Bitmap bitmap = BitmapHelper.loadResizedBitmap(str, CommonUtil.dip2px(getPageContext().getPageActivity(), CommonUtil.getScreenWidth(getPageContext().getPageActivity())), CommonUtil.dip2px(getPageContext().getPageActivity(), CommonUtil.getScreenHeight(getPageContext().getPageActivity())));
                    Bitmap rotatedBitmap = BitmapHelper.rotateBitmap(bitmap, degree);
                    // The original is recycled only if rotation produced a new bitmap; otherwise
                    // it is the bitmap about to be saved.
                    if (bitmap != rotatedBitmap) {
                        bitmap.recycle();
                    }
                    ImageSaver.saveImage("cameras", this.photoName, rotatedBitmap, 100);
                    rotatedBitmap.recycle();
                }
            } catch (Exception e) {
            }
            // Any failure during rotation is swallowed, so the photo is still added unrotated and
            // marked as a temp file.
            ImageFileInfo imageFileInfo = new ImageFileInfo();
            imageFileInfo.setFilePath(str);
            imageFileInfo.setTempFile(true);
            this.mWriteImagesInfo.addChooseFile(imageFileInfo);
            this.mWriteImagesInfo.updateQuality();
            this.friendFeedView.showWriteImages(this.mWriteImagesInfo, true);
        }
        // The editor switches to mode 23 once at least one image is chosen.
        if (!(this.friendFeedView.getEditorView() == null || this.mWriteImagesInfo.getChosedFiles() == null || this.mWriteImagesInfo.getChosedFiles().size() <= 0)) {
            this.friendFeedView.getEditorView().setEditorMode(23);
        }
    }

    /**
     * Parses the album_result JSON into mWriteImagesInfo; z is passed to showWriteImages and is
     * true for album picks and false for editor results. A null intent changes nothing.
     */
    private void handleAlbumResult(Intent intent, boolean z) {
        if (intent != null) {
            String stringExtra = intent.getStringExtra("album_result");
            if (stringExtra != null) {
                this.mWriteImagesInfo.parseJson(stringExtra);
                this.mWriteImagesInfo.updateQuality();
                if (this.mWriteImagesInfo.getChosedFiles() != null) {
                    this.friendFeedView.showWriteImages(this.mWriteImagesInfo, z);
                }
            }
            if (!(this.friendFeedView.getEditorView() == null || this.mWriteImagesInfo.getChosedFiles() == null || this.mWriteImagesInfo.getChosedFiles().size() <= 0)) {
                this.friendFeedView.getEditorView().setEditorMode(23);
            }
        }
    }

    /**
     * Finds the first list thread that is identical to praisingThread or whose id equals
     * praisingThreadId, applies the praise change, clears that marker and stops. The adapter is
     * refreshed whether or not a match was found.
     */
    final void updatePraiseState(int i) {
        ArrayList threadList = this.friendFeedView.getAdapter().getThreadList();
        if (threadList != null) {
            Iterator it = threadList.iterator();
            while (true) {
                boolean z = false;
                if (it.hasNext()) {
                    FriendFeedThreadData friendFeedThreadData = (FriendFeedThreadData) it.next();
                    // Identity is checked first, so a thread matching both markers clears only
                    // praisingThread.
                    if (friendFeedThreadData == this.praisingThread) {
                        applyPraise(friendFeedThreadData, i);
                        this.praisingThread = null;
                        z = true;
                    } else if (!(friendFeedThreadData.getId() == null || !friendFeedThreadData.getId().equals(this.praisingThreadId))) {
                        applyPraise(friendFeedThreadData, i);
                        this.praisingThreadId = null;
                        z = true;
                    }
                    if (z) {
                        break;
                    }
                } else {
                    break;
                }
            }
            this.friendFeedView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * With i == 1 the current user is put first in the praise list and the count goes up, and
     * PraiseData is created with count 1 if absent. Example: a count of 5 becomes 6 with the user
     * at index 0. Any other i marks it unliked, lowers the count and removes the first entry with
     * the current user's id.
     */
    private void applyPraise(FriendFeedThreadData friendFeedThreadData, int i) {
        if (i == 1) {
            PraiseData praise = friendFeedThreadData.getPraise();
            AccountData currentAccountObj = TbadkApplication.getCurrentAccountObj();
            // Without an account object, a like changes nothing.
            if (currentAccountObj != null) {
                MetaData metaData = new MetaData();
                metaData.setName_show(currentAccountObj.getAccount());
                metaData.setPortrait(currentAccountObj.getPortrait());
                metaData.setUserId(currentAccountObj.getID());
                if (praise == null) {
                    praise = new PraiseData();
                    praise.setIsLike(i);
                    praise.setNum(1L);
                    praise.getUser().add(0, metaData);
                    friendFeedThreadData.setPraise(praise);
                    return;
                }
                friendFeedThreadData.getPraise().getUser().add(0, metaData);
                friendFeedThreadData.getPraise().setNum(friendFeedThreadData.getPraise().getNum() + 1L);
                friendFeedThreadData.getPraise().setIsLike(i);
            }
        } else if (friendFeedThreadData.getPraise() != null) {
            friendFeedThreadData.getPraise().setIsLike(i);
            friendFeedThreadData.getPraise().setNum(friendFeedThreadData.getPraise().getNum() - 1L);
            ArrayList user = friendFeedThreadData.getPraise().getUser();
            if (user != null) {
                Iterator it = user.iterator();
                while (it.hasNext()) {
                    MetaData metaData2 = (MetaData) it.next();
                    if (metaData2.getUserId().equals(TbadkApplication.getCurrentAccountObj().getID())) {
                        friendFeedThreadData.getPraise().getUser().remove(metaData2);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. With the editor visible, Back saves the draft and hides
     * input instead of closing. The event is consumed either way.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 4) {
            if (this.friendFeedView.getEditorView() == null || !this.friendFeedView.getEditorView().isVisible()) {
                closeActivity();
            } else {
                saveDraft();
                this.friendFeedView.hideInput();
            }
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Does nothing without a bound thread. It reuses the pending write data, or makes a type-1
     * WriteData with the thread id and current images, then always overwrites its content with the
     * editor text.
     */
    private void saveDraft() {
        if (this.replyThread != null) {
            WriteData buildWriteData = this.writeModel.buildWriteData();
            if (buildWriteData == null) {
                buildWriteData = new WriteData(1);
                buildWriteData.setThreadId(this.replyThread.getTid());
                buildWriteData.setWriteImagesInfo(this.mWriteImagesInfo);
            }
            buildWriteData.setContent(this.friendFeedView.getContent());
            ReplyDraftManager.save(this.replyThread.getTid(), buildWriteData);
        }
    }

    @Override
    protected void onChangeSkinType(int i) {
        this.friendFeedView.onChangeSkinType(i);
        this.pullRefreshView.onChangeSkinType(i);
        // scrollHelper is null-checked here because the skin can change before initUI has run.
        if (this.scrollHelper != null) {
            this.scrollHelper.setSkinType(i);
        }
    }

    /**
     * Applies a draft only if it belongs to the current replyThread. Content is set only when
     * non-empty, and draft images are copied only if no images are chosen yet, so fresh picks are
     * not overwritten.
     */
    public void onDraftLoaded(WriteData writeData) {
        if (writeData != null && this.replyThread != null && writeData.getThreadId().equals(this.replyThread.getTid())) {
            if (!StringHelper.isEmpty(writeData.getContent())) {
                this.friendFeedView.setContent(writeData.getContent());
            }
            if (writeData.getWriteImagesInfo() != null && this.mWriteImagesInfo.size() == 0) {
                this.mWriteImagesInfo.copyFrom(writeData.getWriteImagesInfo());
                this.friendFeedView.showWriteImages(this.mWriteImagesInfo, true);
            }
        }
    }

    /**
     * The adapter's loading flag is set before loadMore, so repeated bottom events ignore requests
     * while one is in flight; loadMore checks hasMore again.
     */
    public void onScrollToBottom() {
        this.scrollHelper.onScrollToBottom();
        FriendFeedAdapter adapter = this.friendFeedView.getAdapter();
        if (adapter.getHasMore() && !adapter.getIsLoadingMore()) {
            adapter.setLoadingMore(true);
            loadMore();
        }
    }
}
