/*
 * Exercises the live list screens under Robolectric, each fed by protobuf replies registered in
 * LoopbackServer.SOCKET before the activity is built. Covered are muted members (unmuting and
 * paging), a forum's lives with the manager's hide action, the hot lives tabs, a room's history,
 * and the marked rooms list reacting to a room's result. Tests count rows through the adapter
 * under any header wrapper and wait for asynchronous loads with LoopbackServer.await. The
 * tieba.uid property is set per test and cleared afterwards together with whatever LiveTestData
 * opened.
 */
package com.baidu.tieba.live;

import static com.baidu.tieba.live.LiveTestData.group;
import static com.baidu.tieba.live.LiveTestData.ok;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.im.ImTestData;
import com.baidu.tieba.live.livelist.BlackMembersListActivity;
import com.baidu.tieba.live.livelist.FrsLiveListActivity;
import com.baidu.tieba.live.livelist.HotLiveListActivity;
import com.baidu.tieba.live.livelist.LiveGroupHistoryActivity;
import com.baidu.tieba.live.model.FrsLiveListModel;
import com.baidu.tieba.live.model.LiveBlackMembersListModel;
import com.baidu.tieba.live.mylive.MyLiveActivity;
import com.baidu.tieba.live.room.LiveRoomChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import protobuf.LiveBlackMembers.LiveBlackMembersReqIdl;
import protobuf.LiveBlackMembers.LiveBlackMembersResIdl;
import protobuf.LiveGroupHistory.History;
import protobuf.LiveGroupHistory.LiveGroupHistoryResIdl;
import protobuf.UserInfo;

