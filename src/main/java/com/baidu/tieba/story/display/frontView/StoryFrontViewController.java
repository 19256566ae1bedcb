/*
 * Builds and drives the front overlay of a story page. It inflates one RelativeLayout and hands it
 * to three helpers: StoryUserManager for the owner header and counters, FrontReplyPanel for
 * replies (also returned as the media controller), and StoryBottomController for the send bar.
 * Binding, visibility and activity events are then routed to these helpers. Data arrives in two
 * steps: bindStoryData stores the owner, and bindThread loads replies and wires the bottom bar for
 * one thread, but only after that owner is present. Deletion runs through ForumManageModel behind
 * a cancelable loading dialog, and its result comes back in deleteCallback, which reports success
 * to the StoryActionListener.
 */
package com.baidu.tieba.story.display.frontView;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.adp.base.LoadDataCallBack;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.safe.DialogUtils;
import com.baidu.adp.lib.safe.NumberUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonPolymericActivityConfig;
import com.baidu.tbadk.core.atomData.StoryCommentActivityConfig;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.story.StoryTypes;
import com.baidu.tieba.story.UserStoryData;
import com.baidu.tieba.story.display.bottomsend.StoryBottomController;
import com.baidu.tieba.story.display.frontView.model.MediaDownloader;
import com.baidu.tieba.story.display.frontView.panel.FrontPanelView;
import com.baidu.tieba.story.display.frontView.panel.FrontReplyPanel;
import com.baidu.tieba.story.display.frontView.panel.StoryUserManager;
import com.baidu.tieba.story.display.view.StoryItemView;
import com.baidu.tieba.tbadkCore.model.ForumManageModel;

public class StoryFrontViewController implements StoryFrontView {
    /**
     * Set only by bindThread and null until then; while it is null, openCommentPage, deleteStory,
     * logFriendAction and playVideo do nothing.
     */
    private ThreadData currentThread;
    /**
     * Supplied with each thread. pausePlay and dismissLoadingDialog forward to it, and
     * openCommentPage reads its source value when it is a StoryItemView.
     */
    private StoryPlaybackCallback playbackCallback;
    /**
     * Root of the inflated overlay; all three helpers are built over this same view, and
     * attachToParent moves it between parents.
     */
    private RelativeLayout mRootView;
    private final TbPageContext mTbPageContext;
    /**
     * Created lazily on the first deleteStory and reused on later calls.
     */
    private Dialog loadingDialog;
    private boolean managerFlag;
    private final FrontReplyPanel playerPresenter;
    private StoryBottomController bottomSendPresenter;
    /**
     * Last non-null value passed to bindStoryData; a null argument is ignored, so the previous
     * owner stays bound.
     */
    private UserStoryData storyData;
    private StoryItemView.StoryActionListener storyActionListener;
    private ForumManageModel forumManageModel;
    /**
     * Source value passed to reply requests, bottom bar binding and the statistic items logged
     * here, except openCommentPage; it is 0 until setFrom is called.
     */
    private int mFrom;
    private final StoryUserManager frontPresenter;
    /**
     * Receives the result of deleteThread. It first closes the dialog. Any object that is not a
     * DeleteResult, or a result without success, ends in a toast: the server message when present,
     * else the generic failure text. Only on success is the listener told.
     */
    private LoadDataCallBack deleteCallback = new LoadDataCallBack() { // from class: com.baidu.tieba.story.display.frontView.StoryFrontViewController.1
        @Override // com.baidu.adp.base.LoadDataCallBack
        public void callback(Object data) {
            DialogUtils.dismissDialog(StoryFrontViewController.this.loadingDialog, StoryFrontViewController.this.getPageActivity());
            // dismissLoadingDialog does not touch the dialog; it only notifies the playback
            // callback, which is why the dialog is closed separately just above.
            StoryFrontViewController.this.dismissLoadingDialog();
            if (!(data instanceof ForumManageModel.DeleteResult)) {
                DisplayUtils.showToast(StoryFrontViewController.this.getPageActivity(), AppResources.string.delete_fail);
                return;
            }
            ForumManageModel.DeleteResult response = (ForumManageModel.DeleteResult) data;
            if (response == null || !response.success) {
                if (StringUtils.isNull(response.errorMessage)) {
                    DisplayUtils.showToast(StoryFrontViewController.this.getPageActivity(), AppResources.string.delete_fail);
                    return;
                } else {
                    DisplayUtils.showToast(StoryFrontViewController.this.getPageActivity(), response.errorMessage);
                    return;
                }
            }
            if (StoryFrontViewController.this.storyActionListener != null) {
                // The owner id string becomes a long, with 0 as the default given to
                // NumberUtils.toLong; the listener also gets the bound story data and current
                // thread.
                StoryFrontViewController.this.storyActionListener.onStoryDeleted(NumberUtils.toLong(StoryFrontViewController.this.storyData.storyUser.getUserId(), 0L), StoryFrontViewController.this.storyData, StoryFrontViewController.this.currentThread);
            }
        }
    };
    /**
     * Runs when the user cancels the loading dialog, which setCancelable(true) allows. It notifies
     * the playback callback and cancels the model's tasks, but only while the model reports it is
     * loading.
     */
    private DialogInterface.OnCancelListener loadingCancelListener = new DialogInterface.OnCancelListener() { // from class: com.baidu.tieba.story.display.frontView.StoryFrontViewController.2
        @Override // android.content.DialogInterface.OnCancelListener
        public void onCancel(DialogInterface dialog) {
            StoryFrontViewController.this.dismissLoadingDialog();
            if (StoryFrontViewController.this.forumManageModel != null && StoryFrontViewController.this.forumManageModel.isLoading()) {
                StoryFrontViewController.this.forumManageModel.cancelAllTask();
            }
        }
    };

