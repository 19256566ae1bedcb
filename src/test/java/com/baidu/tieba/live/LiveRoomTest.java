/*
 * Tests the live room screen and what surrounds it under Robolectric, with protobuf replies
 * registered in LoopbackServer.SOCKET. join() registers a join reply, opens the room through its
 * config and waits for the model's group info; most room tests depend on that step. Messages are
 * typed into the editor bar or pushed via ImTestData, and the stream state is read from the
 * LiveGroupManager singleton. That singleton is stopped in tearDown, so each test starts idle.
 * Other tests create a room, rename one in its settings, stop streams from room events or an
 * account change, and check the command tasks and screens registered at app start.
 */
package com.baidu.tieba.live;

import static com.baidu.tieba.live.LiveTestData.group;
import static com.baidu.tieba.live.LiveTestData.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LiveRoomChatActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.coreExtra.message.LiveChatRoomEventResponseMessage;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.im.ImTestData;
import com.baidu.tieba.im.message.ResponseIncrLiveGroupLikeMessage;
import com.baidu.tieba.im.message.chat.GroupChatMessage;
import com.baidu.tieba.live.room.LiveRoomChatActivity;
import com.baidu.tieba.live.room.LiveRoomEntranceActivity;
import com.baidu.tieba.live.room.LiveRoomSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import protobuf.ChatMsgInfo;
import protobuf.IncrLiveGroupLike.IncrLiveGroupLikeResIdl;
import protobuf.JoinLiveGroup.DataRes;
import protobuf.JoinLiveGroup.JoinLiveGroupResIdl;
import protobuf.LiveBlackMembers.LiveBlackMembersResIdl;
import protobuf.LiveGroupInfo;
import protobuf.LiveGroupOwnerGag.LiveGroupOwnerGagReqIdl;
import protobuf.LiveReport.LiveReportReqIdl;
import protobuf.SendChatMsg.SendChatMsgReqIdl;
import protobuf.SendChatMsg.SendChatMsgResIdl;
import protobuf.UpdateLiveGroup.UpdateLiveGroupReqIdl;

