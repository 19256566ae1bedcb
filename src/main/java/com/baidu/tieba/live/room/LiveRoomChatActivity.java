/*
 * Runs one live group's chat room on top of MsglistActivity's message list. onCreate registers the
 * socket and custom listeners, then initActivity sends the join. JoinListener fills
 * LiveRoomChatModel, sets mIsJoin and picks the view's live state, after which header and
 * more-panel clicks take effect. Playback and publishing go through the LiveGroupManager
 * singleton, so several paths check that its current group is this room before stopping or
 * starting anything. mHandler drives the host's three-second countdown and one-second record
 * timer, while pushed room events and stream manager states keep the model and the view's live
 * state in step.
 */
package com.baidu.tieba.live.room;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.lib.dialog.DialogUtil;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LiveRoomChatActivityConfig;
import com.baidu.tbadk.core.data.GroupData;
import com.baidu.tbadk.core.message.NetWorkChangeMessage;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.NotificationHelper;
import com.baidu.tbadk.coreExtra.data.LiveChatRoomEventData;
import com.baidu.tbadk.coreExtra.live.LiveStatusChangeMessage;
import com.baidu.tbadk.coreExtra.message.LiveChatRoomEventResponseMessage;
import com.baidu.tbadk.coreExtra.view.LivePlayingStatusMgr;
import com.baidu.tbadk.live.message.RequestLiveGroupOwnerGagMessage;
import com.baidu.tbadk.live.message.RequestLiveRoomIntroMessage;
import com.baidu.tbadk.live.message.RequestSubscribeLiveGroupMessage;
import com.baidu.tbadk.live.message.ResponseLiveGroupOwnerGagMessage;
import com.baidu.tbadk.live.message.ResponseLiveRoomIntroMessage;
import com.baidu.tbadk.live.message.ResponseSubscribeLiveGroupMessage;
import com.baidu.tieba.R;
import com.baidu.tieba.im.chat.MsglistActivity;
import com.baidu.tbadk.util.UiDataCallback;
import com.baidu.tieba.im.BackgroundUiTask;
import com.baidu.tieba.im.message.RequestIncrLiveGroupLikeMessage;
import com.baidu.tieba.im.message.RequestJoinLiveGroupMessage;
import com.baidu.tieba.im.message.RequestRemoveMembersMessage;
import com.baidu.tieba.im.message.RequestSendForeNoticeMessage;
import com.baidu.tieba.im.message.ResponseIncrLiveGroupLikeMessage;
import com.baidu.tieba.im.message.ResponseJoinLiveGroupMessage;
import com.baidu.tieba.im.message.ResponseRemoveMembersMessage;
import com.baidu.tieba.im.message.SendForeNoticeResponseMessage;
import com.baidu.tieba.im.message.chat.ChatMessage;
import com.baidu.tieba.im.message.chat.GroupChatMessage;
import com.baidu.tieba.im.settingcache.GroupNotifySettingManager;
import com.baidu.tieba.live.LiveGroupManager;
import com.baidu.tieba.live.LiveGroupNotifyManager;

/**
 * A live group's chat room (LiveRoomChatActivityConfig): it joins the group (107103), shows the
 * room's head over its messages, and plays the room's stream for a listener or, for the host,
 * publishes the camera after a countdown (LiveGroupManager). The listener may like the room, mark it,
 * read its intro, report it or leave it; the host may tell the members when the next live is
 * (fore-notice), mute a member who wrote, change the room (LiveRoomSettingActivity) or leave it. The
 * room follows the pushed events of the group (2001166) and the stream manager's state (2001161).
 * Leaving it while its stream runs may keep the stream in the background. The result tells whether
 * the user has the room marked ("subcribed").
 */
