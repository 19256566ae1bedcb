/*
 * Covers the settings home MoreActivity and its close-ad switch, BrowseSettingActivity's font
 * size, and MsgRemindActivity's switches. Each screen is opened through SettingTestSupport.open
 * with code 2002001 and a config. An account with uid 42 is set before every test and cleared
 * after it, because the screens read the static current account. Only the close-ad test registers
 * a socket handler. The others change local settings, and the last one re-runs the application's
 * onCreate to check what a restart keeps.
 */
package com.baidu.tieba.setting;

import static com.baidu.tieba.setting.SettingTestSupport.choose;
import static com.baidu.tieba.setting.SettingTestSupport.ok;
import static com.baidu.tieba.setting.SettingTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MoreActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.coreExtra.messageCenter.MsgRemindSettings;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.setting.im.more.SecretSettingActivity;
import com.baidu.tieba.setting.model.friendAndStrangerSwitch.GetFriendAndStrangerSwitchModel;
import com.baidu.tieba.setting.more.BrowseSettingActivity;
import com.baidu.tieba.setting.more.MoreActivity;
import com.baidu.tieba.setting.more.MsgRemindActivity;
import com.baidu.tieba.setting.more.MsgSettingItemView;
import com.baidu.tieba.setting.more.MsgSettingItemView2;
import com.baidu.tieba.setting.more.SettingStatic;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import tbclient.CloseAd.CloseAdReqIdl;
import tbclient.CloseAd.CloseAdResIdl;
import tbclient.CloseAd.DataRes;
import tbclient.VipCloseAd;

/** The settings home, its close-ad switch, browse settings and message reminders. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private final TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        LoopbackServer.start();
        TbadkCoreApplication.setCurrentAccount(new AccountData("42", "tester"), this.app);
    }

    @After
    public void signOut() {
        TbadkCoreApplication.setCurrentAccount(null, this.app);
    }

    @Test
    public void homeOpensItsScreensAndQuitSignsOut() {
        MoreActivity more = open(2002001, new MoreActivityConfig(this.app), MoreActivity.class);
        // With an account set, the person-info row is shown.
        assertEquals(View.VISIBLE, more.findViewById(R.id.personInfo).getVisibility());
        more.findViewById(R.id.browseSetting).performClick();
        // getNextStartedActivity removes the entry it returns, so the next check sees only the
        // secret-setting launch.
        assertEquals(BrowseSettingActivity.class.getName(),
                Shadows.shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.secretSetting).performClick();
        assertEquals(SecretSettingActivity.class.getName(),
                Shadows.shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        // Configs are registered where their screens exist, and only there.
        assertTrue(this.app.appResponseToIntentClass(MsgRemindActivityConfig.class));
        assertFalse(this.app.appResponseToIntentClass(AccountSafeSettingActivityConfig.class));
        assertFalse(this.app.appResponseToIntentClass(AppsActivityConfig.class));

        more.findViewById(R.id.quit).performClick();
        // Quit opens a dialog; tapping its quit text signs out, so the current account becomes
        // null and the home screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_quit_tv).performClick();
        assertNull(TbadkCoreApplication.getCurrentAccount());
        assertTrue(more.isFinishing());
    }

    @Test
    public void closeAdSwitchKeepsTheServersAnswer() throws Exception {
        // Setting the open flag to 1 before opening makes the ad row visible and its switch on.
        TbadkCoreApplication.getCurrentAccountObj().setMemberCloseAdIsOpen(1);
        LoopbackServer.SOCKET.put(SettingStatic.CMD_CLOSE_AD_SOCKET, body -> {
            VipCloseAd.Builder closeAd = new VipCloseAd.Builder();
            closeAd.is_open = 1;
            // The handler echoes the vip_close value from the request, so the account ends up with
            // whatever the switch sent.
            closeAd.vip_close = new Wire().parseFrom(body, CloseAdReqIdl.class).data.vip_close;
            DataRes.Builder data = new DataRes.Builder();
            data.vip_close_ad = closeAd.build(false);
            CloseAdResIdl.Builder res = new CloseAdResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        MoreActivity more = open(2002001, new MoreActivityConfig(this.app), MoreActivity.class);
        MsgSettingItemView row = more.findViewById(R.id.memberAdSetting);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue(row.isOn());
        // Tapping the switch sends vip_close 1; once the server's answer is stored on the account,
        // the row shows off.
        row.getSwitchView().performClick();
        LoopbackServer.await(() -> TbadkCoreApplication.getCurrentAccountObj().getMemberCloseAdVipClose() == 1);
        assertFalse(row.isOn());
    }

    @Test
    public void browseSettingStoresTheChosenFontSize() {
        BrowseSettingActivity browse = open(2002001, new BrowseSettingActivityConfig(this.app), BrowseSettingActivity.class);
        browse.findViewById(R.id.font_size).performClick();
        // Choosing entry 3 stores font size 3, and the row then shows the font_size_small text.
        choose(3);
        assertEquals(3, this.app.getFontSize());
        // The choice dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SettingTestSupport.shows(browse.findViewById(R.id.font_size), browse.getString(R.string.font_size_small)));
    }

    @Test
    public void msgRemindStoresSwitchesAndCheckBoxes() {
        MsgRemindActivity remind = open(2002001, new MsgRemindActivityConfig(this.app), MsgRemindActivity.class);
        MsgSettingItemView tone = remind.findViewById(R.id.tone_remind_swtich);
        assertTrue(tone.isOn());
        // Tone starts on, so one tap turns it off, and the reply check box is tapped once too.
        tone.getSwitchView().performClick();
        ((MsgSettingItemView2) remind.findViewById(R.id.reply_check_box)).getSwitchView().performClick();
        // Both switches are stored in the MsgRemindSettings singleton right after the click, with
        // no server round trip.
        assertFalse(MsgRemindSettings.getInstance().isToneOn());
        assertFalse(MsgRemindSettings.getInstance().isReplyOn());
    }

    @Test
    public void friendOnlyPrivateMessagesSurviveARestart() {
        MsgRemindActivity remind = open(2002001, new MsgRemindActivityConfig(this.app), MsgRemindActivity.class);
        ((MsgSettingItemView) remind.findViewById(R.id.stranger_msg_swtich)).getSwitchView().performClick();
        // Without this reset, the in-memory static would still hold the choice and the checks
        // below would pass even if nothing were stored.
        GetFriendAndStrangerSwitchModel.FRIEND_AND_STRANGER_MASK_TYPE = 0; // the process ends
        // Re-running onCreate reloads the settings as a fresh start would.
        this.app.onCreate();
        remind = open(2002001, new MsgRemindActivityConfig(this.app), MsgRemindActivity.class);
        // After turning off strangers' messages, the friend switch stays on and the stranger
        // switch stays off across the restart.
        assertTrue(((MsgSettingItemView) remind.findViewById(R.id.friend_msg_swtich)).isOn());
        assertFalse(((MsgSettingItemView) remind.findViewById(R.id.stranger_msg_swtich)).isOn());
    }
}
