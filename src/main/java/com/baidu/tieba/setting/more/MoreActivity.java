/*
 * Hosts the settings home. The controller reports row taps through onSkinTypeChanged with a
 * numeric code, and this activity opens the matching screen through a start-activity message,
 * shows the quit dialog, quits or signs out. The close-ad switch sends a request that names both
 * the HTTP and socket commands. closeAdListener, registered in onCreate, stores the answer in the
 * current account and then sets the switch from the account's stored value.
 */
package com.baidu.tieba.setting.more;

import android.os.Bundle;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.core.message.ExitAppMessage;
import com.baidu.tbadk.data.CloseAdData;
import com.baidu.tieba.R;
import com.baidu.tieba.setting.AccountSafeSettingActivityConfig;
import com.baidu.tieba.setting.BrowseSettingActivityConfig;
import com.baidu.tieba.setting.MsgRemindActivityConfig;
import com.baidu.tieba.setting.SecretSettingActivityConfig;
import com.baidu.tieba.setting.SystemHelpSettingActivityConfig;
import com.baidu.tieba.setting.im.more.MemberCloseAdHttpResponseMessage;
import com.baidu.tieba.setting.im.more.MemberCloseAdRequestMessage;
import com.baidu.tieba.setting.im.more.MemberCloseAdSocketResponseMessage;

/**
 * The settings home: each row opens its settings screen, the quit row offers to close the app
 * or sign out, and a member's close-ad switch is saved on the server. The rows for the person
 * page, the account manager, the version check, feedback, recommended apps and interest labels
 * lead to screens that are not part of this app.
 */
public class MoreActivity extends BaseActivity<MoreActivity>
        implements SkinTypeListener, BdSwitchView.OnSwitchStateChangeListener {
    private MoreSettingController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.controller = new MoreSettingController(this, this);
        // The field initializer has already run by onCreate, so the listener is not null here.
        registerListener(this.closeAdListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so changes made on screens opened from here show on return.
        this.controller.refreshPersonInfoVisibility();
        this.controller.refreshNewDots();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.controller.onChangeSkinType(skinType);
    }

    @Override
    protected void onResourceRecycle() {
        super.onResourceRecycle();
        // Dismisses any open quit dialog before the controller's views are recycled.
        this.controller.dismissQuitDialog();
        this.controller.recycleViews();
    }

    /** A row of the controller was tapped. */
    @Override
    public void onSkinTypeChanged(int code) {
        // Codes not listed, such as 1, 2 or 6, fall to default and do nothing.
        switch (code) {
            case 0:
                finish();
                break;
            case 3:
                open(new BrowseSettingActivityConfig(this));
                break;
            case 4:
                open(new MsgRemindActivityConfig(this));
                break;
            case 5:
                open(new SystemHelpSettingActivityConfig(this));
                break;
            case 9:
                open(new SecretSettingActivityConfig(this));
                break;
            case 10:
                this.controller.showQuitDialog();
                break;
            case 11:
                // The exit message is dispatched first; finishAffinity then closes this activity
                // and those below it in the task with the same affinity.
                MessageManager.getInstance().dispatchResponsedMessage(new ExitAppMessage());
                finishAffinity();
                break;
            case 12:
                // Clearing the current account signs the user out before the screen closes.
                TbadkCoreApplication.setCurrentAccount(null, this);
                finish();
                break;
            case 13:
                open(new AccountSafeSettingActivityConfig(this));
                break;
            default:
                break;
        }
    }

    private void open(IntentConfig config) {
        // Screens open through the message framework's start-activity command, which carries the
        // config.
        sendMessage(new CustomMessage<>(TbadkCoreApplication.CMD_START_ACTIVITY, config));
    }

    /** The close-ad switch: on shows ads (vip_close 0), off closes them (1). */
    @Override
    public void onSwitchStateChange(View view, BdSwitchView.SwitchState state) {
        MemberCloseAdRequestMessage request = new MemberCloseAdRequestMessage(SettingStatic.CMD_CLOSE_AD_HTTP, SettingStatic.CMD_CLOSE_AD_SOCKET);
        // On sends vip_close 0 and off sends 1; the answer later sets the switch from the account
        // either way.
        request.setVipClose(state == BdSwitchView.SwitchState.ON ? 0 : 1);
        sendMessage(request);
    }

    /** Keeps the server's answer in the account, or puts the switch back when the change failed. */
    private final NetMessageListener closeAdListener = new NetMessageListener(SettingStatic.CMD_CLOSE_AD_HTTP, SettingStatic.CMD_CLOSE_AD_SOCKET) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            // Either transport's response can carry the data; any other message type yields null
            // and is treated as a failure.
            CloseAdData data = message instanceof MemberCloseAdHttpResponseMessage ? ((MemberCloseAdHttpResponseMessage) message).getData()
                    : message instanceof MemberCloseAdSocketResponseMessage ? ((MemberCloseAdSocketResponseMessage) message).getData() : null;
            AccountData account = TbadkCoreApplication.getCurrentAccountObj();
            if (message.hasError() || data == null) {
                // Shows the server's error text when present, otherwise the generic network-error
                // string.
                showToast(StringUtils.isNull(message.getErrorString()) ? getString(R.string.neterror) : message.getErrorString());
            } else if (account != null) {
                account.setMemberCloseAdIsOpen(data.getIsOpen());
                account.setMemberCloseAdVipClose(data.getVipClose());
            }
            // Runs after success and failure alike. Example: turning ads off sends 1; if that
            // fails, the account still holds 0, so the switch is set on again. With no account,
            // the switch is set on.
            if (account == null || account.getMemberCloseAdVipClose() == 0) {
                controller.setMemberAdSwitchOn();
            } else {
                controller.setMemberAdSwitchOff();
            }
        }
    };
}