/** The live room and its messages, creating and setting one, the stream manager and the live registrations. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        System.setProperty("tieba.uid", "1");
        // Every test here starts with LiveTestData's Wi-Fi setup applied.
        LiveTestData.onWifi();
    }

    @After
    public void tearDown() {
        LiveTestData.closeAll();
        // The manager is a singleton, so a stream left running would carry into the next test.
        LiveGroupManager.getInstance().stopAnyRunning();
        System.clearProperty("tieba.uid");
    }

    /**
     * Builds the join reply for any group, with isLike 2 and canForenoticeMsg 1. Every room opened
     * through join() gets it.
     */
    private static byte[] joinReply(LiveGroupInfo group) {
        DataRes.Builder data = new DataRes.Builder();
        data.group = group;
        data.isLike = 2;
        data.canForenoticeMsg = 1;
        JoinLiveGroupResIdl.Builder res = new JoinLiveGroupResIdl.Builder();
        res.error = ok();
        res.data = data.build(false);
        return res.build(false).toByteArray();
    }

    /**
     * The handler must be in place before the room opens, since the room sends the join as it
     * starts. Returning only after mGroupInfo is set means callers can use the room's views
     * safely.
     */
    private LiveRoomChatActivity join(LiveGroupInfo group) throws Exception {
        LoopbackServer.SOCKET.put(107103, body -> joinReply(group));
        LiveRoomChatActivity room = LiveTestData.open(2002001, new LiveRoomChatActivityConfig(this.app, group.groupId), LiveRoomChatActivity.class);
        LoopbackServer.await(() -> room.getCurrentModel().mGroupInfo != null);
        return room;
    }

    @Test
    public void listenerJoinsTheRoomHearsItsStreamAndLikesIt() throws Exception {
        // The like reply carries type 1 for group 5; after it arrives the like button should be
        // selected.
        LoopbackServer.SOCKET.put(107108, body -> {
            protobuf.IncrLiveGroupLike.DataRes.Builder data = new protobuf.IncrLiveGroupLike.DataRes.Builder();
            data.group = group(5, "Night talk", 3, 2);
            data.type = 1;
            IncrLiveGroupLikeResIdl.Builder res = new IncrLiveGroupLikeResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        LiveRoomChatActivity room = join(group(5, "Night talk", 3, 2));
        assertEquals(room.getString(R.string.live_room_status_living), ((TextView) room.findViewById(R.id.live_room_status)).getText().toString());
        // Joining a group with status 3 shows the living text and sets the shared manager running
        // on group "5".
        LoopbackServer.await(() -> LiveGroupManager.getInstance().getCurrentStatus() == LiveGroupManager.STATUS_RUNNING
                && "5".equals(LiveGroupManager.getInstance().getCurrentGroupId()));
        TextView like = room.findViewById(R.id.live_room_like);
        like.performClick();
        LoopbackServer.await(like::isSelected);
    }

    /** The editor bar's input and send button. */
    private static ViewGroup editorBar(LiveRoomChatActivity room) {
        // The editor bar sits two levels down inside the first child of input_control. Child 0 is
        // the EditText and child 1 the send button, and these helpers break if that nesting
        // changes.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) room.findViewById(R.id.input_control)).getChildAt(0)).getChildAt(0);
    }

    private static void type(LiveRoomChatActivity room, String line) {
        ((EditText) editorBar(room).getChildAt(0)).setText(line);
        // Text is set first, then the send button is clicked, so the send reads the new line.
        editorBar(room).getChildAt(1).performClick();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void typedLineReachesTheServerAndShowsAsTheUsersRow() throws Exception {
        AtomicReference<ChatMsgInfo> sent = new AtomicReference<>();
        // Keeps the sent ChatMsgInfo and answers with message 901 carrying the same content back.
        LoopbackServer.SOCKET.put(202001, body -> {
            sent.set(ImTestData.parse(body, SendChatMsgReqIdl.class).data);
            SendChatMsgResIdl.Builder res = new SendChatMsgResIdl.Builder();
            res.error = ok();
            res.data = ImTestData.msg(GroupChatMessage.GROUP_TYPE_GROUP, 20, 901, 1, sent.get().content, 1);
            return res.build(false).toByteArray();
        });
        LiveRoomChatActivity room = join(group(20, "Night talk", 1, 2));
        type(room, "Hello room");
        ListView list = room.findViewById(R.id.msg_list);
        // The row shows at once with its progress visible. The has_sent mark appears only after
        // the server has answered.
        assertEquals("Hello room", ((TextView) row(list, 0).findViewById(R.id.tex_msgitem_text)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.progress).getVisibility());
        LoopbackServer.await(() -> row(list, 0).findViewById(R.id.has_sent).getVisibility() == View.VISIBLE);
        assertEquals("Hello room", sent.get().content);
        assertEquals(20L, (long) sent.get().groupId);
    }

    @Test
    public void emptyLineIsNotSentAndARefusedOneCanBeSentAgain() throws Exception {
        // Every send is refused with code 110 and the message "Too fast".
        LoopbackServer.SOCKET.put(202001, body -> ImTestData.reply(110, "Too fast"));
        LiveRoomChatActivity room = join(group(22, "Night talk", 1, 2));
        ListView list = room.findViewById(R.id.msg_list);
        // A line of spaces adds no row at all.
        type(room, "   ");
        assertEquals(0, list.getAdapter().getCount());
        type(room, "Again");
        LoopbackServer.await(() -> row(list, 0).findViewById(R.id.btn_msgitem_resend).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("Too fast"));
        // Resending reuses the failed row: its progress shows again and the count stays 1.
        row(list, 0).findViewById(R.id.btn_msgitem_resend).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.progress).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void pushedLineShowsInItsRoomAndTheHostMutesItsSender() throws Exception {
        AtomicReference<String> muted = new AtomicReference<>();
        LoopbackServer.SOCKET.put(107109, body -> {
            muted.set(ImTestData.parse(body, LiveGroupOwnerGagReqIdl.class).data.userIds);
            return ImTestData.reply(0, null);
        });
        LiveRoomChatActivity room = join(group(21, "My room", 1, 1));
        // Two messages are pushed, one for room 21 and one for room 99. Only the first belongs
        // here, so the list must end with one row.
        ImTestData.push(ImTestData.msg(GroupChatMessage.GROUP_TYPE_GROUP, 21, 902, 1, "Hi all", 5),
                ImTestData.msg(GroupChatMessage.GROUP_TYPE_GROUP, 99, 903, 1, "Elsewhere", 5));
        ListView list = room.findViewById(R.id.msg_list);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 1);
        TextView line = row(list, 0).findViewById(R.id.tex_msgitem_text);
        assertEquals("Hi all", line.getText().toString());
        line.performLongClick();
        // Confirming the long-press dialog sends the mute request, whose userIds are "5", the
        // sender of the pushed message.
        LiveTestData.tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        LoopbackServer.await(() -> "5".equals(muted.get()));
    }

    @Test
    public void pushedEventPausesTheRoom() throws Exception {
        LiveRoomChatActivity room = join(group(23, "Night talk", 1, 2));
        // A system message whose JSON names this room's group 23 must change the view's live type
        // to 5.
        ImTestData.push(ImTestData.msg(GroupChatMessage.GROUP_TYPE_SYSTEM, 88, 904, 0, "{\"cmd\":\"live_event\",\"eventId\":\"308\",\"groupId\":23}", 0));
        LoopbackServer.await(() -> room.getCurrentView().getLiveType() == 5);
    }

    @Test
    public void hostGoesLiveAfterTheCountdown() throws Exception {
        // The uid is changed for this test only, and a camera is added so the recording path finds
        // one.
        System.setProperty("tieba.uid", "2");
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        LiveRoomChatActivity room = join(group(6, "My room", 0, 2));
        View start = room.findViewById(R.id.live_room_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Start is confirmed in the dialog. The looper then runs three seconds of countdown before
        // the manager records on group "6".
        LiveTestData.tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoopbackServer.await(() -> LiveGroupManager.getInstance().getCurrentStatus() == LiveGroupManager.STATUS_RUNNING
                && "6".equals(LiveGroupManager.getInstance().getCurrentGroupId()));
        assertEquals(3, room.getCurrentView().getLiveType());
        // Two more seconds pass before the record time is checked as visible.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_room_record_time).getVisibility());
    }

    @Test
    public void failedJoinClosesTheRoom() throws Exception {
        LoopbackServer.SOCKET.put(107103, body -> ImTestData.reply(110, "No such room"));
        // Group 404 is opened directly, since the join reply is a refusal and join() would wait
        // forever for group info.
        LiveRoomChatActivity room = LiveTestData.open(2002001, new LiveRoomChatActivityConfig(this.app, 404), LiveRoomChatActivity.class);
        LoopbackServer.await(room::isFinishing);
        // The refusal's message is shown as a toast as the room closes.
        assertTrue(ShadowToast.showedToast("No such room"));
    }

    @Test
    public void reportSendsTheReasonPicked() throws Exception {
        AtomicReference<Integer> reason = new AtomicReference<>();
        LoopbackServer.SOCKET.put(107111, body -> {
            reason.set(ImTestData.parse(body, LiveReportReqIdl.class).data.type);
            return ImTestData.reply(0, null);
        });
        LiveRoomChatActivity room = join(group(7, "Night talk", 1, 2));
        room.findViewById(R.id.live_room_more_view_blank_guest).performClick();
        // The dialog item at index 2 sends report type 5.
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        LoopbackServer.await(() -> reason.get() != null);
        assertEquals(5, (int) reason.get());
    }

    @Test
    public void markingTheRoomIsTheRoomsResult() throws Exception {
        LoopbackServer.SOCKET.put(107105, body -> ImTestData.reply(0, null));
        LiveRoomChatActivity room = join(group(8, "Night talk", 1, 2));
        room.findViewById(R.id.live_room_more_view_attention_guest).performClick();
        // Waits for the accepted mark reply before leaving, so the result carries the new state.
        LoopbackServer.await(() -> room.getCurrentModel().mIsSubcribed);
        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(room).getResultCode());
        // RESULT_OK with SUBSCRIBED true is the kind of result the marks list test feeds back to
        // its list.
        assertTrue(Shadows.shadowOf(room).getResultIntent().getBooleanExtra(LiveRoomChatActivity.SUBSCRIBED, false));
    }

    @Test
    public void namedRoomIsCreatedAndOpensAsTheUsersRoom() throws Exception {
        LoopbackServer.SOCKET.put(107101, body -> {
            protobuf.AddLiveGroup.DataRes.Builder data = new protobuf.AddLiveGroup.DataRes.Builder();
            data.group = group(9, "New room", 0, 1);
            protobuf.AddLiveGroup.AddLiveGroupResIdl.Builder res = new protobuf.AddLiveGroup.AddLiveGroupResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        LiveRoomEntranceActivity entrance = LiveTestData.build(new Intent(this.app, LiveRoomEntranceActivity.class), LiveRoomEntranceActivity.class);
        View enter = entrance.findViewById(R.id.btnEnter);
        ((EditText) entrance.findViewById(R.id.homenameedit)).setText("a");
        assertTrue(!enter.isEnabled());
        ((EditText) entrance.findViewById(R.id.homenameedit)).setText("New room");
        enter.performClick();
        // The entrance finishes once the create reply arrives, then starts the room of the new
        // group 9.
        LoopbackServer.await(entrance::isFinishing);
        Intent room = Shadows.shadowOf(this.app).getNextStartedActivity();
        assertEquals(LiveRoomChatActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(9, room.getIntExtra(LiveRoomChatActivityConfig.GROUP_ID, 0));
    }

    @Test
    public void hostRenamesTheRoomInItsSettings() throws Exception {
        LoopbackServer.SOCKET.put(107008, body -> {
            protobuf.LiveGroupInfoByGid.DataRes.Builder data = new protobuf.LiveGroupInfoByGid.DataRes.Builder();
            data.group = group(5, "Night talk", 0, 1);
            protobuf.LiveGroupInfoByGid.LiveGroupInfoByGidResIdl.Builder res = new protobuf.LiveGroupInfoByGid.LiveGroupInfoByGidResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        // The black member reply only gives total 4, which the settings screen shows as the count.
        LoopbackServer.SOCKET.put(107009, body -> {
            protobuf.LiveBlackMembers.DataRes.Builder data = new protobuf.LiveBlackMembers.DataRes.Builder();
            data.total = 4;
            LiveBlackMembersResIdl.Builder res = new LiveBlackMembersResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        AtomicReference<String> saved = new AtomicReference<>();
        LoopbackServer.SOCKET.put(107102, body -> {
            saved.set(ImTestData.parse(body, UpdateLiveGroupReqIdl.class).data.name);
            return ImTestData.reply(0, null);
        });
        LiveRoomSettingActivity settings = LiveTestData.build(new Intent(this.app, LiveRoomSettingActivity.class)
                .putExtra(LiveRoomSettingActivity.GROUP_ID, 5), LiveRoomSettingActivity.class);
        EditText name = settings.findViewById(R.id.room_name);
        TextView black = settings.findViewById(R.id.black_count);
        // Waits for both replies, the room's name and the member count, before editing.
        LoopbackServer.await(() -> "Night talk".contentEquals(name.getText()) && black.getText().length() > 0);
        assertEquals(settings.getString(R.string.black_list_member, 4), black.getText().toString());
        name.setText("Late talk");
        settings.onBackPressed();
        // The test answers the back-press dialog with its negative button, and still expects "Late
        // talk" to reach the server and the screen to finish.
        LiveTestData.tapDialogButton(AlertDialog.BUTTON_NEGATIVE);
        LoopbackServer.await(settings::isFinishing);
        assertEquals("Late talk", saved.get());
    }

    @Test
    public void streamStopsWhenItsRoomLosesThePublisherAndTheUserIsTold() throws Exception {
        LiveGroupManager manager = LiveGroupManager.getInstance();
        manager.init();
        // The stream is started straight on the manager, without a room activity.
        manager.playOrRecord(null, "11", "device11", "rtmp://127.0.0.1/live/11", false);
        LoopbackServer.await(() -> manager.getCurrentStatus() == LiveGroupManager.STATUS_RUNNING);
        // A room event for group 11 is dispatched as a response. It must take the manager back to
        // idle and post the ended notification.
        MessageManager.getInstance().dispatchResponsedMessage(new LiveChatRoomEventResponseMessage("{\"eventId\":\"309\",\"groupId\":11}"));
        LoopbackServer.await(() -> manager.getCurrentStatus() == LiveGroupManager.STATUS_IDLE);
        NotificationManager notifications = (NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(this.app.getString(R.string.live_room_notify_ended), Shadows.shadowOf(notifications)
                .getNotification(LiveGroupNotifyManager.NOTIFICATION_ID).extras.getString(android.app.Notification.EXTRA_TEXT));
    }

    @Test
    public void anotherAccountStopsTheStream() throws Exception {
        LiveGroupManager manager = LiveGroupManager.getInstance();
        manager.init();
        manager.playOrRecord(null, "12", "device12", "rtmp://127.0.0.1/live/12", false);
        LoopbackServer.await(() -> manager.getCurrentStatus() == LiveGroupManager.STATUS_RUNNING);
        // Setting a different account makes the running stream stop.
        TbadkCoreApplication.setCurrentAccount(new AccountData("3", "carol"), this.app);
        LoopbackServer.await(() -> manager.getCurrentStatus() == LiveGroupManager.STATUS_IDLE);
        // Cleared here, because this class's tearDown does not clear tieba.uname.
        System.clearProperty("tieba.uname");
    }

    @Test
    public void appStartRegistersTheLiveRepliesAndScreens() {
        // Needs no server. These tasks, and the screens for the room and notice configs, must be
        // registered just by the app starting.
        SocketMessageTask like = (SocketMessageTask) MessageManager.getInstance().findTask(107108);
        assertEquals(ResponseIncrLiveGroupLikeMessage.class, like.getResponsedClass());
        assertTrue(MessageManager.getInstance().findTask(2001214) != null && MessageManager.getInstance().findTask(2001165) != null);
        assertTrue(MessageManager.getInstance().findTask(103112) != null);
        assertTrue(TbadkCoreApplication.getInst().appResponseToIntentClass(LiveRoomChatActivityConfig.class));
        assertTrue(TbadkCoreApplication.getInst().appResponseToIntentClass(com.baidu.tbadk.core.atomData.LiveNotifyActivityConfig.class));
    }
}
