/*
 * Robolectric tests of the muted-users screen, opened with 2016302, against LoopbackServer. A
 * socket handler for command 303028 answers each query with the current contents of a shared list.
 * An HTTP handler records each un-mute form body and accepts only the first one, so the first test
 * can follow one un-mute through to a refusal. The second test makes page 1 succeed and every
 * later page fail, then checks that the failed page is requested again rather than skipped.
 */
package com.baidu.tieba.setting;

import static com.baidu.tieba.setting.SettingTestSupport.ok;
import static com.baidu.tieba.setting.SettingTestSupport.open;
import static com.baidu.tieba.setting.SettingTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.setting.usermutelist.UserMuteListActivity;
import com.baidu.tieba.setting.usermutelist.UserMuteListAdapter;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tbclient.Error;
import tbclient.UserMuteQuery.DataRes;
import tbclient.UserMuteQuery.MuteUser;
import tbclient.UserMuteQuery.UserMuteQueryReqIdl;
import tbclient.UserMuteQuery.UserMuteQueryResIdl;

/** The muted users: opened by 2016302, listed from the server; an un-muted user leaves the list, a refused un-mute is offered again. */
@RunWith(RobolectricTestRunner.class)
public class UserMuteListTest {
    @Test
    public void listsTheMutedUsersUnmutesOneAndOffersToRetryARefusedUnmute() throws Exception {
        LoopbackServer.start();
        TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();
        TbadkCoreApplication.setCurrentAccount(new AccountData("42", "tester"), app);
        // Shared between both handlers: each query reply copies it, and an accepted un-mute
        // removes index 1 (bob), so any later query returns only alice.
        List<MuteUser> muted = new CopyOnWriteArrayList<>(Arrays.asList(user(7L, "alice"), user(8L, "bob")));
        LoopbackServer.SOCKET.put(303028, body -> {
            // Each query must carry the signed-in account's id, 42.
            assertEquals(Long.valueOf(42), new Wire().parseFrom(body, UserMuteQueryReqIdl.class).data.user_id);
            DataRes.Builder data = new DataRes.Builder();
            data.mute_user = new ArrayList<>(muted);
            UserMuteQueryResIdl.Builder res = new UserMuteQueryResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        List<String> requests = new CopyOnWriteArrayList<>();
        LoopbackServer.HTTP.put("c/c/user/userMute", body -> {
            requests.add(new String(body, StandardCharsets.UTF_8));
            // requests already holds this body, so its size is 1 only on the first call
            // (error_code 0) and 2 on the second (error_code 1).
            boolean accepted = requests.size() == 1;
            if (accepted) {
                muted.remove(1);
            }
            return ("{\"error_code\":" + (accepted ? 0 : 1) + "}").getBytes(StandardCharsets.UTF_8);
        });
        UserMuteListActivity screen = open(2016302, new UserMuteListActivityConfig(app), UserMuteListActivity.class);
        ListView list = screen.findViewById(R.id.mute_list);
        // The first query reply fills the adapter with alice at position 0 and bob at position 1.
        LoopbackServer.await(() -> list.getAdapter().getCount() == 2);
        assertTrue(shows(list.getAdapter().getView(1, null, list), "bob"));

        // Clicks the remove control on bob's row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.mute_user_remove).performClick();
        LoopbackServer.await(() -> list.getAdapter().getCount() == 1);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "alice"));
        // Exactly one body so far, naming bob's id 8 with is_mute=0.
        assertEquals(Arrays.asList("user_id=8&is_mute=0"), requests);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.getAdapter().getView(0, null, list).findViewById(R.id.mute_user_remove).performClick();
        String alert = screen.getString(R.string.block_mute_message_alert, "alice");
        // The refused second un-mute must show a dialog whose text is block_mute_message_alert
        // formatted with alice's name.
        LoopbackServer.await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), alert));
        // Two bodies in all: the refusal shows the dialog without sending another request on its
        // own.
        assertEquals(2, requests.size());
        // Signs out so the account does not carry into other tests.
        TbadkCoreApplication.setCurrentAccount(null, app);
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainAtTheNextEnd() throws Exception {
        LoopbackServer.start();
        TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();
        TbadkCoreApplication.setCurrentAccount(new AccountData("42", "tester"), app);
        List<Integer> pages = new CopyOnWriteArrayList<>();
        LoopbackServer.SOCKET.put(303028, body -> {
            // The requested page number decides the reply.
            int pn = new Wire().parseFrom(body, UserMuteQueryReqIdl.class).data.pn;
            pages.add(pn);
            UserMuteQueryResIdl.Builder res = new UserMuteQueryResIdl.Builder();
            Error.Builder error = new Error.Builder();
            // Only page 1 succeeds; any other page gets errorno 1 with usermsg busy and no data.
            error.errorno = pn == 1 ? 0 : 1;
            error.usermsg = "busy";
            res.error = error.build(false);
            if (pn == 1) {
                DataRes.Builder data = new DataRes.Builder();
                data.mute_user = new ArrayList<>();
                for (long id = 1; id <= 10; id++) {
                    data.mute_user.add(user(id, "user" + id));
                }
                res.data = data.build(false);
            }
            return res.build(false).toByteArray();
        });
        UserMuteListActivity screen = open(2016302, new UserMuteListActivityConfig(app), UserMuteListActivity.class);
        ListView list = screen.findViewById(R.id.mute_list);
        // Page 1 fills ten rows, user1 to user10.
        LoopbackServer.await(() -> list.getAdapter().getCount() == 10);
        ((UserMuteListAdapter) list.getAdapter()).notifyScrollToEnd();
        // The failed page 2 surfaces as a toast with the server's usermsg.
        LoopbackServer.await(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        ((UserMuteListAdapter) list.getAdapter()).notifyScrollToEnd();
        LoopbackServer.await(() -> pages.size() == 3);
        // The second scroll to the end asks for page 2 again, not page 3, so the pages seen are 1,
        // 2, 2.
        assertEquals(Arrays.asList(1, 2, 2), pages);
        TbadkCoreApplication.setCurrentAccount(null, app);
    }

    /**
     * Builds a muted user carrying only an id and a name.
     */
    private static MuteUser user(long id, String name) {
        MuteUser.Builder user = new MuteUser.Builder();
        user.user_id = id;
        user.user_name = name;
        return user.build(false);
    }
}
