/*
 * Applies each change on the message-reminder screen at once to MsgRemindSettings, the application
 * or the friend-and-stranger mask, and asks the controller to update the views that depend on it.
 * Times are picked with 24-hour TimePickerDialogs seeded from the stored time. The controller's
 * showingFrontMode tells which page is shown, and back or the back button first returns from the
 * no-disturb page to the front page before the activity can close.
 */
package com.baidu.tieba.setting.more;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.coreExtra.messageCenter.MsgRemindSettings;
import com.baidu.tieba.setting.model.friendAndStrangerSwitch.GetFriendAndStrangerSwitchModel;

import java.util.Locale;

/**
 * Message-reminder settings: every switch and check box stores its setting at once. The
 * no-disturb time has a page of its own (the back page), left with the back button.
 */
public class MsgRemindActivity extends BaseActivity<MsgRemindActivity>
        implements View.OnClickListener, BdSwitchView.OnSwitchStateChangeListener, CompoundButton.OnCheckedChangeListener {
    private MsgRemindController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.controller = new MsgRemindController(this);
        this.controller.bindActivity(this);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.controller.onChangeSkinType(skinType);
    }

    @Override
    public void onBackPressed() {
        // On the no-disturb page, back only switches to the front page; a second back then leaves.
        if (!this.controller.showingFrontMode) {
            this.controller.setTitleMode(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        MsgRemindSettings settings = MsgRemindSettings.getInstance();
        if (v == this.controller.getBackButton()) {
            onBackPressed();
        } else if (v == this.controller.getSignRemindContainer()) {
            // Stores the picked hour and minute as the sign-alert time, then refreshes the row's
            // text.
            new TimePickerDialog(this, (picker, hours, mins) -> {
                settings.setSignAlertTime(hours, mins);
                this.controller.updateSignRemindTime();
            }, settings.getSignAlertHours(), settings.getSignAlertMins(), true).show();
        } else if (v == this.controller.getNoDisturbTimeContainer()) {
            // Opens the no-disturb page; back returns from it.
            this.controller.setTitleMode(false);
        } else if (v == this.controller.getNoDisturbStartTimeContainer()) {
            pickTime(settings.getNoDisturbStartTime(), true);
        } else if (v == this.controller.getNoDisturbEndTimeContainer()) {
            pickTime(settings.getNoDisturbEndTime(), false);
        }
    }

    /** Asks for the start or the end of the no-disturb time, stored as "HH:mm". */
    private void pickTime(String current, boolean start) {
        // current must be "H:M" with two integer parts; a value without a colon or with
        // non-numbers throws before the dialog opens.
        String[] parts = current.split(":");
        new TimePickerDialog(this, (picker, hours, mins) -> {
            // Locale.US keeps the digits ASCII, and the padding gives two digits each, so 7:05 is
            // stored as "07:05" and parses back the same way.
            String time = String.format(Locale.US, "%02d:%02d", hours, mins);
            if (start) {
                MsgRemindSettings.getInstance().setNoDisturbStartTime(time);
            } else {
                MsgRemindSettings.getInstance().setNoDisturbEndTime(time);
            }
            this.controller.updateNoDisturbTime();
        }, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true).show();
    }

    @Override
    public void onSwitchStateChange(View view, BdSwitchView.SwitchState state) {
        boolean on = state == BdSwitchView.SwitchState.ON;
        MsgRemindSettings settings = MsgRemindSettings.getInstance();
        if (view == this.controller.getReceiveMsgSwitch()) {
            settings.setReceiveMsgOn(on);
            // Rows that only matter while a switch is on are shown or hidden along with it.
            this.controller.setReceiveMsgVisible(on);
        } else if (view == this.controller.getScreenLockSwitch()) {
            settings.setScreenLockOn(on);
        } else if (view == this.controller.getToneRemindSwitch()) {
            settings.setToneOn(on);
        } else if (view == this.controller.getVibrateRemindSwitch()) {
            settings.setVibrateOn(on);
        } else if (view == this.controller.getLightRemindSwitch()) {
            settings.setLightOn(on);
        } else if (view == this.controller.getSignRemindSwitch()) {
            settings.setSignAlertOn(on);
            this.controller.setSignRemindVisible(on);
            this.controller.updateSignRemindTime();
        } else if (view == this.controller.getPromotedSwitch()) {
            TbadkCoreApplication.getInst().setPromotedMessageOn(on);
        } else if (view == this.controller.getNoDisturbSwitch()) {
            settings.setNoDisturbOn(on);
            this.controller.setNoDisturbVisible(on);
        } else if (view == this.controller.getForumBroadcastSwitch()) {
            settings.setForumBroadcastOn(on);
        } else if (view == this.controller.getRecommendSwitch()) {
            settings.setRecommendOn(on);
        } else if (view == this.controller.getFriendMsgSwitch().getSwitchView()) {
            // Friend messages off gives 2 whatever the stranger switch says; on gives 0 when the
            // stranger switch is on, else 1. The stranger row shows only while friend messages are
            // on.
            GetFriendAndStrangerSwitchModel.FRIEND_AND_STRANGER_MASK_TYPE = !on ? 2 : this.controller.getStrangerMsgSwitch().isOn() ? 0 : 1;
            this.controller.setStrangerMsgVisible(on);
        } else if (view == this.controller.getStrangerMsgSwitch().getSwitchView()) {
            // Strangers on gives 0, off gives 1.
            GetFriendAndStrangerSwitchModel.FRIEND_AND_STRANGER_MASK_TYPE = on ? 0 : 1;
        }
        // Runs after every switch change, so the mask is rewritten each time, unchanged when
        // another switch moved.
        TbadkCoreApplication.getInst().getSettings().edit().putInt(GetFriendAndStrangerSwitchModel.KEY, GetFriendAndStrangerSwitchModel.FRIEND_AND_STRANGER_MASK_TYPE).apply();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        MsgRemindSettings settings = MsgRemindSettings.getInstance();
        // Each check box maps to one MsgRemindSettings flag; a button matching none changes
        // nothing.
        if (button == this.controller.getReplyCheckBox()) {
            settings.setReplyOn(checked);
        } else if (button == this.controller.getZanCheckBox()) {
            settings.setZanOn(checked);
        } else if (button == this.controller.getAtMeCheckBox()) {
            settings.setAtMeOn(checked);
        } else if (button == this.controller.getNewFansCheckBox()) {
            settings.setNewFansOn(checked);
        } else if (button == this.controller.getChatMsgCheckBox()) {
            settings.setChatMsgOn(checked);
        } else if (button == this.controller.getGroupChatCheckBox()) {
            settings.setGroupChatOn(checked);
        }
    }
}