/** The live lists: muted members, a forum's lives, the hot lives, a room's past lives, my lives and marks. */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // Set in setUp and cleared in tearDown, so each test starts with the same uid and none
        // leaks into the next.
        System.setProperty("tieba.uid", "1");
    }

    @After
    public void tearDown() {
        LiveTestData.closeAll();
        System.clearProperty("tieba.uid");
    }

    /** The list's own adapter, under its pull head. */
    private static ListAdapter adapter(ListView list) {
        // Lists with a header come wrapped in a HeaderViewListAdapter. Unwrapping makes counts and
        // positions those of the list's own adapter. That adapter still shows one more row than
        // the items served, for example 3 rows for two muted members.
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    private static UserInfo user(long id, String name) {
        UserInfo.Builder user = new UserInfo.Builder();
        user.userId = id;
        user.userName = name;
        return user.build(false);
    }

    @Test
    public void hostLetsAMutedMemberSpeakAgain() throws Exception {
        // The first page holds two muted users with total 2, so nothing more is asked for.
        LoopbackServer.SOCKET.put(107009, body -> {
            protobuf.LiveBlackMembers.DataRes.Builder data = new protobuf.LiveBlackMembers.DataRes.Builder();
            data.users = Arrays.asList(user(21, "ann"), user(22, "ben"));
            data.total = 2;
            LiveBlackMembersResIdl.Builder res = new LiveBlackMembersResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        // An empty reply with code 0 accepts the unset request.
        LoopbackServer.SOCKET.put(107109, body -> ImTestData.reply(0, null));
        BlackMembersListActivity members = LiveTestData.build(new Intent(this.app, BlackMembersListActivity.class)
                .putExtra(LiveBlackMembersListModel.GROUP_ID, 5), BlackMembersListActivity.class);
        ListView list = members.findViewById(R.id.black_list);
        // Two users show as three rows of the own adapter.
        LoopbackServer.await(() -> adapter(list).getCount() == 3);
        // The test enters edit mode through the button with the members_edit text before it clicks
        // a row's unset button.
        ImTestData.withText(members.getWindow().getDecorView(), members.getString(R.string.members_edit)).performClick();
        View row = adapter(list).getView(0, null, list);
        assertEquals("ann", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        row.findViewById(R.id.item_unset).performClick();
        // One row fewer means the first user was taken off the list after the accepted reply.
        LoopbackServer.await(() -> adapter(list).getCount() == 2);
        // Leaving by the back key returns RESULT_OK with the new total. Two listed members minus
        // the one let speak gives 1.
        members.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(members).getResultCode());
        assertEquals(1, Shadows.shadowOf(members).getResultIntent().getIntExtra("total", 0));
    }

    @Test
    public void theNextPageOfMutedMembersStartsAfterTheOnesStillListed() throws Exception {
        // A concurrent list, since the handler appends to it while the await loop reads it.
        List<Integer> starts = new CopyOnWriteArrayList<>();
        LoopbackServer.SOCKET.put(107009, body -> {
            // Records the start offset of every page request, in order.
            starts.add(ImTestData.parse(body, LiveBlackMembersReqIdl.class).data.start);
            // Only the first request gets members; every later one is refused with code 1. The
            // list therefore never grows and each scroll asks again from the same point.
            if (starts.size() > 1) {
                return ImTestData.reply(1, "busy");
            }
            protobuf.LiveBlackMembers.DataRes.Builder data = new protobuf.LiveBlackMembers.DataRes.Builder();
            data.users = Arrays.asList(user(21, "ann"), user(22, "ben"));
            // hasMore is 1 and total 4, so the list keeps asking for more after the first page.
            data.hasMore = 1;
            data.total = 4;
            LiveBlackMembersResIdl.Builder res = new LiveBlackMembersResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        LoopbackServer.SOCKET.put(107109, body -> ImTestData.reply(0, null));
        BlackMembersListActivity members = LiveTestData.build(new Intent(this.app, BlackMembersListActivity.class)
                .putExtra(LiveBlackMembersListModel.GROUP_ID, 5), BlackMembersListActivity.class);
        ListView list = members.findViewById(R.id.black_list);
        LoopbackServer.await(() -> adapter(list).getCount() == 3);
        ImTestData.withText(members.getWindow().getDecorView(), members.getString(R.string.members_edit)).performClick();
        adapter(list).getView(0, null, list).findViewById(R.id.item_unset).performClick();
        LoopbackServer.await(() -> adapter(list).getCount() == 2);
        // Later pages fail, so the list keeps asking from where it stands.
        LoopbackServer.await(() -> {
            members.onScrollToBottom();
            return starts.get(starts.size() - 1) == 1;
        });
    }

    @Test
    public void forumManagerHidesALiveOfTheForum() throws Exception {
        // Counts list requests, so the test can check that the screen asked only once before its
        // rows showed.
        AtomicInteger requests = new AtomicInteger();
        LoopbackServer.SOCKET.put(107001, body -> {
            requests.incrementAndGet();
            protobuf.FrsLiveList.DataRes.Builder data = new protobuf.FrsLiveList.DataRes.Builder();
            data.groups = Collections.singletonList(group(31, "Forum talk", 3, 2));
            data.hasMore = 0;
            protobuf.FrsLiveList.FrsLiveListResIdl.Builder res = new protobuf.FrsLiveList.FrsLiveListResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        // The operate reply names group 31, the group whose card the test hides.
        LoopbackServer.SOCKET.put(107110, body -> {
            protobuf.OperateFrsLiveList.DataRes.Builder data = new protobuf.OperateFrsLiveList.DataRes.Builder();
            data.groupId = 31;
            protobuf.OperateFrsLiveList.OperateFrsLiveListResIdl.Builder res = new protobuf.OperateFrsLiveList.OperateFrsLiveListResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        // IS_MANAGER true is passed in the intent, and the test then clicks the row's operate
        // button.
        FrsLiveListActivity lives = LiveTestData.build(new Intent(this.app, FrsLiveListActivity.class)
                .putExtra(FrsLiveListModel.FORUM_ID, "9").putExtra(FrsLiveListModel.IS_MANAGER, true), FrsLiveListActivity.class);
        ListView list = lives.findViewById(R.id.live_list);
        // One group shows as two rows of the own adapter.
        LoopbackServer.await(() -> adapter(list).getCount() == 2);
        assertEquals(1, requests.get());
        adapter(list).getView(0, null, list).findViewById(R.id.item_operate).performClick();
        // The dialog item at index 1 is the choice after which the card's flag becomes 2 and its
        // hide tip shows.
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        LiveCardData card = (LiveCardData) adapter(list).getItem(0);
        // The card object is held from before the reply, so the await sees its flag change on that
        // same object.
        LoopbackServer.await(() -> card.getFlag() == 2);
        assertEquals(View.VISIBLE, adapter(list).getView(0, null, list).findViewById(R.id.live_card_hide_tip).getVisibility());
    }

    @Test
    public void hotLivesListTheKindOfTheirTab() throws Exception {
        LoopbackServer.SOCKET.put(107003, body -> {
            // The reply depends on the type field of the request. Type 1 gets a group named "Live
            // now" with id 41; any other type gets "Coming up". Each tab therefore proves which
            // type it asked for.
            int type = ImTestData.parse(body, protobuf.HotLiveList.HotLiveListReqIdl.class).data.type;
            protobuf.HotLiveList.DataRes.Builder data = new protobuf.HotLiveList.DataRes.Builder();
            data.groups = Collections.singletonList(group(40 + type, type == 1 ? "Live now" : "Coming up", type == 1 ? 3 : 0, 2));
            protobuf.HotLiveList.HotLiveListResIdl.Builder res = new protobuf.HotLiveList.HotLiveListResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        HotLiveListActivity hot = LiveTestData.build(new Intent(this.app, HotLiveListActivity.class), HotLiveListActivity.class);
        ListView living = hot.getView().getCurrentFragment().getListView();
        // Waits for a real first item, not just a non-zero count.
        LoopbackServer.await(() -> adapter(living).getCount() > 0 && adapter(living).getItem(0) != null);
        assertEquals("Live now", ((LiveCardData) adapter(living).getItem(0)).getName());
        hot.findViewById(R.id.radio_foreshow).performClick();
        // The current fragment is read again after the tab switch, because the other tab has its
        // own list.
        ListView foreshow = hot.getView().getCurrentFragment().getListView();
        LoopbackServer.await(() -> adapter(foreshow).getCount() > 0 && adapter(foreshow).getItem(0) != null);
        assertEquals("Coming up", ((LiveCardData) adapter(foreshow).getItem(0)).getName());
    }

    @Test
    public void historyListsTheRoomsPastLives() throws Exception {
        LoopbackServer.SOCKET.put(107005, body -> {
            History.Builder history = new History.Builder();
            // Start and end are 3600 seconds apart, which the row shows as "60:00".
            history.startTime = 1700000000L;
            history.endTime = 1700003600L;
            protobuf.LiveGroupHistory.DataRes.Builder data = new protobuf.LiveGroupHistory.DataRes.Builder();
            data.group = group(5, "Night talk", 1, 2);
            data.histories = Collections.singletonList(history.build(false));
            LiveGroupHistoryResIdl.Builder res = new LiveGroupHistoryResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        LiveGroupHistoryActivity history = LiveTestData.build(new Intent(this.app, LiveGroupHistoryActivity.class)
                .putExtra(LiveGroupHistoryActivity.GROUP_ID, 5), LiveGroupHistoryActivity.class);
        ListView list = history.findViewById(R.id.history_list);
        // This list is read without unwrapping, and one history shows as two rows.
        LoopbackServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, history.findViewById(R.id.card_layout).getVisibility());
        assertEquals("Night talk", ((TextView) history.findViewById(R.id.live_card_name)).getText().toString());
        assertEquals("60:00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_timelast)).getText().toString());
    }

    @Test
    public void markedRoomOpensAndLeavesTheMarksWhenUnmarkedThere() throws Exception {
        LoopbackServer.SOCKET.put(107002, body -> {
            int type = ImTestData.parse(body, protobuf.MyLiveList.MyLiveListReqIdl.class).data.type;
            protobuf.MyLiveList.DataRes.Builder data = new protobuf.MyLiveList.DataRes.Builder();
            // Only type 2 requests get groups; every other type gets an empty list. The marks list
            // therefore holds two groups, shown as three rows.
            data.groups = type == 2 ? Arrays.asList(group(51, "Marked one", 3, 2), group(52, "Marked two", 1, 2)) : Collections.emptyList();
            protobuf.MyLiveList.MyLiveListResIdl.Builder res = new protobuf.MyLiveList.MyLiveListResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        MyLiveActivity mine = LiveTestData.build(new Intent(this.app, MyLiveActivity.class), MyLiveActivity.class);
        ListView marks = mine.findViewById(R.id.mylive_fragment_live_list);
        LoopbackServer.await(() -> adapter(marks).getCount() == 3);
        adapter(marks).getView(0, null, marks).findViewById(R.id.item_card).performClick();
        // The card click starts the room for a result, which the test then answers itself.
        ShadowActivity.IntentForResult room = Shadows.shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(LiveRoomChatActivity.class.getName(), room.intent.getComponent().getClassName());
        // Faking the room's answer with SUBSCRIBED false drops the opened group from the marks.
        // That leaves two rows, with "Marked two" first.
        Shadows.shadowOf(mine).receiveResult(room.intent, Activity.RESULT_OK, new Intent().putExtra(LiveRoomChatActivity.SUBSCRIBED, false));
        assertEquals(2, adapter(marks).getCount());
        assertEquals("Marked two", ((LiveCardData) adapter(marks).getItem(0)).getName());
    }
}