public class LiveRoomChatActivity extends MsglistActivity<LiveRoomChatActivity> {
    /**
     * Result extra key, spelled as it stands; setResultBeforeClose puts mModel.mIsSubcribed under
     * it.
     */
    public static final String SUBSCRIBED = "subcribed";
    /** The page, as its listeners and dialogs name it. */
    LiveRoomChatActivity mActivity;
    /**
     * Set only by a successful join reply and never cleared here. Until then onClick ignores
     * everything but the more button, and onResume builds a bare GroupData from the id.
     */
    boolean mIsJoin;
    /**
     * Comes from the join reply's user flag. A successful fore-notice send clears it, and a failed
     * send sets it again.
     */
    boolean canSendForeNotice;
    /**
     * Chosen by the join reply's status switch; the forecast is refreshed only when this and the
     * model's mCanForenoticeThread are both true.
     */
    boolean clientShowForcast;
    /**
     * True from startPublish until CountdownEndRunnable runs.
     */
    boolean counting_flag;
    /**
     * Seconds the host has published; startPublish resets it and each mRecordTick run raises it by
     * one.
     */
    int mRecordTime;
    /** What KeyboardRunnable does: -3 shows the keyboard, -2 hides it. */
    int mInputState;
    /**
     * Set only when the user keeps the stream in the background, and cleared on every resume.
     * onDestroy posts the playing notice when it is still set.
     */
    boolean mNeedToHintNotifyGroup;
    /** The group whose stream starts once the stream manager is ready (status 0). */
    String mGroupNeedStartAfterLiveMgrInited;
    /**
     * Kept so RemoveMembersListener can tell its own reply from others by the original message.
     */
    RequestRemoveMembersMessage mRemoveMemberMessage;
    /**
     * Built on first use and reused, so its button listeners are installed only once.
     */
    LiveRoomReminderDialog mReminderDialog;
    LiveRoomCopyModel mCopyModel;
    /**
     * Filled by JoinListener and updated by the event and reply listeners; most room state lives
     * here.
     */
    private final LiveRoomChatModel mModel = new LiveRoomChatModel();
    private int mGroupId;
    /**
     * Posted three seconds after the host confirms the start, and removed in onDestroy.
     */
    private final Runnable mCountdownEnd = new CountdownEndRunnable(this);
    /**
     * One-second loop for the host's record time. It re-posts itself, so it stops only through
     * removeCallbacks in playOrRecord, stopOrPausePublic, doExitGroup or onDestroy.
     */
    private final Runnable mRecordTick = new Runnable() {
        @Override
        public void run() {
            LiveRoomChatActivity.this.mRecordTime++;
            // The header update is queued as its own runnable and runs after this tick returns.
            LiveRoomChatActivity.this.mHandler.post(new RecordTimeRunnable(LiveRoomChatActivity.this));
            LiveRoomChatActivity.this.mHandler.postDelayed(this, 1000);
        }
    };
    private final SocketMessageListener mIntroListener = new SocketMessageListener(107004) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            // Hidden before the checks, so the intro request's progress bar ends whatever the
            // reply is.
            hideProgressBar();
            if (!(message instanceof ResponseLiveRoomIntroMessage) || message.hasError()) {
                showToast(message != null && !TextUtils.isEmpty(message.getErrorString()) ? message.getErrorString() : getString(R.string.neterror));
                return;
            }
            String intro = ((ResponseLiveRoomIntroMessage) message).getIntro();
            // The dialog is titled with the model's group name and falls back to a fixed text when
            // the intro is empty.
            DialogUtil.showDialogOnPage(new AlertDialog.Builder(LiveRoomChatActivity.this).setTitle(mModel.mGroupName)
                    .setMessage(TextUtils.isEmpty(intro) ? getString(R.string.live_room_no_intro) : intro)
                    .setPositiveButton(R.string.confirm, new CancelListener(LiveRoomChatActivity.this)).create(), getPageContext());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        // A missing extra gives group 0.
        this.mGroupId = getIntent().getIntExtra(LiveRoomChatActivityConfig.GROUP_ID, 0);
        setChat(GroupChatMessage.GROUP_TYPE_GROUP, this.mGroupId);
        // mListView comes from MsglistActivity. getCurrentView casts it back to LiveRoomChatView,
        // so it must stay that type.
        this.mListView = new LiveRoomChatView(this, false);
        this.mListView.init();
        this.mCopyModel = new LiveRoomCopyModel(this);
        getCurrentView().getMoreView().setReportListener(new ReportListener(this));
        // Every listener is registered before initActivity sends the join, so the join reply can't
        // arrive unheard.
        registerListener(new RemoveMembersListener(this, 103112));
        registerListener(new NetworkChangeListener(this, 2001121));
        registerListener(new LiveStatusListener(this, 2001161));
        registerListener(new ChatRoomEventListener(this, 2001166));
        registerListener(new LikeListener(this, 107108));
        registerListener(new JoinListener(this, 107103));
        registerListener(new ForeNoticeListener(this, 107107));
        registerListener(new SubscribeListener(this, 107105));
        registerListener(new MuteListener(this, 107109));
        registerListener(this.mIntroListener);
        initActivity();
    }

    public LiveRoomChatView getCurrentView() {
        return (LiveRoomChatView) this.mListView;
    }

    public LiveRoomChatModel getCurrentModel() {
        return this.mModel;
    }

    /**
     * The id from the intent, not the one in mGroupInfo.
     */
    int getGroupId() {
        return this.mGroupId;
    }

    /** Joins the room; without a network, offers to try again or to close. */
    void initActivity() {
        // The dialog can't be cancelled, so without a network the user must either retry or close
        // the page.
        if (!NetworkUtils.isNetOk()) {
            DialogUtil.showDialogOnPage(new AlertDialog.Builder(this).setMessage(R.string.neterror).setCancelable(false)
                    .setPositiveButton(R.string.live_room_retry, new RetryListener(this))
                    .setNegativeButton(R.string.cancel, new FinishListener(this)).create(), getPageContext());
            return;
        }
        // JoinListener hides this bar on every reply.
        showProgressBar();
        sendJoinMsg();
    }

    void sendJoinMsg() {
        sendMessage(new RequestJoinLiveGroupMessage(this.mGroupId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 306 event handler reads this flag to skip the status bar notice while the page is in
        // front; commit writes it before resume returns.
        TbadkApplication.getInst().getSharedPreferences("settings", 0).edit().putBoolean("live_room_chat_page_showing", true).commit();
        // Returning to the page drops a pending playing notice left by an earlier
        // keep-in-background.
        this.mNeedToHintNotifyGroup = false;
        // Before the join the model has no group, so a GroupData built from the id alone is used.
        GroupData group = this.mIsJoin ? this.mModel.getGroup() : new GroupData(this.mGroupId, null);
        // The notify setting is read off the main thread and applied by the callback.
        BackgroundUiTask.execute(new NotifySettingTask(this, group), new NotifySettingCallback(this, group));
    }

    @Override
    protected void onPause() {
        super.onPause();
        TbadkApplication.getInst().getSharedPreferences("settings", 0).edit().putBoolean("live_room_chat_page_showing", false).commit();
    }

    @Override
    protected void onDestroy() {
        // Both timers are removed before super.onDestroy, so neither runs against a destroyed
        // view.
        this.mHandler.removeCallbacks(this.mCountdownEnd);
        this.mHandler.removeCallbacks(this.mRecordTick);
        if (this.mNeedToHintNotifyGroup) {
            notifyGroup(R.string.live_room_notify_playing);
        }
        super.onDestroy();
    }

    /** Tells the user about the room in the status bar. */
    void notifyGroup(int resId) {
        LiveGroupNotifyManager.getInstance().notify(this, this.mGroupId, getString(resId));
    }

    /** Whether this room's stream runs (or is paused) in the stream manager. */
    private boolean isStreamRunning() {
        LiveGroupManager manager = LiveGroupManager.getInstance();
        // The manager keeps the group id as a string, so this room's int id is compared in string
        // form: room 42 matches only "42".
        return manager.getCurrentStatus() != LiveGroupManager.STATUS_IDLE && String.valueOf(this.mGroupId).equals(manager.getCurrentGroupId());
    }

    /** On a mobile network the user is asked first, as the stream costs data. */
    void checkNetworkThenPlayOrRecord(String streamId, String groupId, String deviceId, String url, boolean stopCurrent) {
        // With no network only a toast shows; a mobile network asks first; any other network
        // starts right away.
        if (!NetworkUtils.isNetOk()) {
            showToast(R.string.neterror);
        } else if (NetworkUtils.isMobileNet()) {
            DialogUtil.showDialogOnPage(new AlertDialog.Builder(this).setMessage(R.string.live_room_mobile_net_hint)
                    .setPositiveButton(R.string.confirm, new PlayConfirmListener(this, streamId, groupId, deviceId, url, stopCurrent))
                    .setNegativeButton(R.string.cancel, new CancelListener(this)).create(), getPageContext());
        } else {
            playOrRecord(streamId, groupId, deviceId, url, stopCurrent);
        }
    }

    /**
     * Starts the room's stream in the stream manager: the host publishes under the stream id, a
     * listener plays the URL. A manager not yet ready starts it once it is (LiveStatusListener).
     */
    void playOrRecord(String streamId, String groupId, String deviceId, String url, boolean stopCurrent) {
        // The host's record timer starts one second after the call and restarts if it was already
        // running.
        if (this.mModel.mIsHost) {
            this.mHandler.removeCallbacks(this.mRecordTick);
            this.mHandler.postDelayed(this.mRecordTick, 1000);
        }
        LiveGroupManager manager = LiveGroupManager.getInstance();
        // A manager that isn't ready keeps only the group id. LiveStatusListener later rebuilds
        // the other arguments from mGroupInfo and always passes stopCurrent false.
        if (!manager.isInited()) {
            this.mGroupNeedStartAfterLiveMgrInited = groupId;
            manager.init();
            return;
        }
        // A listener passes no stream id, so only the URL drives playback.
        manager.playOrRecord(this.mModel.mIsHost ? streamId : null, groupId, deviceId, url, stopCurrent);
    }

    /** The host's countdown, then the camera goes live (CountdownEndRunnable). */
    void startPublish() {
        this.counting_flag = true;
        this.mRecordTime = 0;
        ImageView anchor = getCurrentView().getLiveRoomChatHeader().getAnchorImg();
        anchor.setImageResource(R.drawable.live_room_countdown);
        // The anchor fades from full to 20% opacity over 500 ms and repeats until
        // CountdownEndRunnable clears it after 3000 ms.
        Animation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(500);
        blink.setRepeatCount(Animation.INFINITE);
        anchor.startAnimation(blink);
        this.mHandler.postDelayed(this.mCountdownEnd, 3000);
    }

    /** The room's live paused on the server: the host's camera pauses, a listener's stream stops. */
    void stopOrPausePublic() {
        // The record timer stops for host and listener alike.
        this.mHandler.removeCallbacks(this.mRecordTick);
        if (this.mModel.mIsHost) {
            LiveGroupManager.getInstance().setPublisherPaused(true);
        } else {
            LiveGroupManager.getInstance().stopAnyRunning();
        }
    }

    /** Leaves the group (103112); its stream stops. */
    void doExitGroup() {
        // The stream is stopped only when it belongs to this room, so another room's stream in the
        // manager is left alone.
        if (isStreamRunning()) {
            LiveGroupManager.getInstance().stopAnyRunning();
        }
        this.mHandler.removeCallbacks(this.mRecordTick);
        showProgressBar();
        // The request is kept so RemoveMembersListener can match its reply.
        this.mRemoveMemberMessage = new RequestRemoveMembersMessage(this.mGroupId, TbadkCoreApplication.getCurrentAccount());
        sendMessage(this.mRemoveMemberMessage);
    }

    /** The result: whether the user has the room marked. */
    void setResultBeforeClose() {
        // Always RESULT_OK; the caller reads the mark from the extra.
        setResult(RESULT_OK, new Intent().putExtra(SUBSCRIBED, this.mModel.mIsSubcribed));
    }

    @Override
    public void onBackPressed() {
        // Back closes the more panel first. While this room's stream runs, it asks whether to keep
        // the stream in the background, exit or stay; otherwise it closes at once.
        if (getCurrentView().isMoreVisible()) {
            getCurrentView().hideMore();
        } else if (isStreamRunning()) {
            // The host and guest listeners both end in doExitGroup.
            DialogInterface.OnClickListener leave = this.mModel.mIsHost ? new HostLeaveListener(this) : new GuestLeaveListener(this);
            DialogUtil.showDialogOnPage(new AlertDialog.Builder(this).setMessage(R.string.live_room_leave_hint)
                    .setPositiveButton(R.string.live_room_keep_in_background, new KeepInBackgroundListener(this))
                    .setNeutralButton(R.string.live_room_exit, leave)
                    .setNegativeButton(R.string.cancel, new CancelListener(this)).create(), getPageContext());
        } else {
            setResultBeforeClose();
            closeActivity();
        }
    }

    @Override
    public void onClick(View v) {
        LiveRoomChatView view = getCurrentView();
        LiveRoomMoreView more = view.getMoreView();
        if (v == view.getMoreButton()) {
            if (view.isMoreVisible()) {
                view.hideMore();
            } else {
                view.showMore();
            }
            return;
        }
        // Before the join reply nothing but the more button responds, since the model has no room
        // yet.
        if (!this.mIsJoin) {
            return;
        }
        if (v == view.getLiveRoomChatHeader().getLikeButton()) {
            // The like toggles: with mIsLike at 1 the request sends 2, otherwise it sends 1.
            sendMessage(new RequestIncrLiveGroupLikeMessage(this.mGroupId, this.mModel.mIsLike == 1 ? 2 : 1));
            return;
        }
        if (v == view.getLiveRoomChatHeader().getStartButton()) {
            DialogUtil.showDialogOnPage(new AlertDialog.Builder(this).setMessage(R.string.live_room_start_hint)
                    .setPositiveButton(R.string.confirm, new StartPublishListener(this))
                    .setNegativeButton(R.string.cancel, new CancelListener(this)).create(), getPageContext());
            return;
        }
        // The panel is hidden before any of the actions below.
        view.hideMore();
        // A tap on the header's forecast opens the fore-notice only for the host.
        if (v == more.getHostItemInform() || (v == view.getLiveRoomChatHeader().getForecast() && this.mModel.mIsHost)) {
            showReminderDialog();
        } else if (v == more.getHostItemSet()) {
            startActivity(new Intent(this, LiveRoomSettingActivity.class).putExtra(LiveRoomSettingActivity.GROUP_ID, this.mGroupId));
        } else if (v == more.getHostItemShare() || v == more.getGuestItemShare()) {
            // The share text is built from the group name and the id.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.live_room_share_text, this.mModel.mGroupName, this.mGroupId));
            startActivity(Intent.createChooser(send, getString(R.string.live_room_share)));
        } else if (v == more.getHostItemExit()) {
            confirmExit(new HostExitConfirmListener(this));
        } else if (v == more.getGuestItemExit()) {
            confirmExit(new GuestExitConfirmListener(this));
        } else if (v == more.getGuestItemReport()) {
            more.showReportDialog();
        } else if (v == more.getGuestItemAttention()) {
            RequestSubscribeLiveGroupMessage request = new RequestSubscribeLiveGroupMessage();
            request.setGroupId(this.mGroupId);
            // Sends 0 to drop the mark when it is set and 1 to set it; SubscribeListener flips the
            // local flag when the reply succeeds.
            request.setSubscribe(this.mModel.mIsSubcribed ? 0 : 1);
            sendMessage(request);
        } else if (v == more.getGuestItemIntro()) {
            // mIntroListener hides this bar and shows the intro.
            showProgressBar();
            sendMessage(new RequestLiveRoomIntroMessage(this.mGroupId));
        }
    }

    /**
     * Host and guest exits share this dialog; only the confirm listener differs, and both end in
     * doExitGroup.
     */
    private void confirmExit(DialogInterface.OnClickListener exit) {
        DialogUtil.showDialogOnPage(new AlertDialog.Builder(this).setMessage(R.string.live_room_exit_hint)
                .setPositiveButton(R.string.confirm, exit)
                .setNegativeButton(R.string.cancel, new CancelListener(this)).create(), getPageContext());
    }

    /** The host's fore-notice, once per join (canSendForeNotice); the keyboard opens with it. */
    private void showReminderDialog() {
        // After a successful send, another fore-notice is refused with a toast until a join reply
        // or a failed send sets the flag again.
        if (!this.canSendForeNotice) {
            showToast(R.string.live_room_forenotice_not_allowed);
            return;
        }
        if (this.mReminderDialog == null) {
            this.mReminderDialog = new LiveRoomReminderDialog(this);
            // Cancel only dismisses; the dismiss listener then hides the keyboard.
            this.mReminderDialog.mCancel.setOnClickListener(v -> this.mReminderDialog.dismiss());
            this.mReminderDialog.mSend.setOnClickListener(v -> {
                // Whitespace-only text counts as empty, so nothing is sent.
                String text = this.mReminderDialog.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showToast(R.string.live_room_forenotice_empty);
                    return;
                }
                // Both buttons stay disabled until ForeNoticeListener re-enables them on the
                // reply.
                this.mReminderDialog.mCancel.setEnabled(false);
                this.mReminderDialog.mSend.setEnabled(false);
                showProgressBar();
                sendMessage(new RequestSendForeNoticeMessage(this.mGroupId, text));
            });
            this.mReminderDialog.setOnDismissListener(d -> {
                // After the dismiss the dialog no longer shows, so KeyboardRunnable hides the
                // keyboard through the navigation bar.
                this.mInputState = -2;
                this.mHandler.post(new KeyboardRunnable(this));
            });
        }
        DialogUtil.showDialogOnPage(this.mReminderDialog, getPageContext());
        // Posted after the dialog is shown, so KeyboardRunnable finds it showing and opens the
        // keyboard on its edit text.
        this.mInputState = -3;
        this.mHandler.post(new KeyboardRunnable(this));
    }

    /** The host may mute who wrote a message of another member (a long press on it). */
    @Override
    public void onItemViewLongClick(View view, int action, int position, long id) {
        // The position comes from the list's callback; a position with no message ends the
        // handler.
        ChatMessage message = this.mListView.getMessage(position);
        // Only a host may mute, and only the sender of someone else's message that carries user
        // info.
        if (!this.mModel.mIsHost || message == null || message.getUserInfo() == null || message.isMine()) {
            return;
        }
        DialogUtil.showDialogOnPage(new AlertDialog.Builder(this).setMessage(getString(R.string.live_room_mute_hint, message.getUserInfo().getUserName()))
                .setPositiveButton(R.string.confirm, new MuteSenderListener(this, message))
                .setNegativeButton(R.string.cancel, new CancelListener(this)).create(), getPageContext());
    }

    /**
     * Listener for remove-members socket replies. It closes the room only on the reply to this
     * activity's own pending removal request.
     */
    static class RemoveMembersListener extends SocketMessageListener {
        final LiveRoomChatActivity activity;

        RemoveMembersListener(LiveRoomChatActivity liveRoomChatActivity, int i) {
            super(i);
            this.activity = liveRoomChatActivity;
        }

        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            // The progress bar is hidden first, so every reply ends the wait, even a null one or a
            // reply to another request.
            this.activity.hideProgressBar();
            if (socketResponsedMessage == null) {
                // A null reply counts as a network failure and leaves the page open.
                this.activity.showToast(R.string.neterror);
            } else if (socketResponsedMessage.getCmd() == 103112 && (socketResponsedMessage instanceof ResponseRemoveMembersMessage)) {
                Message orginalMessage = socketResponsedMessage.getOrginalMessage();
                // The match uses the original request's equals, so replies to other removal
                // requests leave the page open.
                if (orginalMessage != null && orginalMessage.equals(this.activity.mRemoveMemberMessage)) {
                    // Command 2001201 is broadcast with the group id before finish(), while
                    // mRemoveMemberMessage is still readable.
                    MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2001201, Long.valueOf(this.activity.mRemoveMemberMessage.getGroupId())));
                    this.activity.finish();
                }
            }
        }
    }

    /** Hears the network change: the room is joined again, or shows that nothing plays. */
    static class NetworkChangeListener extends CustomMessageListener {
        final LiveRoomChatActivity activity;

        NetworkChangeListener(LiveRoomChatActivity liveRoomChatActivity, int i) {
            super(i);
            this.activity = liveRoomChatActivity;
        }

        /**
         * On states 1 or 2 the join is resent, always when not yet joined. Once joined, it is resent
         * only for a viewer in a live type 1 room. States 0 or -1 set live state 1 and IDEL status.
         */
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage.getCmd() == 2001121 && (customResponsedMessage instanceof NetWorkChangeMessage)) {
                NetWorkChangeMessage netWorkChangeMessage = (NetWorkChangeMessage) customResponsedMessage;
                if (netWorkChangeMessage.mState == 1 || netWorkChangeMessage.mState == 2) {
                    if (this.activity.mIsJoin) {
                        if (this.activity.getCurrentView().getLiveType() == 1 && !this.activity.getCurrentModel().mIsHost) {
                            this.activity.sendJoinMsg();
                        }
                    } else {
                        this.activity.sendJoinMsg();
                    }
                } else if (netWorkChangeMessage.mState == 0 || netWorkChangeMessage.mState == -1) {
                    this.activity.getCurrentView().setIsLive(1);
                    // Group 0 is passed to LivePlayingStatusMgr here, whereas the join reply
                    // passes the room's id.
                    LivePlayingStatusMgr.getInstance().setStatus(0, LivePlayingStatusMgr.LivePlayingStatus.IDEL);
                }
            }
        }
    }

    /** Hears the live stream manager's state (2001161) for this room. */
    static class LiveStatusListener extends CustomMessageListener {
        final LiveRoomChatActivity activity;

        LiveStatusListener(LiveRoomChatActivity liveRoomChatActivity, int i) {
            super(i);
            this.activity = liveRoomChatActivity;
        }

        /**
         * Acts only while joined and with group info loaded. Group ids are compared as strings, since
         * data.groupId is matched against String.valueOf.
         */
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage.getCmd() == 2001161 && (customResponsedMessage instanceof LiveStatusChangeMessage)) {
                // The cast assumes the message's data is a LiveStatusData.
                LiveStatusChangeMessage.LiveStatusData data = (LiveStatusChangeMessage.LiveStatusData) ((LiveStatusChangeMessage) customResponsedMessage).getData();
                if (this.activity.mIsJoin && this.activity.getCurrentModel().mGroupInfo != null) {
                    String valueOf = String.valueOf(this.activity.getCurrentModel().mGroupInfo.groupId);
                    // Status 19 for this group moves a viewer to live state 3, skipped when the view
                    // is already in state 3.
                    if (data.status == 19 && valueOf.equals(data.groupId) && !this.activity.getCurrentModel().mIsHost && this.activity.getCurrentView().getLiveType() != 3) {
                        this.activity.getCurrentView().setIsLive(3);
                    }
                    // Status 4 for this group sets the host's view to state 5.
                    if (data.status == 4 && valueOf.equals(data.groupId) && this.activity.getCurrentModel().mIsHost) {
                        this.activity.getCurrentView().setIsLive(5);
                    }
                    // Status 0 starts the pending playOrRecord only if it targets this group, then
                    // clears the pending id either way, so it runs at most once. Only the host passes
                    // a stream id.
                    if (data.status == 0 && this.activity.mGroupNeedStartAfterLiveMgrInited != null) {
                        if (this.activity.mGroupNeedStartAfterLiveMgrInited.equals(String.valueOf(this.activity.getCurrentModel().mGroupInfo.groupId))) {
                            LiveGroupManager.getInstance().playOrRecord(this.activity.getCurrentModel().mIsHost ? this.activity.getCurrentModel().mGroupInfo.streamId : null, String.valueOf(this.activity.getCurrentModel().mGroupInfo.groupId), String.valueOf(this.activity.getCurrentModel().mGroupInfo.deviceId), this.activity.getCurrentModel().mGroupInfo.playUrl, false);
                        }
                        this.activity.mGroupNeedStartAfterLiveMgrInited = null;
                    }
                }
            }
        }
    }

    /**
     * Reacts to live chat room event pushes, applying only those for the group this activity currently
     * shows; every other event id falls through with no effect.
     */
    static class ChatRoomEventListener extends CustomMessageListener {
        final LiveRoomChatActivity activity;

        ChatRoomEventListener(LiveRoomChatActivity liveRoomChatActivity, int cmd) {
            super(cmd);
            this.activity = liveRoomChatActivity;
        }

        public void onMessage(CustomResponsedMessage<?> message) {
            // Both the command id and the message type must match before the payload is cast to a
            // String.
            if(message.getCmd() == 2001166 && message instanceof LiveChatRoomEventResponseMessage) {
                String content = (String)((LiveChatRoomEventResponseMessage)message).getData();
                if(TextUtils.isEmpty(content)) {
                    return;
                }

                // Content that doesn't parse yields null and is dropped.
                LiveChatRoomEventData eventData = LiveChatRoomEventData.parseFromEventContent(content);
                if(eventData == null) {
                    return;
                }

                String eventId = eventData.mEventId;
                // Without group info there is no group id to compare against, so every event is
                // dropped until the room has been joined.
                if(this.activity.getCurrentModel().mGroupInfo == null) {
                    return;
                }

                // Events are broadcast for all groups; one for a different group must not touch this
                // room's model or view.
                if(eventData.mGroupId != this.activity.getCurrentModel().mGroupInfo.groupId.intValue()) {
                    return;
                }

                // Event ids are compared as strings; an unknown id matches no branch and changes
                // nothing.
                if("302".equals(eventData.mEventId)) {
                    // The header count is redrawn only when the listener count changed, but likers and
                    // the like list are always replaced and redrawn.
                    if(eventData.mListeners != this.activity.getCurrentModel().mListeners) {
                        this.activity.getCurrentModel().mListeners = eventData.mListeners;
                        this.activity.getCurrentView().getLiveRoomChatHeader().setUserCount(this.activity.getCurrentModel().mListeners);
                    }

                    this.activity.getCurrentModel().mLikers = eventData.mLikers;
                    this.activity.getCurrentModel().mLikeUserList = eventData.mLikeUserList;
                    // setData redraws the like list together with the current like state.
                    this.activity.getCurrentView().setData(this.activity.getCurrentModel().mLikeUserList, this.activity.getCurrentModel().mLikers, this.activity.getCurrentModel().mIsLike);
                } else if("306".equals(eventData.mEventId)) {
                    // An empty field in the event means "unchanged", so it never clears a value
                    // already held by the model.
                    if(!TextUtils.isEmpty(eventData.mPortrait) && !eventData.mPortrait.equals(this.activity.getCurrentModel().mPortrait)) {
                        this.activity.getCurrentModel().mPortrait = eventData.mPortrait;
                    }

                    if(!TextUtils.isEmpty(eventData.mName) && !eventData.mName.equals(this.activity.getCurrentModel().mGroupName)) {
                        this.activity.getCurrentModel().mGroupName = eventData.mName;
                        this.activity.getCurrentView().setTitle(this.activity.getCurrentModel().mGroupName);
                        SharedPreferences settings = TbadkApplication.getInst().getSharedPreferences("settings", 0);
                        // only notify when the chat page is not in front
                        if(!settings.getBoolean("live_room_chat_page_showing", false)) {
                            // notifyGroup hands this room's id and the text to
                            // LiveGroupNotifyManager.
                            this.activity.notifyGroup(R.string.live_room_notify);
                        }
                    }

                    if(!TextUtils.isEmpty(eventData.mIntro) && !eventData.mIntro.equals(this.activity.getCurrentModel().mGroupIntro)) {
                        this.activity.getCurrentModel().mGroupIntro = eventData.mIntro;
                        // The header note changes only when the intro text itself changed.
                        this.activity.getCurrentView().getLiveRoomChatHeader().setNoteText(this.activity.getCurrentModel().mGroupIntro);
                        return;
                    }
                } else if("310".equals(eventData.mEventId)) {
                    // Repeats the null and group checks made above, so for this event these branches
                    // never return early.
                    if(this.activity.getCurrentModel().mGroupInfo == null) {
                        return;
                    }

                    if(this.activity.getCurrentModel().mGroupInfo.groupId.intValue() != eventData.mGroupId) {
                        return;
                    }

                    // The host is never told that the group was dismissed or sent away; only other
                    // members stop playback, see the toast and leave.
                    if(this.activity.getCurrentModel().mIsHost) {
                        return;
                    }

                    // The stream is stopped before the page closes, whichever room it belongs to.
                    LiveGroupManager.getInstance().stopAnyRunning();
                    this.activity.showToast(R.string.live_group_is_dismiss, false);
                    this.activity.getCurrentView().setIsLive(6);
                    // finish runs without setResultBeforeClose, so this path sets no mark result.
                    this.activity.finish();
                } else if("307".equals(eventData.mEventId)) {
                    // A start-stream event makes only non-host members begin playback, passing true as
                    // the last argument, unlike the false used on join.
                    if(this.activity.getCurrentModel().mIsHost) {
                        return;
                    }

                    if(this.activity.getCurrentModel().mGroupInfo != null) {
                        // playOrRecord drops the stream id for non-hosts, so only the URL and the
                        // ids matter here.
                        this.activity.checkNetworkThenPlayOrRecord(this.activity.getCurrentModel().mGroupInfo.streamId, String.valueOf(this.activity.getCurrentModel().mGroupInfo.groupId), String.valueOf(this.activity.getCurrentModel().mGroupInfo.deviceId), this.activity.getCurrentModel().mGroupInfo.playUrl, true);
                        this.activity.getCurrentView().setIsLive(3);
                        return;
                    }
                } else if("308".equals(eventData.mEventId)) {
                    // Each status event returns early when the view is already in the target state,
                    // which keeps repeated pushes from redrawing the same state.
                    if(this.activity.getCurrentView().getLiveType() == 5) {
                        return;
                    }

                    if(this.activity.getCurrentModel().mIsHost) {
                        return;
                    }

                    if(this.activity.getCurrentModel().mGroupInfo != null) {
                        // State 5 is the same state the host's view takes on stream status 4.
                        this.activity.getCurrentView().setIsLive(5);
                        return;
                    }
                } else if("318".equals(eventData.mEventId)) {
                    if(this.activity.getCurrentView().getLiveType() == 3) {
                        return;
                    }

                    if(this.activity.getCurrentModel().mIsHost) {
                        return;
                    }

                    if(this.activity.getCurrentModel().mGroupInfo != null) {
                        this.activity.getCurrentView().setIsLive(3);
                        return;
                    }
                } else if("309".equals(eventData.mEventId)) {
                    if(this.activity.getCurrentView().getLiveType() == 6) {
                        return;
                    }

                    // Unlike the other status events, this one also applies to the host and always
                    // stops any running stream before showing state 6.
                    LiveGroupManager.getInstance().stopAnyRunning();
                    this.activity.getCurrentView().setIsLive(6);
                    return;
                } else if("304".equals(eventData.mEventId)) {
                    if(this.activity.getCurrentView().getLiveType() == 1) {
                        return;
                    }

                    if(this.activity.getCurrentModel().mIsHost) {
                        return;
                    }

                    // Unlike 308 and 318, this event needs no group info.
                    this.activity.getCurrentView().setIsLive(1);
                    return;
                }
            }

        }
    }

    /**
     * Handles the socket reply to a like or unlike request for the current group and syncs the like
     * state shown in the view.
     */
    static class LikeListener extends SocketMessageListener {
        final LiveRoomChatActivity activity;

        LikeListener(LiveRoomChatActivity liveRoomChatActivity, int cmd) {
            super(cmd);
            this.activity = liveRoomChatActivity;
        }

        public void onMessage(SocketResponsedMessage message) {
            // A null reply is treated as a network failure.
            if(message == null) {
                this.activity.showToast(R.string.neterror);
            } else {
                // A reply under another command or of another type is ignored without a toast.
                if(message.getCmd() != 107108 || !(message instanceof ResponseIncrLiveGroupLikeMessage)) {
                    return;
                }

                ResponseIncrLiveGroupLikeMessage likeMessage = (ResponseIncrLiveGroupLikeMessage)message;
                if(likeMessage.mLiveGroupInfo == null) {
                    return;
                }

                if(this.activity.getCurrentModel().mGroupInfo == null) {
                    return;
                }

                // A reply for a group other than the one on screen is ignored, because the user may
                // have switched rooms while the request was pending.
                if(!this.activity.getCurrentModel().mGroupInfo.groupId.equals(likeMessage.mLiveGroupInfo.groupId)) {
                    return;
                }

                // The like state is 1 when the reply's type is 1 and 2 otherwise; on error it is still
                // taken from the request type and redrawn.
                byte likeState = 2;
                if(likeMessage.hasError()) {
                    if(!TextUtils.isEmpty(likeMessage.getErrorString())) {
                        // The server's error text shows only when it is present; the state is
                        // redrawn either way.
                        this.activity.showToast(likeMessage.getErrorString());
                    }

                    if(this.activity.getCurrentModel() != null) {
                        if(likeMessage.mType == 1) {
                            likeState = 1;
                        }

                        this.activity.getCurrentModel().mIsLike = likeState;
                        this.activity.getCurrentView().setData(this.activity.getCurrentModel().mLikeUserList, this.activity.getCurrentModel().mLikers, this.activity.getCurrentModel().mIsLike);
                    }
                } else if(this.activity.getCurrentModel() != null) {
                    if(likeMessage.mType == 1) {
                        likeState = 1;
                    }

                    this.activity.getCurrentModel().mIsLike = likeState;
                    this.activity.getCurrentView().setData(this.activity.getCurrentModel().mLikeUserList, this.activity.getCurrentModel().mLikers, this.activity.getCurrentModel().mIsLike);
                    // A successful like whose subtype is 1 also marks the user as subscribed; this
                    // flag is only ever set here, never cleared.
                    if(this.activity.getCurrentModel().mIsLike == 1 && likeMessage.mSubType == 1 && !this.activity.getCurrentModel().mIsSubcribed) {
                        this.activity.getCurrentModel().mIsSubcribed = true;
                    }

                    return;
                }
            }

        }
    }

    /**
     * Handles the reply to joining a live group, filling the model and setting the view's initial live
     * state from the returned status.
     */
    static class JoinListener extends SocketMessageListener {
        final LiveRoomChatActivity activity;

        JoinListener(LiveRoomChatActivity liveRoomChatActivity, int cmd) {
            super(cmd);
            this.activity = liveRoomChatActivity;
        }

        public void onMessage(SocketResponsedMessage message) {
            // The progress bar is hidden first so that every outcome, including errors, clears it.
            this.activity.hideProgressBar();
            if (message == null) {
                this.activity.showToast(R.string.neterror);
            } else if (message.getCmd() == 107103 && (message instanceof ResponseJoinLiveGroupMessage)) {
                boolean isHost;
                ResponseJoinLiveGroupMessage responseMsg = (ResponseJoinLiveGroupMessage) message;
                if (responseMsg.hasError()) {
                    if (TextUtils.isEmpty(responseMsg.getErrorString())) {
                        this.activity.showToast(R.string.neterror, false);
                    } else {
                        this.activity.showToast(responseMsg.getErrorString(), false);
                    }
                    // A failed join closes the page, because no room data exists to show.
                    this.activity.finish();
                    return;
                }
                // parseData fills the host flag, status, names, like data and the mGroupInfo read
                // below.
                this.activity.getCurrentModel().parseData(responseMsg);
                SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
                if (this.activity.getCurrentModel().mIsHost) {
                    isHost = true;
                } else {
                    isHost = false;
                }
                // Host flag and stream id are saved for use outside this activity; the stream id is
                // written only when one is present.
                sharedPrefHelper.putBoolean("live_is_host", isHost);
                if (!(this.activity.getCurrentModel().mGroupInfo == null || this.activity.getCurrentModel().mGroupInfo.streamId == null)) {
                    SharedPrefHelper.getInstance().putString("live_stream_id", this.activity.getCurrentModel().mGroupInfo.streamId);
                }
                this.activity.mIsJoin = true;
                String authorId = this.activity.getCurrentModel().authorId;
                // The author id is stored as it stands, even when empty.
                TbadkApplication.getInst().getSharedPreferences("settings", 0).edit().putString("live_room_chat_page_author_id", authorId).commit();
                // loadFirst runs before the group check below.
                this.activity.getCurrentModel().loadFirst(this.activity);
                // Group info is checked only after the join has been stored and the first load
                // started, so a missing group still leaves mIsJoin set.
                if (this.activity.getCurrentModel().mGroupInfo == null) {
                    this.activity.showToast(R.string.neterror);
                    return;
                }
                this.activity.getCurrentView().setTitle(this.activity.getCurrentModel().mGroupName);
                this.activity.getCurrentView().setIsHost(this.activity.getCurrentModel().mIsHost);
                this.activity.getCurrentView().setBeMuted(this.activity.getCurrentModel().mIsBeMuted);
                this.activity.getCurrentView().setBackgroundImage(this.activity.getCurrentModel().mGroupInfo.background);
                LiveRoomChatActivity liveRoomChatActivity = this.activity;
                // The isHost local is reused here to hold whether fore-notice messages may be sent.
                if (this.activity.getCurrentModel().mUser.canForenoticeMsg.intValue() == 1) {
                    isHost = true;
                } else {
                    isHost = false;
                }
                liveRoomChatActivity.canSendForeNotice = isHost;
                this.activity.getCurrentView().setHeaderImage(this.activity.getCurrentModel().mPublisherPortrait);
                // This checks the like list but reads the listener count from group info, which is
                // known to be non-null at this point.
                if (this.activity.getCurrentModel().mLikeUserList != null) {
                    this.activity.getCurrentView().getLiveRoomChatHeader().setUserCount(this.activity.getCurrentModel().mGroupInfo.listeners);
                }
                if (this.activity.getCurrentModel().mGroupInfo != null) {
                    this.activity.getCurrentView().getLiveRoomChatHeader().setNoteText(this.activity.getCurrentModel().mGroupInfo.intro);
                }
                this.activity.getCurrentView().setData(this.activity.getCurrentModel().mLikeUserList, this.activity.getCurrentModel().mLikers, this.activity.getCurrentModel().mIsLike);
                // Statuses 0 to 2 map to view state 1, 3 and 4 to state 3, 5 pauses and 6 shows no
                // publisher; any other value only marks the group as joined.
                switch (this.activity.getCurrentModel().mStatus) {
                    case 0:
                    case 1:
                    case 2:
                        this.activity.getCurrentView().setIsLive(1);
                        this.activity.clientShowForcast = true;
                        // In every case except the default, LivePlayingStatusMgr gets this room's
                        // id together with the matching state.
                        LivePlayingStatusMgr.getInstance().setStatus(this.activity.getCurrentModel().mGroupInfo.groupId, LivePlayingStatusMgr.LivePlayingStatus.JOINED);
                        break;
                    case 3:
                    case 4:
                        this.activity.getCurrentView().setIsLive(3);
                        this.activity.clientShowForcast = false;
                        // The manager's current group is compared with this room's id as strings
                        // before anything starts.
                        String currentGroupId = LiveGroupManager.getInstance().getCurrentGroupId();
                        boolean groupIdIsNull = StringUtils.isNull(currentGroupId);
                        // this group is already playing, nothing to start
                        if (LiveGroupManager.getInstance().getCurrentStatus() != 0 && !groupIdIsNull && currentGroupId.equals(String.valueOf(this.activity.getCurrentModel().getGroup().getGroupId()))) {
                            break;
                        }
                        // stopCurrent is false on join, whereas the 307 start event passes true.
                        this.activity.checkNetworkThenPlayOrRecord(this.activity.getCurrentModel().mGroupInfo.streamId, String.valueOf(this.activity.getCurrentModel().mGroupInfo.groupId), String.valueOf(this.activity.getCurrentModel().mGroupInfo.deviceId), this.activity.getCurrentModel().mGroupInfo.playUrl, false);
                        break;
                    case 5:
                        this.activity.getCurrentView().setIsLive(5);
                        this.activity.clientShowForcast = false;
                        // stopOrPausePublic pauses the host's camera or stops a listener's stream,
                        // and stops the record timer.
                        this.activity.stopOrPausePublic();
                        LivePlayingStatusMgr.getInstance().setStatus(this.activity.getCurrentModel().mGroupInfo.groupId, LivePlayingStatusMgr.LivePlayingStatus.PAUSE);
                        break;
                    case 6:
                        this.activity.getCurrentView().setIsLive(6);
                        this.activity.clientShowForcast = true;
                        LiveGroupManager.getInstance().stopAnyRunning();
                        LivePlayingStatusMgr.getInstance().setStatus(this.activity.getCurrentModel().mGroupInfo.groupId, LivePlayingStatusMgr.LivePlayingStatus.NO_PUBLISHER);
                        break;
                    default:
                        LivePlayingStatusMgr.getInstance().setStatus(this.activity.getCurrentModel().mGroupInfo.groupId, LivePlayingStatusMgr.LivePlayingStatus.JOINED);
                        this.activity.clientShowForcast = true;
                        break;
                }
                if (this.activity.clientShowForcast && this.activity.getCurrentModel().mCanForenoticeThread) {
                    this.activity.getCurrentView().refreshForcast();
                }
                // mIsJoin is always true here, so the group notification with id 20 is always
                // cancelled once the join succeeds.
                if (this.activity.mIsJoin) {
                    NotificationHelper.cancelNotification(this.activity.getPageContext().getPageActivity(), 20);
                }
            }
        }
    }

    static class ForeNoticeListener extends SocketMessageListener {
        final LiveRoomChatActivity activity;

        ForeNoticeListener(LiveRoomChatActivity liveRoomChatActivity, int i) {
            super(i);
            this.activity = liveRoomChatActivity;
        }

        /**
         * Handles the fore-notice send reply (cmd 107107). The dialog buttons are re-enabled before
         * any check, so they never stay disabled after a reply.
         */
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            // The progress bar is hidden on every reply, even a null one.
            this.activity.hideProgressBar();
            if (this.activity.mReminderDialog != null) {
                this.activity.mReminderDialog.mCancel.setEnabled(true);
                this.activity.mReminderDialog.mSend.setEnabled(true);
            }
            // A null reply or one under another command only re-enables the buttons.
            if (socketResponsedMessage != null && socketResponsedMessage.getCmd() == 107107) {
                // A reply with the right command but the wrong type counts as a network error, and
                // canSendForeNotice is left unchanged.
                if (!(socketResponsedMessage instanceof SendForeNoticeResponseMessage)) {
                    this.activity.showToast(R.string.neterror);
                    return;
                }
                SendForeNoticeResponseMessage sendForeNoticeResponseMessage = (SendForeNoticeResponseMessage) socketResponsedMessage;
                // On error the server text is preferred, with neterror as the fallback, and sending is
                // allowed again.
                if (sendForeNoticeResponseMessage.hasError()) {
                    if (TextUtils.isEmpty(sendForeNoticeResponseMessage.getUserMsg())) {
                        this.activity.showToast(R.string.neterror);
                    } else {
                        this.activity.showToast(sendForeNoticeResponseMessage.getUserMsg());
                    }
                    this.activity.canSendForeNotice = true;
                    return;
                }
                // On success the server text is shown, further sends are blocked and the dialog
                // closes.
                this.activity.showToast(sendForeNoticeResponseMessage.getUserMsg());
                this.activity.canSendForeNotice = false;
                if (this.activity.mReminderDialog != null) {
                    // Dismissing also runs the dialog's dismiss listener, which hides the
                    // keyboard.
                    this.activity.mReminderDialog.dismiss();
                }
            }
        }
    }

    static class SubscribeListener extends SocketMessageListener {
        final LiveRoomChatActivity activity;

        SubscribeListener(LiveRoomChatActivity liveRoomChatActivity, int i) {
            super(i);
            this.activity = liveRoomChatActivity;
        }

        /**
         * Handles the subscribe toggle reply (cmd 107105). Every failure path calls updateMore(false),
         * so the menu shows not-subscribed when the outcome is unclear.
         */
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            // No progress bar is shown for a subscribe request, so none is hidden here.
            if (socketResponsedMessage.getCmd() != 107105) {
                this.activity.getCurrentView().updateMore(false);
            } else if (!(socketResponsedMessage instanceof ResponseSubscribeLiveGroupMessage)) {
                this.activity.getCurrentView().updateMore(false);
                this.activity.showToast(R.string.neterror);
            } else {
                ResponseSubscribeLiveGroupMessage responseSubscribeLiveGroupMessage = (ResponseSubscribeLiveGroupMessage) socketResponsedMessage;
                if (responseSubscribeLiveGroupMessage.getError() != 0) {
                    this.activity.getCurrentView().updateMore(false);
                    // A zero or negative error code shows neterror. A positive code shows the server
                    // text only if it is non-empty, otherwise no toast appears.
                    if (responseSubscribeLiveGroupMessage.getError() <= 0) {
                        this.activity.showToast(R.string.neterror);
                    } else if (!TextUtils.isEmpty(responseSubscribeLiveGroupMessage.getErrorString())) {
                        this.activity.showToast(responseSubscribeLiveGroupMessage.getErrorString());
                    }
                } else if (this.activity.getCurrentModel().mIsSubcribed) {
                    this.activity.getCurrentModel().mIsSubcribed = false;
                    this.activity.getCurrentView().updateMore(false);
                    this.activity.showToast(R.string.live_room_cancel_attention);
                } else {
                    this.activity.getCurrentModel().mIsSubcribed = true;
                    this.activity.getCurrentView().updateMore(true);
                    this.activity.showToast(R.string.live_room_attentioned);
                }
            }
        }
    }

    static class MuteListener extends SocketMessageListener {
        final LiveRoomChatActivity activity;

        MuteListener(LiveRoomChatActivity liveRoomChatActivity, int i) {
            super(i);
            this.activity = liveRoomChatActivity;
        }

        /**
         * Handles the owner mute reply. A null or wrong-typed reply shows neterror, because instanceof
         * is false for null.
         */
        public void onMessage(SocketResponsedMessage socketResponsedMessage) {
            this.activity.hideProgressBar();
            if (!(socketResponsedMessage instanceof ResponseLiveGroupOwnerGagMessage)) {
                this.activity.showToast(R.string.neterror);
                return;
            }
            ResponseLiveGroupOwnerGagMessage responseLiveGroupOwnerGagMessage = (ResponseLiveGroupOwnerGagMessage) socketResponsedMessage;
            if (responseLiveGroupOwnerGagMessage.hasError()) {
                // Server text is shown only for a positive error code with non-empty text; every other
                // error shows neterror.
                if (responseLiveGroupOwnerGagMessage.getError() <= 0 || TextUtils.isEmpty(responseLiveGroupOwnerGagMessage.getErrorString())) {
                    this.activity.showToast(R.string.neterror);
                } else {
                    this.activity.showToast(responseLiveGroupOwnerGagMessage.getErrorString());
                }
                return;
            }
            // The success text comes from the original request, not the reply. Only type 1 requests
            // produce a toast; other types succeed silently.
            Message orginalMessage = responseLiveGroupOwnerGagMessage.getOrginalMessage();
            if (orginalMessage instanceof RequestLiveGroupOwnerGagMessage) {
                RequestLiveGroupOwnerGagMessage requestLiveGroupOwnerGagMessage = (RequestLiveGroupOwnerGagMessage) orginalMessage;
                if (requestLiveGroupOwnerGagMessage.getType() == 1) {
                    String userNames = requestLiveGroupOwnerGagMessage.getUserNames();
                    if (TextUtils.isEmpty(userNames)) {
                        this.activity.showToast(R.string.live_chat_room_mute_success);
                    } else {
                        // The toast is the user names immediately followed by the success text, with
                        // no separator added.
                        this.activity.showToast(new StringBuilder(String.valueOf(userNames)).append(this.activity.getPageContext().getString(R.string.live_chat_room_mute_success)).toString());
                    }
                }
            }
        }
    }

    /**
     * Dialog confirm that calls playOrRecord with the values captured when the dialog was built.
     */
    static class PlayConfirmListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;
        private final String deviceId;
        private final String groupId;
        private final String streamId;
        private final boolean stopCurrent;
        private final String url;

        PlayConfirmListener(LiveRoomChatActivity liveRoomChatActivity, String str, String str2, String str3, String str4, boolean z) {
            this.activity = liveRoomChatActivity;
            this.streamId = str;
            this.groupId = str2;
            this.deviceId = str3;
            this.url = str4;
            this.stopCurrent = z;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            // The dialog goes to DialogUtil.dismissDialog before playback starts. The arguments keep their order: stream,
            // group, device, url, stopCurrent.
            DialogUtil.dismissDialog((Dialog) dialogInterface, this.activity.getPageContext());
            this.activity.playOrRecord(this.streamId, this.groupId, this.deviceId, this.url, this.stopCurrent);
        }
    }

    static class HostExitConfirmListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        HostExitConfirmListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Confirm button that passes the dialog to DialogUtil.dismissDialog and then leaves the group through doExitGroup.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            DialogUtil.dismissDialog((Dialog) dialogInterface, this.activity.getPageContext());
            this.activity.doExitGroup();
        }
    }

    static class GuestExitConfirmListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        GuestExitConfirmListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Exit confirmation: pass the dialog to DialogUtil.dismissDialog with the page context, then call doExitGroup.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            DialogUtil.dismissDialog((Dialog) dialogInterface, this.activity.getPageContext());
            this.activity.doExitGroup();
        }
    }

    static class GuestLeaveListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        GuestLeaveListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Another exit confirmation: the dialog is passed to DialogUtil.dismissDialog before doExitGroup leaves the group.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            DialogUtil.dismissDialog((Dialog) dialogInterface, this.activity.getPageContext());
            this.activity.doExitGroup();
        }
    }

    static class HostLeaveListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        HostLeaveListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Exit confirmation: DialogUtil.dismissDialog receives the dialog and page context, then doExitGroup runs.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            DialogUtil.dismissDialog((Dialog) dialogInterface, this.activity.getPageContext());
            this.activity.doExitGroup();
        }
    }

    static class MuteSenderListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;
        private final ChatMessage msg;

        MuteSenderListener(LiveRoomChatActivity liveRoomChatActivity, ChatMessage chatMessage) {
            this.activity = liveRoomChatActivity;
            this.msg = chatMessage;
        }

        /**
         * Mutes the message sender with type 1. The single-element id and name arrays pair by index 0.
         * String.valueOf turns a null name into "null".
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            // MuteListener hides this progress bar when a 107109 reply arrives.
            this.activity.showProgressBar();
            String[] strArr = new String[]{String.valueOf(this.msg.getUserInfo().getUserName())};
            // The group id comes from the message, not from mGroupId.
            this.activity.mCopyModel.sendUserMuteMessage(this.msg.getGroupId(), 1, new String[]{this.msg.getUserInfo().getUserId()}, strArr);
        }
    }

    /**
     * Background task that returns GroupNotifySettingManager.getInstance().isNotifyOn for the current account and the group id, passed as a
     * string.
     */
    static class NotifySettingTask extends BackgroundUiTask<Boolean> {
        final LiveRoomChatActivity activity;
        private final GroupData groupData;

        NotifySettingTask(LiveRoomChatActivity liveRoomChatActivity, GroupData groupData) {
            this.activity = liveRoomChatActivity;
            this.groupData = groupData;
        }

        public Boolean doInBackground() {
            return Boolean.valueOf(GroupNotifySettingManager.getInstance().isNotifyOn(TbadkApplication.getCurrentAccount(), String.valueOf(this.groupData.getGroupId())));
        }
    }

    /** Shows whether the group's messages remind the user. */
    static class NotifySettingCallback implements UiDataCallback<Boolean> {
        final LiveRoomChatActivity activity;
        private final GroupData groupData;

        NotifySettingCallback(LiveRoomChatActivity liveRoomChatActivity, GroupData groupData) {
            this.activity = liveRoomChatActivity;
            this.groupData = groupData;
        }

        /**
         * A null result changes nothing. True calls closeNotNotify and false calls showNotNotfiy. The
         * header refreshes only with a model, group data and a non-empty name.
         */
        public void onReturnDataInUI(Boolean bool) {
            if (bool != null) {
                if (bool.booleanValue()) {
                    this.activity.mListView.closeNotNotify();
                } else {
                    this.activity.mListView.showNotNotfiy();
                }
                if (!(this.activity.getCurrentModel() == null || this.groupData == null)) {
                    String name = this.groupData.getName();
                    if (!TextUtils.isEmpty(name)) {
                        this.activity.mListView.refreshHeaderFooter(name, true);
                    }
                }
            }
        }
    }

    static class KeyboardRunnable implements Runnable {
        final LiveRoomChatActivity activity;

        KeyboardRunnable(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Acts on mInputState: -3 calls DisplayUtils.showSoftKeyPad and -2 calls DisplayUtils.hideSoftKeyPad. Any other value does nothing.
         */
        public void run() {
            switch (this.activity.mInputState) {
                case -3:
                    // An open reminder dialog takes priority and its edit text is the target.
                    // Otherwise the navigation bar is used, skipped when there is no current view.
                    if (this.activity.mReminderDialog == null || !this.activity.mReminderDialog.isShowing()) {
                        if (this.activity.getCurrentView() != null) {
                            DisplayUtils.showSoftKeyPad(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.getCurrentView().getNavigationbar());
                            return;
                        }
                        return;
                    }
                    DisplayUtils.showSoftKeyPad(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.mReminderDialog.getEditText());
                    return;
                case -2:
                    if (this.activity.mReminderDialog == null || !this.activity.mReminderDialog.isShowing()) {
                        if (this.activity.getCurrentView() != null) {
                            DisplayUtils.hideSoftKeyPad(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.getCurrentView().getNavigationbar());
                            return;
                        }
                        return;
                    }
                    DisplayUtils.hideSoftKeyPad(this.activity.mActivity.getPageContext().getPageActivity(), this.activity.mReminderDialog.getEditText());
                    return;
                default:
                    return;
            }
        }
    }

    static class FinishListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        FinishListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Dialog button that finishes the activity, whatever button index it receives.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            this.activity.finish();
        }
    }

    static class RetryListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        RetryListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Dialog button that calls initActivity; the clicked index is ignored.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            // Retry runs the same network check again, so with no network the dialog shows once
            // more.
            this.activity.initActivity();
        }
    }

    /** Reports the room for the reason picked (ad, sex, illegal). */
    static class ReportListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        ReportListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        public void onClick(DialogInterface dialogInterface, int i) {
            // Report reason is index plus 3: ad 3, sex 4, illegal 5.
            int min = i + 3;
            this.activity.mCopyModel.sendLiveReportMessage(min);
            // The toast depends only on local connectivity, not on any server reply.
            if (NetworkUtils.isNetOk()) {
                this.activity.showToast(R.string.live_room_report_success);
            } else {
                this.activity.showToast(R.string.neterror);
            }
        }
    }

    static class StartPublishListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        StartPublishListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Confirm button: the dialog goes to DialogUtil.dismissDialog first, then startPublish runs.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            DialogUtil.dismissDialog((Dialog) dialogInterface, this.activity.getPageContext());
            this.activity.startPublish();
        }
    }

    static class CountdownEndRunnable implements Runnable {
        final LiveRoomChatActivity activity;

        CountdownEndRunnable(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Clears counting_flag, sets live state 3, stops and blanks the anchor image, then calls
         * playOrRecord from mGroupInfo with stopCurrent false.
         */
        public void run() {
            this.activity.counting_flag = false;
            // The view shows state 3 before the publish call, whether or not the manager is ready
            // yet.
            this.activity.getCurrentView().setIsLive(3);
            this.activity.getCurrentView().getLiveRoomChatHeader().getAnchorImg().clearAnimation();
            this.activity.getCurrentView().getLiveRoomChatHeader().getAnchorImg().setImageResource(0);
            // playOrRecord starts the host's record timer again, so the record time counts up from
            // the zero startPublish set.
            this.activity.playOrRecord(this.activity.getCurrentModel().mGroupInfo.streamId, String.valueOf(this.activity.getCurrentModel().mGroupInfo.groupId), String.valueOf(this.activity.getCurrentModel().mGroupInfo.deviceId), this.activity.getCurrentModel().mGroupInfo.playUrl, false);
        }
    }

    static class KeepInBackgroundListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        KeepInBackgroundListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * The result and mNeedToHintNotifyGroup are both set before closeActivity runs, so they are in
         * place when closing starts.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            // The dialog closes first; the stream keeps running because doExitGroup isn't called.
            dialogInterface.dismiss();
            this.activity.setResultBeforeClose();
            this.activity.mNeedToHintNotifyGroup = true;
            this.activity.closeActivity();
        }
    }

    static class CancelListener implements DialogInterface.OnClickListener {
        final LiveRoomChatActivity activity;

        CancelListener(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Cancel button that only dismisses the dialog and leaves room state unchanged.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }

    static class RecordTimeRunnable implements Runnable {
        final LiveRoomChatActivity activity;

        RecordTimeRunnable(LiveRoomChatActivity liveRoomChatActivity) {
            this.activity = liveRoomChatActivity;
        }

        /**
         * Copies mRecordTime into the header's record time display.
         */
        public void run() {
            // The header gets whole seconds; the tick raises the count before posting this.
            this.activity.getCurrentView().getLiveRoomChatHeader().setRecordTime(this.activity.mRecordTime);
        }
    }
}
