/*
 * Builds and runs the message-reminder settings screen for a MsgRemindActivity. The constructor
 * inflates the layout, and bindActivity then runs a fixed sequence. It looks up the views, loads
 * each switch and checkbox from the MsgRemindSettings singleton (promoted messages come from
 * TbadkCoreApplication), registers the activity as the listener for every control, and finally
 * hides rows based on login and on which pages the app can open. After that, the activity drives
 * the screen through the public setters, update and refresh methods, and getters. The
 * showingFrontMode flag records which of the two stacked containers is visible, the main list or
 * the no-disturb time editor.
 */
package com.baidu.tieba.setting.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseView;
import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.GroupChatActivityConfig;
import com.baidu.tbadk.core.atomData.ScreenLockActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.messageCenter.MsgRemindSettings;
import com.baidu.tbadk.util.BdListViewHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.setting.model.friendAndStrangerSwitch.GetFriendAndStrangerSwitchModel;

/**
 * Apart from showingFrontMode, the values shown on screen are not kept here. Each init, update or
 * refresh call reads them again from the settings singletons.
 */
public class MsgRemindController extends BdBaseView<MsgRemindActivity> {
    private View backButton;
    private RelativeLayout mParent = null;
    private NavigationBar mNavigationBar = null;
    private MsgSettingItemView receiveMsgSwitch;
    private LinearLayout receiveMsgContainer;
    private MsgSettingItemView2 replyCheckBox;
    private MsgSettingItemView2 zanCheckBox;
    private MsgSettingItemView2 atMeCheckBox;
    private MsgSettingItemView2 newFansSwitch;
    private MsgSettingItemView2 chatMsgSwitch;
    private MsgSettingItemView2 groupChatSwitch;
    private MsgSettingItemView screenLockSwitch;
    private MsgSettingItemView toneRemindSwitch;
    private MsgSettingItemView vibrateRemindSwitch;
    private MsgSettingItemView lightRemindSwitch;
    private MsgSettingItemView signRemindSwitch;
    private LinearLayout signRemindContainer;
    private TextView signRemindTime;
    private MsgSettingItemView promotedContentSwitch;
    private MsgSettingItemView forumBroadcastSwitch;
    private MsgSettingItemView recommendSwitch;
    private MsgSettingItemView noDisturbSwitch;
    private LinearLayout noDisturbTimeContainer;
    private TextView noDisturbTimeValue;
    private LinearLayout frontContainer;
    private LinearLayout backContainer;
    private LinearLayout noDisturbStartTimeContainer;
    private TextView noDisturbStartTimeValue;
    private LinearLayout noDisturbEndTimeContainer;
    private TextView noDisturbEndTimeValue;
    private TextView mTitleText = null;
    /**
     * True while frontContainer is shown with the main title. setTitleMode changes it, and it is
     * public so the activity can check which page is showing.
     */
    public boolean showingFrontMode = true;
    private MsgSettingItemView friendMsgSwitch;
    private MsgSettingItemView strangerMsgSwitch;
    private View strangerMsgEmptyView;
    /**
     * Reused as the listener when the refresh methods reattach their checkbox listeners. Also
     * supplies the page context for strings, layout mode and skins.
     */
    private MsgRemindActivity mActivity;

    /**
     * Only the layout is set here. Every view field stays null until bindActivity runs initViews,
     * so no other method may be called before bindActivity.
     */
    public MsgRemindController(MsgRemindActivity msgRemindActivity) {
        super(msgRemindActivity.getPageContext());
        this.mActivity = msgRemindActivity;
        msgRemindActivity.setContentView(R.layout.msg_remind_activity);
    }

    /**
     * The order matters. initViews must fill the fields before any init method touches them.
     * setListeners comes after all initial states are set, so those first turnOn, turnOff and
     * setChecked calls happen before the activity is registered. updateVisibility runs last so its
     * hiding is not undone by the init methods, which make receiveMsgContainer,
     * signRemindContainer and noDisturbTimeContainer visible when their setting is on.
     */
    public void bindActivity(MsgRemindActivity msgRemindActivity) {
        initViews(msgRemindActivity);
        initReceiveMsgSwitches();
        initScreenLockSwitch();
        initRemindModeSwitches();
        initSignRemindSwitch();
        initPromotedSwitch();
        initNoDisturbSwitch();
        initForumBroadcastSwitch();
        initRecommendSwitch();
        setListeners(msgRemindActivity);
        updateVisibility();
    }

