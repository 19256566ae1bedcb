/*
 * Covers the live notice screen under Robolectric. Notices are either stored straight into
 * GroupDbManager or pushed as system messages through ImTestData. The tests open a notice's room,
 * delete notices in edit mode, and check both the delete request sent on command 202004 and the
 * rows left in the local database. A last test follows a card's countdown to the live state. The
 * tieba.uid and tieba.uname properties are cleared after every test, along with whatever
 * LiveTestData opened.
 */
package com.baidu.tieba.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LiveNotifyActivityConfig;
import com.baidu.tbadk.core.atomData.LiveRoomChatActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.im.ImTestData;
import com.baidu.tieba.im.db.GroupDbManager;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tieba.im.message.chat.GroupChatMessage;
import com.baidu.tieba.im.pushNotify.PushNotifyManager;
import com.baidu.tieba.live.livenotify.LiveNotifyActivity;
import com.baidu.tieba.live.livenotify.LiveNotifyModel;
import com.baidu.tieba.live.room.LiveRoomChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import protobuf.DelSystemMessage.DelSystemMessageReqIdl;

/** The live notices and their cards' countdown. */
@RunWith(RobolectricTestRunner.class)
public class LiveNotifyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        System.setProperty("tieba.uid", "1");
    }

    @After
    public void tearDown() {
        LiveTestData.closeAll();
        System.clearProperty("tieba.uid");
        System.clearProperty("tieba.uname");
    }

    /**
     * Stores one notice under LiveNotifyModel.CMD, with the group as nested JSON. Its time is
     * 1700000000 plus the group id, so a higher group id makes a newer notice.
     */
    private static void notice(String id, int groupId, int status, long startTime) {
        String group = "{\"groupId\":" + groupId + ",\"name\":\"Room " + groupId + "\",\"status\":" + status + ",\"startTime\":" + startTime + "}";
        GroupDbManager.getInstance().saveNews(new GroupNewsPojo(id, LiveNotifyModel.CMD,
                "{\"title\":\"Room " + groupId + "\",\"content\":\"Goes live\",\"group\":" + group + "}", 1700000000L + groupId));
    }

    @Test
    public void noticesOpenTheirRoomAndAreDeletedTogether() throws Exception {
        notice("123400", 61, 3, 0);
        notice("123500", 62, 3, 0);
        // Set before the screen opens. The first two tests do not check which group the delete
        // request names.
        PushNotifyManager.getInstance().setLiveNotifyGroupId("77");
        AtomicReference<String> deleted = new AtomicReference<>();
        // Keeps the msgIds text of the last delete request for the check at the end.
        LoopbackServer.SOCKET.put(202004, body -> {
            deleted.set(ImTestData.parse(body, DelSystemMessageReqIdl.class).data.msgIds);
            return ImTestData.reply(0, null);
        });
        LiveNotifyActivity notices = LiveTestData.open(2002001, new LiveNotifyActivityConfig(this.app), LiveNotifyActivity.class);
        ListView list = notices.findViewById(R.id.notify_list);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 2);
        // Row 1 opens room 61, the older notice, because rows are listed newest first.
        list.getAdapter().getView(1, null, list).performClick();
        Intent room = Shadows.shadowOf(this.app).getNextStartedActivity();
        assertEquals(LiveRoomChatActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(61, room.getIntExtra(LiveRoomChatActivityConfig.GROUP_ID, 0));
        // Edit mode is switched on through the button with the edit text, so the rows' select
        // boxes can be used.
        ImTestData.withText(notices.getWindow().getDecorView(), notices.getString(R.string.edit)).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_select).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_select).performClick();
        notices.findViewById(R.id.btn_delete).performClick();
        // Deleting both selected notices empties the list once the reply comes back.
        LoopbackServer.await(() -> list.getAdapter().getCount() == 0);
        // Ids 123500 and 123400 are sent as "1235,1234": newest first, comma-joined, each without
        // its last two digits.
        assertEquals("1235,1234", deleted.get());
        // A limit of -1 reads every stored notice; none must be left after the delete.
        assertTrue(GroupDbManager.getInstance().getNews(LiveNotifyModel.CMD, 0, -1).isEmpty());
    }

    @Test
    public void aBatchDeleteKeepsANoticeLongPressedEarlierButNotDeleted() throws Exception {
        notice("123400", 61, 3, 0);
        notice("123500", 62, 3, 0);
        PushNotifyManager.getInstance().setLiveNotifyGroupId("77");
        LoopbackServer.SOCKET.put(202004, body -> ImTestData.reply(0, null));
        LiveNotifyActivity notices = LiveTestData.open(2002001, new LiveNotifyActivityConfig(this.app), LiveNotifyActivity.class);
        ListView list = notices.findViewById(R.id.notify_list);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 2);
        // A long press opens a dialog that is dismissed without deleting. The notice at row 1 must
        // then survive the batch delete of row 0.
        list.getAdapter().getView(1, null, list).performLongClick();
        ShadowDialog.getLatestDialog().dismiss();
        ImTestData.withText(notices.getWindow().getDecorView(), notices.getString(R.string.edit)).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_select).performClick();
        notices.findViewById(R.id.btn_delete).performClick();
        // Waits until one notice has gone from the database.
        LoopbackServer.await(() -> GroupDbManager.getInstance().getNews(LiveNotifyModel.CMD, 0, -1).size() < 2);
        // The pause and the idle give any late work time to run, so a second, wrong deletion would
        // show in the count below.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, GroupDbManager.getInstance().getNews(LiveNotifyModel.CMD, 0, -1).size());
    }

    @Test
    public void pushedNoticeShowsAndItsDeletionNamesItsSystemGroup() throws Exception {
        // This test needs an account set, and clears nothing of it here.
        TbadkCoreApplication.setCurrentAccount(new AccountData("33", "dora"), this.app);
        AtomicReference<DelSystemMessageReqIdl> deleted = new AtomicReference<>();
        LoopbackServer.SOCKET.put(202004, body -> {
            deleted.set(ImTestData.parse(body, DelSystemMessageReqIdl.class));
            return ImTestData.reply(0, null);
        });
        LiveNotifyActivity notices = LiveTestData.open(2002001, new LiveNotifyActivityConfig(this.app), LiveNotifyActivity.class);
        ListView list = notices.findViewById(R.id.notify_list);
        // The notice arrives as a system message in group 78 with message id 4321. The delete
        // request must carry exactly those two values.
        ImTestData.push(ImTestData.msg(GroupChatMessage.GROUP_TYPE_SYSTEM, 78, 4321, 0,
                "{\"cmd\":\"live_notify\",\"title\":\"Room 64\",\"content\":\"Goes live\",\"group\":{\"groupId\":64,\"name\":\"Room 64\",\"status\":3}}", 0));
        LoopbackServer.await(() -> list.getAdapter().getCount() == 1);
        ImTestData.withText(notices.getWindow().getDecorView(), notices.getString(R.string.edit)).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_select).performClick();
        notices.findViewById(R.id.btn_delete).performClick();
        // Waits for both the request and the empty list, since either can finish first.
        LoopbackServer.await(() -> deleted.get() != null && list.getAdapter().getCount() == 0);
        assertEquals(78, (int) deleted.get().data.groupId);
        assertEquals("4321", deleted.get().data.msgIds);
    }

    @Test
    public void cardCountsDownToTheStartOfItsLive() throws Exception {
        // Status 1 with a start two seconds from now, in seconds since the epoch.
        notice("223400", 63, 1, System.currentTimeMillis() / 1000 + 2);
        LiveNotifyActivity notices = LiveTestData.open(2002001, new LiveNotifyActivityConfig(this.app), LiveNotifyActivity.class);
        ListView list = notices.findViewById(R.id.notify_list);
        // Uses the laid-out child rather than a fresh getView, so the countdown updates the same
        // TextView the test reads.
        LoopbackServer.await(() -> list.getChildCount() == 1);
        TextView status = list.getChildAt(0).findViewById(R.id.card_status);
        // Formatting the countdown string with an empty argument gives its fixed prefix, which any
        // remaining time must start with.
        assertTrue(status.getText().toString().startsWith(notices.getString(R.string.live_notify_card_countdown, "")));
        // Real time passes beyond the two seconds, and then the main looper runs one more second
        // so the ticking card sees that the start has passed.
        Thread.sleep(2100);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(notices.getString(R.string.live_notify_card_living), status.getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_card).getVisibility());
    }
}
