package com.baidu.tieba.setting;

import static com.baidu.tieba.setting.SettingTestSupport.ok;
import static com.baidu.tieba.setting.SettingTestSupport.open;
import static com.baidu.tieba.setting.SettingTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.setting.usermutelist.UserMuteListActivity;
import com.baidu.tieba.usermute.UserMuteAddAndDelCustomMessage;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import tbclient.UserMuteQuery.DataRes;
import tbclient.UserMuteQuery.MuteUser;
import tbclient.UserMuteQuery.UserMuteQueryReqIdl;
import tbclient.UserMuteQuery.UserMuteQueryResIdl;

/** The muted users (SET-8): opened by 2016302, listed from the server; a refused un-mute is offered again. */
@RunWith(RobolectricTestRunner.class)
public class UserMuteListTest {
    @Test
    public void listsTheMutedUsersAndOffersToRetryARefusedUnmute() throws Exception {
        LoopbackServer.start();
        TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();
        TbadkCoreApplication.setCurrentAccount(new AccountData("42", "tester"), app);
        LoopbackServer.SOCKET.put(303028, body -> {
            assertEquals(Long.valueOf(42), new Wire().parseFrom(body, UserMuteQueryReqIdl.class).data.user_id);
            DataRes.Builder data = new DataRes.Builder();
            data.mute_user = Arrays.asList(user(7L, "alice"), user(8L, "bob"));
            UserMuteQueryResIdl.Builder res = new UserMuteQueryResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        UserMuteListActivity screen = open(2016302, new UserMuteListActivityConfig(app), UserMuteListActivity.class);
        ListView list = screen.findViewById(R.id.mute_list);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 2);
        assertTrue(shows(list.getAdapter().getView(1, null, list), "bob"));

        // A stand-in for the user-mute module (not in this app) refuses the un-mute of bob.
        CustomMessageTask module = new CustomMessageTask(2001510, (CustomMessageTask.CustomRunnable<Object>) message -> {
            if (((UserMuteAddAndDelCustomMessage) message).userName == null) {
                return null;
            }
            CustomResponsedMessage<Object> refused = new CustomResponsedMessage<>(2001507);
            refused.setError(1);
            return refused;
        });
        module.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(module);
        list.getAdapter().getView(1, null, list).findViewById(R.id.mute_user_remove).performClick();
        MessageManager.getInstance().unRegisterTask(2001510);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.block_mute_message_alert, "bob")));
        TbadkCoreApplication.setCurrentAccount(null, app);
    }

    private static MuteUser user(long id, String name) {
        MuteUser.Builder user = new MuteUser.Builder();
        user.user_id = id;
        user.user_name = name;
        return user.build(false);
    }
}