    /**
     * Casts each found view to its row type and sets its label and divider line. It ends by
     * presetting the friend and stranger switches from a static mask type. Because every branch of
     * that switch returns, nothing can be added after it in this method.
     */
    void initViews(MsgRemindActivity msgRemindActivity) {
        this.mParent = (RelativeLayout) msgRemindActivity.findViewById(R.id.parent);
        // Forces the top header spacer to the helper's default header height so the content starts
        // below the navigation bar.
        msgRemindActivity.findViewById(R.id.top_head_view).getLayoutParams().height = BdListViewHelper.getHeaderHeight(BdListViewHelper.HeadType.DEFAULT);
        this.mNavigationBar = (NavigationBar) msgRemindActivity.findViewById(R.id.view_navigation_bar);
        // The returned back button is kept so that setListeners can route its clicks to the
        // activity.
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.frontContainer = (LinearLayout) msgRemindActivity.findViewById(R.id.front_container);
        this.backContainer = (LinearLayout) msgRemindActivity.findViewById(R.id.back_container);
        this.mTitleText = this.mNavigationBar.setTitleText(msgRemindActivity.getPageContext().getString(R.string.msg_remind));
        this.receiveMsgSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.receive_message_swtich);
        this.receiveMsgSwitch.setText(R.string.receive_msg_text);
        this.receiveMsgSwitch.setLineVisibility(true);
        this.receiveMsgContainer = (LinearLayout) msgRemindActivity.findViewById(R.id.receive_message_container);
        this.replyCheckBox = (MsgSettingItemView2) msgRemindActivity.findViewById(R.id.reply_check_box);
        this.replyCheckBox.setText(R.string.reply);
        this.zanCheckBox = (MsgSettingItemView2) msgRemindActivity.findViewById(R.id.zan_check_box);
        this.zanCheckBox.setVisibility(View.VISIBLE);
        this.zanCheckBox.setText(R.string.zan);
        this.atMeCheckBox = (MsgSettingItemView2) msgRemindActivity.findViewById(R.id.at_me_check_box);
        this.atMeCheckBox.setText(R.string.mention_atme);
        this.newFansSwitch = (MsgSettingItemView2) msgRemindActivity.findViewById(R.id.new_fans_swtich);
        this.newFansSwitch.setText(R.string.new_fans);
        this.chatMsgSwitch = (MsgSettingItemView2) msgRemindActivity.findViewById(R.id.chat_msg_swtich);
        this.chatMsgSwitch.setText(R.string.chat_msg_text);
        this.groupChatSwitch = (MsgSettingItemView2) msgRemindActivity.findViewById(R.id.group_chat_swtich);
        this.groupChatSwitch.setLineVisibility(false);
        this.groupChatSwitch.setText(R.string.group_chat_text);
        this.screenLockSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.screen_lock_swtich);
        this.screenLockSwitch.setText(R.string.remind_screen_lock);
        this.toneRemindSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.tone_remind_swtich);
        this.toneRemindSwitch.setText(R.string.remind_tone);
        this.vibrateRemindSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.vibrate_remind_swtich);
        this.vibrateRemindSwitch.setText(R.string.remind_vibrate);
        this.lightRemindSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.light_remind_swtich);
        this.lightRemindSwitch.setLineVisibility(true);
        this.lightRemindSwitch.setText(R.string.remind_light);
        this.signRemindSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.sign_remind_swtich);
        this.signRemindSwitch.setText(R.string.sign_remind_outline);
        this.signRemindContainer = (LinearLayout) msgRemindActivity.findViewById(R.id.sign_remind);
        this.signRemindTime = (TextView) msgRemindActivity.findViewById(R.id.sign_remind_time);
        this.promotedContentSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.promoted_content_swtich);
        this.promotedContentSwitch.setLineVisibility(true);
        this.promotedContentSwitch.setText(R.string.promoted_message_text);
        this.noDisturbSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.no_disturb_swtich);
        this.noDisturbSwitch.setText(R.string.no_disturb_mode);
        this.noDisturbTimeContainer = (LinearLayout) msgRemindActivity.findViewById(R.id.no_disturb_mode_time_container);
        this.noDisturbTimeValue = (TextView) msgRemindActivity.findViewById(R.id.no_disturb_mode_time_value);
        this.noDisturbStartTimeContainer = (LinearLayout) msgRemindActivity.findViewById(R.id.no_disturb_start_time);
        this.noDisturbStartTimeValue = (TextView) msgRemindActivity.findViewById(R.id.no_disturb_start_time_value);
        this.noDisturbEndTimeContainer = (LinearLayout) msgRemindActivity.findViewById(R.id.no_disturb_end_time);
        this.noDisturbEndTimeValue = (TextView) msgRemindActivity.findViewById(R.id.no_disturb_end_time_value);
        this.forumBroadcastSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.remind_forum_broadcast_swtich);
        this.forumBroadcastSwitch.setLineVisibility(true);
        this.forumBroadcastSwitch.setText(R.string.forum_broadcast_message);
        this.recommendSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.remind_recommend_swtich);
        this.recommendSwitch.setLineVisibility(false);
        this.recommendSwitch.setText(R.string.remind_message_recommend);
        this.friendMsgSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.friend_msg_swtich);
        this.friendMsgSwitch.setText(R.string.friend_msg_switch);
        this.strangerMsgSwitch = (MsgSettingItemView) msgRemindActivity.findViewById(R.id.stranger_msg_swtich);
        this.strangerMsgSwitch.setText(R.string.stranger_msg_switch);
        this.strangerMsgEmptyView = msgRemindActivity.findViewById(R.id.stranger_msg_swtich_empty_view_under_message_remind_continer);
        // Mask type 0 leaves both switches in their layout state. Mask type 1 turns friend on and
        // stranger off. Any other value, for example 2, turns friend off, hides the stranger row
        // with its spacer, and turns stranger off.
        switch (GetFriendAndStrangerSwitchModel.FRIEND_AND_STRANGER_MASK_TYPE) {
            case 0:
                return;
            case 1:
                this.friendMsgSwitch.getSwitchView().turnOn();
                this.strangerMsgSwitch.getSwitchView().turnOff();
                return;
            default:
                this.friendMsgSwitch.getSwitchView().turnOff();
                // Hiding goes through setStrangerMsgVisible so the stranger row and its spacer
                // view disappear together.
                setStrangerMsgVisible(false);
                this.strangerMsgSwitch.getSwitchView().turnOff();
                return;
        }
    }

    /**
     * updateScreenLockVisibility runs after updateLoginVisibility. As a result, the screen-lock
     * row's final visibility is set by the ScreenLockActivityConfig check, even when the login
     * check hid it.
     */
    private void updateVisibility() {
        updateLoginVisibility();
        updateScreenLockLine();
        updateGroupChatVisibility();
        updateScreenLockVisibility();
    }

    /**
     * A null or empty account name counts as logged out. In that case the account-bound rows
     * (no-disturb, receive-message, sign reminder, tone, vibrate, light and screen lock) are set
     * to GONE. This method only hides rows and never shows them again.
     */
    private void updateLoginVisibility() {
        String currentAccount = TbadkCoreApplication.getCurrentAccount();
        if (currentAccount == null || currentAccount.length() <= 0) {
            this.noDisturbSwitch.setVisibility(View.GONE);
            this.noDisturbTimeContainer.setVisibility(View.GONE);
            this.receiveMsgSwitch.setVisibility(View.GONE);
            this.receiveMsgContainer.setVisibility(View.GONE);
            this.signRemindSwitch.setVisibility(View.GONE);
            this.signRemindContainer.setVisibility(View.GONE);
            this.toneRemindSwitch.setVisibility(View.GONE);
            this.vibrateRemindSwitch.setVisibility(View.GONE);
            this.lightRemindSwitch.setVisibility(View.GONE);
            this.screenLockSwitch.setVisibility(View.GONE);
        }
    }

    private void updateScreenLockLine() {
        // The screen-lock divider is shown on every ROM except MIUI.
        if (!TbadkCoreApplication.getInst().isMIUIRom()) {
            this.screenLockSwitch.setLineVisibility(true);
        } else {
            this.screenLockSwitch.setLineVisibility(false);
        }
    }

    /**
     * The chat-message divider and the group-chat row both depend on whether the app can open
     * GroupChatActivityConfig. If it can, the divider and the group row show. If not, both are
     * removed, so chat becomes the last visible item.
     */
    private void updateGroupChatVisibility() {
        boolean appResponseToIntentClass = TbadkCoreApplication.getInst().appResponseToIntentClass(GroupChatActivityConfig.class);
        if (appResponseToIntentClass) {
            this.chatMsgSwitch.setLineVisibility(true);
        } else {
            // appResponseToIntentClass is false in this branch, so this call hides the line.
            this.chatMsgSwitch.setLineVisibility(appResponseToIntentClass);
        }
        if (appResponseToIntentClass) {
            this.groupChatSwitch.setVisibility(View.VISIBLE);
        } else {
            this.groupChatSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * The screen-lock row is shown only when the app can open ScreenLockActivityConfig.
     */
    private void updateScreenLockVisibility() {
        if (TbadkCoreApplication.getInst().appResponseToIntentClass(ScreenLockActivityConfig.class)) {
            this.screenLockSwitch.setVisibility(View.VISIBLE);
        } else {
            this.screenLockSwitch.setVisibility(View.GONE);
        }
    }

    public View getBackButton() {
        return this.backButton;
    }

    /**
     * The master receive switch also controls whether the container of per-type checkboxes is
     * visible. The six checkboxes are set with setChecked while no listener is attached yet,
     * because bindActivity calls setListeners afterwards.
     */
    private void initReceiveMsgSwitches() {
        if (MsgRemindSettings.getInstance().isReceiveMsgOn()) {
            this.receiveMsgSwitch.turnOn();
            this.receiveMsgContainer.setVisibility(View.VISIBLE);
        } else {
            this.receiveMsgSwitch.turnOff();
            this.receiveMsgContainer.setVisibility(View.GONE);
        }
        if (MsgRemindSettings.getInstance().isReplyOn()) {
            this.replyCheckBox.getSwitchView().setChecked(true);
        } else {
            this.replyCheckBox.getSwitchView().setChecked(false);
        }
        if (MsgRemindSettings.getInstance().isZanOn()) {
            this.zanCheckBox.getSwitchView().setChecked(true);
        } else {
            this.zanCheckBox.getSwitchView().setChecked(false);
        }
        if (MsgRemindSettings.getInstance().isAtMeOn()) {
            this.atMeCheckBox.getSwitchView().setChecked(true);
        } else {
            this.atMeCheckBox.getSwitchView().setChecked(false);
        }
        if (MsgRemindSettings.getInstance().isNewFansOn()) {
            this.newFansSwitch.getSwitchView().setChecked(true);
        } else {
            this.newFansSwitch.getSwitchView().setChecked(false);
        }
        if (MsgRemindSettings.getInstance().isChatMsgOn()) {
            this.chatMsgSwitch.getSwitchView().setChecked(true);
        } else {
            this.chatMsgSwitch.getSwitchView().setChecked(false);
        }
        if (MsgRemindSettings.getInstance().isGroupChatOn()) {
            this.groupChatSwitch.getSwitchView().setChecked(true);
        } else {
            this.groupChatSwitch.getSwitchView().setChecked(false);
        }
    }

    /**
     * This state comes from TbadkCoreApplication, not from MsgRemindSettings like the other
     * switches.
     */
    private void initPromotedSwitch() {
        if (TbadkCoreApplication.getInst().isPromotedMessageOn()) {
            this.promotedContentSwitch.turnOn();
        } else {
            this.promotedContentSwitch.turnOff();
        }
    }

    /**
     * This one is public, so the activity can call it again later to resync the broadcast switch
     * with the stored setting.
     */
    public void initForumBroadcastSwitch() {
        if (MsgRemindSettings.getInstance().isForumBroadcastOn()) {
            this.forumBroadcastSwitch.turnOn();
        } else {
            this.forumBroadcastSwitch.turnOff();
        }
    }

    private void initRecommendSwitch() {
        if (MsgRemindSettings.getInstance().isRecommendOn()) {
            this.recommendSwitch.turnOn();
        } else {
            this.recommendSwitch.turnOff();
        }
    }

    /**
     * Uses the NoCallback variants, unlike the other init methods. When the alert is on, it shows
     * the time row and divider and fills the time text. When it is off, it hides both.
     */
    private void initSignRemindSwitch() {
        if (MsgRemindSettings.getInstance().isSignAlertOn()) {
            // updateSignRemindTime (called below) turns the switch on with turnOn only if isOn is
            // still false. Turning it on here first means that call skips turnOn.
            this.signRemindSwitch.turnOnNoCallback();
            this.signRemindContainer.setVisibility(View.VISIBLE);
            this.signRemindSwitch.setLineVisibility(true);
            updateSignRemindTime();
            return;
        }
        this.signRemindSwitch.turnOffNoCallback();
        this.signRemindSwitch.setLineVisibility(false);
        this.signRemindContainer.setVisibility(View.GONE);
    }

    /**
     * Tone, vibrate and light are independent. Each switch mirrors its own stored flag.
     */
    private void initRemindModeSwitches() {
        if (MsgRemindSettings.getInstance().isToneOn()) {
            this.toneRemindSwitch.turnOn();
        } else {
            this.toneRemindSwitch.turnOff();
        }
        if (MsgRemindSettings.getInstance().isVibrateOn()) {
            this.vibrateRemindSwitch.turnOn();
        } else {
            this.vibrateRemindSwitch.turnOff();
        }
        if (MsgRemindSettings.getInstance().isLightOn()) {
            this.lightRemindSwitch.turnOn();
        } else {
            this.lightRemindSwitch.turnOff();
        }
    }

    private void initScreenLockSwitch() {
        if (MsgRemindSettings.getInstance().isScreenLockOn()) {
            this.screenLockSwitch.turnOn();
        } else {
            this.screenLockSwitch.turnOff();
        }
    }

    /**
     * When no-disturb is on, the time row is shown and its start-end text is filled from the
     * stored times. When it is off, only the row is hidden.
     */
    private void initNoDisturbSwitch() {
        if (MsgRemindSettings.getInstance().isNoDisturbOn()) {
            this.noDisturbSwitch.turnOn();
            this.noDisturbTimeContainer.setVisibility(View.VISIBLE);
            updateNoDisturbTime();
            return;
        }
        this.noDisturbSwitch.turnOff();
        this.noDisturbTimeContainer.setVisibility(View.GONE);
    }

    /**
     * The activity is the single listener for all controls. It handles clicks on the back button
     * and the time and sign rows, switch-state changes on MsgSettingItemView rows, and checked
     * changes on the MsgSettingItemView2 checkboxes. The friend and stranger switches are
     * registered here even though their initial state was set in initViews.
     */
    private void setListeners(MsgRemindActivity msgRemindActivity) {
        this.backButton.setOnClickListener(msgRemindActivity);
        this.receiveMsgSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.replyCheckBox.getSwitchView().setOnCheckedChangeListener(msgRemindActivity);
        this.atMeCheckBox.getSwitchView().setOnCheckedChangeListener(msgRemindActivity);
        this.zanCheckBox.getSwitchView().setOnCheckedChangeListener(msgRemindActivity);
        this.newFansSwitch.getSwitchView().setOnCheckedChangeListener(msgRemindActivity);
        this.chatMsgSwitch.getSwitchView().setOnCheckedChangeListener(msgRemindActivity);
        this.groupChatSwitch.getSwitchView().setOnCheckedChangeListener(msgRemindActivity);
        this.screenLockSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.toneRemindSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.vibrateRemindSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.lightRemindSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.signRemindSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.signRemindContainer.setOnClickListener(msgRemindActivity);
        this.promotedContentSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.noDisturbSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.noDisturbTimeContainer.setOnClickListener(msgRemindActivity);
        this.noDisturbStartTimeContainer.setOnClickListener(msgRemindActivity);
        this.noDisturbEndTimeContainer.setOnClickListener(msgRemindActivity);
        this.forumBroadcastSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.recommendSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.friendMsgSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
        this.strangerMsgSwitch.setOnSwitchStateChangeListener(msgRemindActivity);
    }

    /**
     * The divider under the no-disturb switch follows z. Showing the row also re-reads the stored
     * times and reapplies the skinned background, so the row is current when it appears. Hiding
     * leaves the switch itself alone.
     */
    public void setNoDisturbVisible(boolean z) {
        this.noDisturbSwitch.setLineVisibility(z);
        if (z) {
            this.noDisturbTimeContainer.setVisibility(View.VISIBLE);
            updateNoDisturbTime();
            SkinManager.setBackgroundResource(this.noDisturbTimeContainer, R.drawable.more_all);
            return;
        }
        this.noDisturbTimeContainer.setVisibility(View.GONE);
    }

    /**
     * The same pattern as setNoDisturbVisible, except the time text is not refreshed here. Callers
     * that need the text updated use updateSignRemindTime.
     */
    public void setSignRemindVisible(boolean z) {
        if (z) {
            this.signRemindContainer.setVisibility(View.VISIBLE);
            this.signRemindSwitch.setLineVisibility(true);
            SkinManager.setBackgroundResource(this.signRemindContainer, R.drawable.more_all);
            return;
        }
        this.signRemindContainer.setVisibility(View.GONE);
        this.signRemindSwitch.setLineVisibility(false);
    }

    public void setReceiveMsgVisible(boolean z) {
        if (z) {
            this.receiveMsgContainer.setVisibility(View.VISIBLE);
        } else {
            this.receiveMsgContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hours and minutes at or below 9 get a leading zero, and larger values are used as they are.
     * For example, 7 hours 5 minutes become "07" and "05", while 21 and 30 stay "21" and "30".
     * Both are passed into the sign_remind_time format string. When the alert is off, the text
     * becomes the close string and the row is hidden.
     */
    public void updateSignRemindTime() {
        if (MsgRemindSettings.getInstance().isSignAlertOn()) {
            String valueOf;
            String valueOf2;
            if (MsgRemindSettings.getInstance().getSignAlertHours() > 9) {
                valueOf = String.valueOf(MsgRemindSettings.getInstance().getSignAlertHours());
            } else {
                valueOf = "0" + MsgRemindSettings.getInstance().getSignAlertHours();
            }
            if (MsgRemindSettings.getInstance().getSignAlertMins() > 9) {
                valueOf2 = String.valueOf(MsgRemindSettings.getInstance().getSignAlertMins());
            } else {
                valueOf2 = "0" + MsgRemindSettings.getInstance().getSignAlertMins();
            }
            // valueOf is reused to hold the fully formatted label, replacing the hour part it held
            // before.
            valueOf = this.mActivity.getPageContext().getPageActivity().getString(R.string.sign_remind_time, new Object[]{valueOf, valueOf2});
            this.signRemindTime.setText(valueOf);
            this.signRemindContainer.setVisibility(View.VISIBLE);
            // The switch is changed only when its state disagrees with the stored setting, so a
            // matching state is left untouched.
            if (!this.signRemindSwitch.isOn()) {
                this.signRemindSwitch.turnOn();
                return;
            }
            return;
        }
        this.signRemindTime.setText(R.string.close);
        this.signRemindContainer.setVisibility(View.GONE);
        // Mirrors the on branch: the switch is turned off only if it is still on.
        if (this.signRemindSwitch.isOn()) {
            this.signRemindSwitch.turnOff();
        }
    }

    /**
     * The summary row shows the start and end joined by a hyphen as start-end. The two editor rows
     * on the back page show each time on its own.
     */
    public void updateNoDisturbTime() {
        this.noDisturbTimeValue.setText(MsgRemindSettings.getInstance().getNoDisturbStartTime() + "-" + MsgRemindSettings.getInstance().getNoDisturbEndTime());
        this.noDisturbStartTimeValue.setText(MsgRemindSettings.getInstance().getNoDisturbStartTime());
        this.noDisturbEndTimeValue.setText(MsgRemindSettings.getInstance().getNoDisturbEndTime());
    }

    /**
     * These switch getters return the inner BdSwitchView rather than the row wrapper. The friend
     * and stranger getters below return the whole MsgSettingItemView instead.
     */
    public BdSwitchView getRecommendSwitch() {
        return this.recommendSwitch.getSwitchView();
    }

    public BdSwitchView getPromotedSwitch() {
        return this.promotedContentSwitch.getSwitchView();
    }

    public BdSwitchView getForumBroadcastSwitch() {
        return this.forumBroadcastSwitch.getSwitchView();
    }

    public BdSwitchView getSignRemindSwitch() {
        return this.signRemindSwitch.getSwitchView();
    }

    public BdSwitchView getReceiveMsgSwitch() {
        return this.receiveMsgSwitch.getSwitchView();
    }

    public View getSignRemindContainer() {
        return this.signRemindContainer;
    }

    public BdSwitchView getNoDisturbSwitch() {
        return this.noDisturbSwitch.getSwitchView();
    }

    public View getNoDisturbTimeContainer() {
        return this.noDisturbTimeContainer;
    }

    public LinearLayout getNoDisturbStartTimeContainer() {
        return this.noDisturbStartTimeContainer;
    }

    public LinearLayout getNoDisturbEndTimeContainer() {
        return this.noDisturbEndTimeContainer;
    }

    public BdSwitchView getToneRemindSwitch() {
        return this.toneRemindSwitch.getSwitchView();
    }

    public BdSwitchView getVibrateRemindSwitch() {
        return this.vibrateRemindSwitch.getSwitchView();
    }

    public BdSwitchView getLightRemindSwitch() {
        return this.lightRemindSwitch.getSwitchView();
    }

    public BdSwitchView getScreenLockSwitch() {
        return this.screenLockSwitch.getSwitchView();
    }

    public MsgSettingItemView getFriendMsgSwitch() {
        return this.friendMsgSwitch;
    }

    public MsgSettingItemView getStrangerMsgSwitch() {
        return this.strangerMsgSwitch;
    }

    /**
     * The stranger row and the spacer view under it always change visibility together.
     */
    public void setStrangerMsgVisible(boolean z) {
        if (z) {
            this.strangerMsgSwitch.setVisibility(View.VISIBLE);
            this.strangerMsgEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.strangerMsgSwitch.setVisibility(View.GONE);
        this.strangerMsgEmptyView.setVisibility(View.GONE);
    }

    /**
     * The switch view inside MsgSettingItemView2 is returned as a CheckBox. These getters let the
     * activity read or set the six message-type checkboxes directly.
     */
    public CheckBox getReplyCheckBox() {
        return this.replyCheckBox.getSwitchView();
    }

    public CheckBox getZanCheckBox() {
        return this.zanCheckBox.getSwitchView();
    }

    public CheckBox getAtMeCheckBox() {
        return this.atMeCheckBox.getSwitchView();
    }

    public CheckBox getChatMsgCheckBox() {
        return this.chatMsgSwitch.getSwitchView();
    }

    public CheckBox getGroupChatCheckBox() {
        return this.groupChatSwitch.getSwitchView();
    }

    public CheckBox getNewFansCheckBox() {
        return this.newFansSwitch.getSwitchView();
    }

    // Each refresh detaches the listener so restoring the stored state does not fire a change event
    public void refreshReplyCheckBox() {
        this.replyCheckBox.getSwitchView().setOnCheckedChangeListener(null);
        this.replyCheckBox.getSwitchView().setChecked(MsgRemindSettings.getInstance().isReplyOn());
        // The listener is reattached to mActivity, the same one setListeners registered, so the
        // checkbox keeps reporting user changes after the refresh.
        this.replyCheckBox.getSwitchView().setOnCheckedChangeListener(this.mActivity);
    }

    public void refreshZanCheckBox() {
        this.zanCheckBox.getSwitchView().setOnCheckedChangeListener(null);
        this.zanCheckBox.getSwitchView().setChecked(MsgRemindSettings.getInstance().isZanOn());
        this.zanCheckBox.getSwitchView().setOnCheckedChangeListener(this.mActivity);
    }

    public void refreshAtMeCheckBox() {
        this.atMeCheckBox.getSwitchView().setOnCheckedChangeListener(null);
        this.atMeCheckBox.getSwitchView().setChecked(MsgRemindSettings.getInstance().isAtMeOn());
        this.atMeCheckBox.getSwitchView().setOnCheckedChangeListener(this.mActivity);
    }

    public void refreshNewFansCheckBox() {
        this.newFansSwitch.getSwitchView().setOnCheckedChangeListener(null);
        this.newFansSwitch.getSwitchView().setChecked(MsgRemindSettings.getInstance().isNewFansOn());
        this.newFansSwitch.getSwitchView().setOnCheckedChangeListener(this.mActivity);
    }

    public void refreshChatMsgCheckBox() {
        this.chatMsgSwitch.getSwitchView().setOnCheckedChangeListener(null);
        this.chatMsgSwitch.getSwitchView().setChecked(MsgRemindSettings.getInstance().isChatMsgOn());
        this.chatMsgSwitch.getSwitchView().setOnCheckedChangeListener(this.mActivity);
    }

    public void refreshGroupChatCheckBox() {
        this.groupChatSwitch.getSwitchView().setOnCheckedChangeListener(null);
        this.groupChatSwitch.getSwitchView().setChecked(MsgRemindSettings.getInstance().isGroupChatOn());
        this.groupChatSwitch.getSwitchView().setOnCheckedChangeListener(this.mActivity);
    }

    /**
     * Does nothing when the requested mode is already showing. True swaps to the main list with
     * the msg_remind title. False swaps to the back container titled with the no-disturb time
     * string. Exactly one of the two containers is visible after a switch.
     */
    public void setTitleMode(boolean z) {
        if (this.showingFrontMode != z) {
            this.showingFrontMode = z;
            if (z) {
                this.mTitleText.setText(R.string.msg_remind);
                this.frontContainer.setVisibility(View.VISIBLE);
                this.backContainer.setVisibility(View.GONE);
            } else {
                this.mTitleText.setText(R.string.no_disturb_mode_time);
                this.backContainer.setVisibility(View.VISIBLE);
                this.frontContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A skin type of 1 is treated as night mode. Everything else is day mode. Each row reapplies
     * its own skin. The four clickable rows then get their backgrounds and right-arrow icons
     * again. The arrows are looked up inside each row by id, so those ids must stay within their
     * containers.
     */
    public void onChangeSkinType(int i) {
        this.mActivity.getLayoutMode().setNightMode(i == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mParent);
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.receiveMsgSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.replyCheckBox.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.zanCheckBox.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.atMeCheckBox.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.newFansSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.chatMsgSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.groupChatSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.screenLockSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.toneRemindSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.vibrateRemindSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.lightRemindSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.signRemindSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.promotedContentSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        this.noDisturbSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        // recommendSwitch is the only row checked for null before being re-skinned.
        if (this.recommendSwitch != null) {
            this.recommendSwitch.onChangeSkinType(this.mActivity.getPageContext(), i);
        }
        SkinManager.setBackgroundResource(this.noDisturbTimeContainer, R.drawable.more_all);
        SkinManager.setBackgroundResource(this.noDisturbStartTimeContainer, R.drawable.more_all);
        SkinManager.setBackgroundResource(this.noDisturbEndTimeContainer, R.drawable.more_all);
        SkinManager.setBackgroundResource(this.signRemindContainer, R.drawable.more_all);
        SkinManager.setImageResource((ImageView) this.noDisturbTimeContainer.findViewById(R.id.no_disturb_mode_time_arrow), R.drawable.icon_arrow_right);
        SkinManager.setImageResource((ImageView) this.signRemindContainer.findViewById(R.id.sign_remind_arrow), R.drawable.icon_arrow_right);
        SkinManager.setImageResource((ImageView) this.noDisturbStartTimeContainer.findViewById(R.id.no_disturb_start_time_arrow), R.drawable.icon_arrow_right);
        SkinManager.setImageResource((ImageView) this.noDisturbEndTimeContainer.findViewById(R.id.no_disturb_end_time_arrow), R.drawable.icon_arrow_right);
    }
}