    /**
     * The layout is inflated without a parent, so it has no layout params until attachToParent.
     * deleteCallback is registered on the model here, before any deleteStory can start a request.
     */
    public StoryFrontViewController(TbPageContext mTbPageContext) {
        this.mTbPageContext = mTbPageContext;
        this.mRootView = (RelativeLayout) LayoutInflater.from(mTbPageContext.getPageActivity()).inflate(AppResources.layout.story_page_front_view_layout, null);
        this.frontPresenter = new StoryUserManager(this, this.mRootView);
        this.bottomSendPresenter = new StoryBottomController(this.mTbPageContext, this.mRootView);
        this.forumManageModel = new ForumManageModel(this.mTbPageContext);
        this.forumManageModel.setLoadDataCallBack(this.deleteCallback);
        this.playerPresenter = new FrontReplyPanel(this, this.mRootView);
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public Activity getPageActivity() {
        return this.mTbPageContext.getPageActivity();
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public TbPageContext getPageContext() {
        return this.mTbPageContext;
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void bindStoryData(UserStoryData storyData) {
        if (storyData != null) {
            this.storyData = storyData;
            this.frontPresenter.bindData(storyData);
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void updateStoryPosition(int current, int total) {
        this.frontPresenter.updateCounts(current, total);
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void bindThread(ThreadData thread, StoryPlaybackCallback playbackCallback) {
        // Stays 0 when no owner is bound or the owner id does not parse.
        long authorId = 0;
        // Needs both a thread and bound story data; otherwise nothing changes and the previous
        // thread and callback remain.
        if (thread != null && this.storyData != null) {
            if (this.storyData != null && this.storyData.storyUser != null) {
                authorId = NumberUtils.toLong(this.storyData.storyUser.getUserId(), 0L);
            }
            this.playerPresenter.requestReplies(thread.getTid(), authorId, this.mFrom);
            this.playbackCallback = playbackCallback;
            this.currentThread = thread;
            // The total shown is the number of threads kept in the owner's story list.
            this.frontPresenter.setTotalCount(ListUtils.getCount(this.storyData.storyList));
            this.frontPresenter.setUserInfo(thread);
            this.bottomSendPresenter.bindThread(thread, this.storyData, this.mFrom);
            this.bottomSendPresenter.setFrontView(this.playbackCallback);
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void onDestroy() {
        this.frontPresenter.onDestroy();
        // Also cancels any pending model load when the page goes away.
        DialogUtils.dismissDialog(this.loadingDialog, getPageActivity());
        if (this.forumManageModel != null) {
            this.forumManageModel.cancelLoadData();
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void attachToParent(ViewGroup parent) {
        if (parent != null) {
            // A view can have only one parent, and addView throws if it is still attached
            // elsewhere, so it is detached first.
            if (this.mRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.mRootView.getParent()).removeView(this.mRootView);
            }
            // -1 is MATCH_PARENT for both width and height, so the overlay fills the new parent.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            this.mRootView.setLayoutParams(params);
            parent.addView(this.mRootView);
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void setOnStoryActionListener(StoryItemView.StoryActionListener l) {
        this.storyActionListener = l;
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public View getRootView() {
        return this.mRootView;
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void openUserProfile(ThreadData thread) {
        if (thread != null && thread.getAuthor() != null) {
            long userId = thread.getAuthor().getUserIdLong();
            // isSelf is true when the author id equals the current account id parsed to a long,
            // with 0 as the default.
            boolean isSelf = userId == NumberUtils.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new PersonPolymericActivityConfig(getPageActivity()).createNormalConfig(userId, isSelf, thread.getAuthor().isBigV())));
            int type = StoryTypes.getMediaType(thread);
            // Logs the profile open with the page source, forum id and the thread's media type.
            TiebaStatic.log(new StatisticItem("c12361").intParam("obj_locate", this.mFrom).longParam("fid", thread.getFid()).intParam("thread_type", type));
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void pausePlay() {
        if (this.playbackCallback != null) {
            this.playbackCallback.pausePlay();
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void dismissLoadingDialog() {
        // Despite the name, loadingDialog is not closed here; the call is only forwarded to
        // onStoryDismissed.
        if (this.playbackCallback != null) {
            this.playbackCallback.onStoryDismissed();
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void openCommentPage() {
        if (this.currentThread != null) {
            StoryCommentActivityConfig config = new StoryCommentActivityConfig(getPageActivity());
            // The source comes from the playback callback when it is a StoryItemView, otherwise 0;
            // mFrom is not used here.
            int from = this.playbackCallback instanceof StoryItemView ? ((StoryItemView) this.playbackCallback).getFrom() : 0;
            config.createMangaCfg(this.currentThread.getId(), String.valueOf(this.currentThread.getFid()), from);
            CustomMessage customMessage = new CustomMessage(2002001, config);
            MessageManager.getInstance().sendMessage(customMessage);
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void setFrom(int from) {
        this.mFrom = from;
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public int getFrom() {
        return this.mFrom;
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void logFriendAction(boolean isFollow) {
        if (this.storyData != null && this.currentThread != null) {
            String uid = this.storyData.storyUser != null ? this.storyData.storyUser.getUserId() : null;
            // obj_type is 2 for a follow and 1 otherwise.
            int objType = isFollow ? 2 : 1;
            int type = StoryTypes.getMediaType(this.currentThread);
            TiebaStatic.log(new StatisticItem("c12360").stringParam("friend_uid", uid).longParam("fid", this.currentThread.getFid()).intParam("obj_locate", this.mFrom).intParam("obj_type", objType).stringParam("tid", this.currentThread.getTid()).intParam("thread_type", type));
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void deleteStory() {
        // Needs a thread and a bound owner. The dialog is shown before the request so the user can
        // cancel it; the forum id is turned into a string by concatenation.
        if (this.currentThread != null && this.storyData != null && this.storyData.storyUser != null) {
            showLoadingDialog();
            this.forumManageModel.deleteThread("" + this.currentThread.getFid(), this.currentThread.getForumName(), this.currentThread.getTid(), this.currentThread.getFirstPostId(), 3, 0, true);
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void playVideo() {
        // A video url is preferred over the picture's original url. Example: a thread with an
        // empty video_url and a picture url gives videoFrom 1 and mediaType 57. When neither url
        // is set, nothing is downloaded or logged.
        String videoUrl = null;
        int mediaType = 0;
        int videoFrom = 0;
        if (this.currentThread != null) {
            if (this.currentThread.getVideoInfo() != null && !StringUtils.isNull(this.currentThread.getVideoInfo().video_url)) {
                videoUrl = this.currentThread.getVideoInfo().video_url;
                videoFrom = 2;
                mediaType = 58;
            } else if (this.currentThread.getMediaData() != null && !StringUtils.isNull(this.currentThread.getMediaData().getOriginalUrl())) {
                videoUrl = this.currentThread.getMediaData().getOriginalUrl();
                videoFrom = 1;
                mediaType = 57;
            }
            if (!StringUtils.isNull(videoUrl)) {
                MediaDownloader.downloadMedia(videoUrl, videoFrom);
                TiebaStatic.log(new StatisticItem("c12369").longParam("fid", this.currentThread.getFid()).intParam("thread_type", mediaType));
            }
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void setBottomSendEnabled(boolean isVideo, boolean isEnable) {
        if (this.bottomSendPresenter != null) {
            // The reply list is shown only for non-video content: isVideo true leads to
            // setListVisible(false).
            this.bottomSendPresenter.onVideoStateChanged(isVideo, isEnable);
        }
        if (this.playerPresenter != null) {
            this.playerPresenter.setListVisible(!isVideo);
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.bottomSendPresenter != null) {
            this.bottomSendPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void onClick() {
        if (this.bottomSendPresenter != null) {
            this.bottomSendPresenter.hideInput();
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public boolean isSendBarShowing() {
        // No null check here; bottomSendPresenter is set in the constructor and never reassigned
        // in this class.
        return this.bottomSendPresenter.isEditingVisible();
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void setControlsVisible(boolean show) {
        if (this.bottomSendPresenter != null) {
            // false maps to GONE, so the bar also gives up its layout space.
            this.bottomSendPresenter.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (this.playerPresenter != null) {
            this.playerPresenter.setListVisible(show);
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public FrontPanelView getMediaController() {
        return this.playerPresenter;
    }

    private void showLoadingDialog() {
        // Nothing is shown unless DialogUtils reports the activity as valid.
        if (DialogUtils.isActivityValid(getPageActivity())) {
            if (this.loadingDialog == null) {
                ProgressBar view = new ProgressBar(getPageActivity());
                int dialogSize = DisplayUtils.getDimens(getPageActivity(), AppResources.dimen.ds120);
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                view.setIndeterminateDrawable(getPageActivity().getResources().getDrawable(AppResources.drawable.story_loading_progress));
                this.loadingDialog = new Dialog(getPageActivity(), AppResources.style.NobackDialog);
                this.loadingDialog.setCancelable(true);
                this.loadingDialog.setOnCancelListener(this.loadingCancelListener);
                this.loadingDialog.setContentView(view);
                // When the dialog has no window, the square ds120 sizing is skipped.
                if (this.loadingDialog.getWindow() != null) {
                    Window loadingWindow = this.loadingDialog.getWindow();
                    WindowManager.LayoutParams params = loadingWindow.getAttributes();
                    params.height = dialogSize;
                    params.width = dialogSize;
                    loadingWindow.setAttributes(params);
                }
            }
            // Shows the same dialog on every call, whether it was just built or reused.
            DialogUtils.showDialog(this.loadingDialog, getPageActivity());
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void onSendClick() {
        if (this.bottomSendPresenter != null) {
            // Same effect as onClick: the send bar's input is hidden.
            this.bottomSendPresenter.hideInput();
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void hideBottomSend() {
        if (this.bottomSendPresenter != null) {
            // Forwards to showEditing on the bottom controller.
            this.bottomSendPresenter.showEditing();
        }
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public boolean isFrontViewReady() {
        if (this.frontPresenter != null) {
            // The ready state comes entirely from the owner header helper.
            return this.frontPresenter.isUserReady();
        }
        return false;
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public void setIsManager(boolean isManager) {
        // Only stored and returned through isManager; nothing else in this class reads it.
        this.managerFlag = isManager;
    }

    @Override // com.baidu.tieba.story.display.frontView.StoryFrontView
    public boolean isManager() {
        return this.managerFlag;
    }
}
