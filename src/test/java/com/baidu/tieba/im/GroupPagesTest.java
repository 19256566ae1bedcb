/*
 * Covers the group level page, the member list with paging and removal, and the group activity
 * page. It also covers join requests, both stored through GroupDbManager and arriving as a pushed
 * system message, and read back through ValidateModel. Each test starts LoopbackServer and sets
 * the uid property; tearDown also clears the uname property. Replies are protobuf objects carrying
 * error code 0, registered per command number. List checks go through the adapters, building fresh
 * rows with getView each time.
 */
package com.baidu.tieba.im;

import static com.baidu.tieba.im.ImTestData.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.GroupActivityActivityConfig;
import com.baidu.tbadk.core.atomData.GroupLevelActivityConfig;
import com.baidu.tbadk.core.atomData.MembersActivityConfig;
import com.baidu.tbadk.core.atomData.ValidateActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.im.data.ValidateItemData;
import com.baidu.tieba.im.db.GroupDbManager;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tieba.im.frsgroup.GroupLevelActivity;
import com.baidu.tieba.im.frsgroup.MembersActivity;
import com.baidu.tieba.im.groupActivity.GroupActivityActivity;
import com.baidu.tieba.im.message.chat.GroupChatMessage;
import com.baidu.tieba.im.model.IValidateModel;
import com.baidu.tieba.im.validate.ValidateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import protobuf.GetGroupActivity.GetGroupActivityResIdl;
import protobuf.QueryGroupGrade.GradeInfo;
import protobuf.QueryGroupGrade.QueryGroupGradeResIdl;
import protobuf.QueryGroupUserList.QueryGroupUserListResIdl;
import protobuf.RemoveMembers.RemoveMembersReqIdl;
import protobuf.UserInfo;

/** The group's level, members and activity, and the join requests, kept and pushed. */
@RunWith(RobolectricTestRunner.class)
public class GroupPagesTest {
    /**
     * Application used to build every activity config and the login account.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        System.setProperty("tieba.uid", "1");
    }

    @After
    public void tearDown() {
        ImTestData.closeAll();
        System.clearProperty("tieba.uid");
        // Cleared along with the uid, so neither property reaches later tests.
        System.clearProperty("tieba.uname");
    }

    /**
     * The 103006 reply gives grade 2 with 3 active days, and level 3 with a 500-member cap and a
     * 7-day threshold. The page shows 500 in the level-3 cap view and the level-2 label as
     * current. Its days-left text contains 4, which matches 7 minus 3.
     */
    @Test
    public void levelPageShowsTheStarsAndWhatEachLevelAllows() throws Exception {
        LoopbackServer.SOCKET.put(103006, body -> {
            protobuf.QueryGroupGrade.DataRes.Builder data = new protobuf.QueryGroupGrade.DataRes.Builder();
            data.grade = 2;
            data.activeDay = 3;
            GradeInfo.Builder level = new GradeInfo.Builder();
            level.grade = 3;
            level.maxMemberNum = 500;
            level.memberGroupMaxNum = 1000;
            level.thresholdDay = 7;
            data.levels = Arrays.asList(level.build(false));
            QueryGroupGradeResIdl.Builder res = new QueryGroupGradeResIdl.Builder();
            res.error = ImTestData.error(0, null);
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        GroupLevelActivity level = open(2002001, new GroupLevelActivityConfig(this.app, 5, false), GroupLevelActivity.class);
        TextView max = level.findViewById(R.id.group_max3);
        // Waits for level 3's cap of 500 to reach its view, which shows the reply has been
        // applied.
        LoopbackServer.await(() -> "500".contentEquals(max.getText()));
        assertEquals(level.getString(R.string.grouplevel_level_2), ((TextView) level.findViewById(R.id.current_level)).getText().toString());
        assertTrue(((TextView) level.findViewById(R.id.active_day_surplus)).getText().toString().contains("4"));
    }

    /** A page of members, ids 2, 3, ... in the order of their names. */
    private static byte[] membersReply(String... names) {
        protobuf.QueryGroupUserList.DataRes.Builder data = new protobuf.QueryGroupUserList.DataRes.Builder();
        data.users = new ArrayList<>();
        for (String name : names) {
            UserInfo.Builder user = new UserInfo.Builder();
            // Ids come from the size of the list before each add, so bob, cy and dan get 2, 3 and
            // 4. The removal test relies on rows 0 and 2 being ids 2 and 4.
            user.userId = 2L + data.users.size();
            user.userName = name;
            user.sex = 1;
            data.users.add(user.build(false));
        }
        QueryGroupUserListResIdl.Builder res = new QueryGroupUserListResIdl.Builder();
        res.error = ImTestData.error(0, null);
        res.data = data.build(false);
        return res.build(false).toByteArray();
    }

    /**
     * One member comes back, so the adapter holds two entries: bob's row and a footer saying there
     * are no more members.
     */
    @Test
    public void membersComeAPageAtATime() throws Exception {
        LoopbackServer.SOCKET.put(103005, body -> membersReply("bob"));
        MembersActivity members = open(2002001, new MembersActivityConfig(this.app, 5, false), MembersActivity.class);
        ListView list = members.findViewById(R.id.members_list);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("bob", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        View foot = list.getAdapter().getView(1, null, list);
        assertEquals(members.getString(R.string.members_no_more_person), ((TextView) foot.findViewById(R.id.more_title)).getText().toString());
    }

    /**
     * Three members plus the footer make four adapter entries. Checking rows 0 and 2, bob and dan,
     * and deleting sends one 103112 request for group 5 with ids 2 and 4. Afterwards only cy and
     * the footer remain.
     */
    @Test
    public void managerRemovesTheSelectedMembers() throws Exception {
        LoopbackServer.SOCKET.put(103005, body -> membersReply("bob", "cy", "dan"));
        // Copy-on-write so the handler can add to it while await and the asserts read it.
        List<RemoveMembersReqIdl> sent = new CopyOnWriteArrayList<>();
        LoopbackServer.SOCKET.put(103112, body -> {
            sent.add(ImTestData.parse(body, RemoveMembersReqIdl.class));
            return ImTestData.reply(0, null);
        });
        MembersActivity members = open(2002001, new MembersActivityConfig(this.app, 5, true), MembersActivity.class);
        ListView list = members.findViewById(R.id.members_list);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 4);
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_check).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.item_check).performClick();
        ImTestData.withText(members.getWindow().getDecorView(), members.getString(R.string.delete)).performClick();
        LoopbackServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals(5L, (long) sent.get(0).data.groupId);
        // Compared as sets, so the order of ids in the comma-separated string does not matter.
        assertEquals(new HashSet<>(Arrays.asList("2", "4")), new HashSet<>(Arrays.asList(sent.get(0).data.userIds.split(","))));
        assertEquals("cy", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_name)).getText().toString());
    }

    /**
     * The 103015 reply carries an activity from ImTestData.activity(3, 1, true), named Reading
     * night. The delete button shows once that reply is displayed. Confirming with the dialog's
     * yes button sends 103121, closes the page and shows the success toast.
     */
    @Test
    public void creatorDeletesAnEndedActivity() throws Exception {
        LoopbackServer.SOCKET.put(103015, body -> {
            protobuf.GetGroupActivity.DataRes.Builder data = new protobuf.GetGroupActivity.DataRes.Builder();
            data.activity = ImTestData.activity(3, 1, true);
            GetGroupActivityResIdl.Builder res = new GetGroupActivityResIdl.Builder();
            res.error = ImTestData.error(0, null);
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        LoopbackServer.SOCKET.put(103121, body -> ImTestData.reply(0, null));
        GroupActivityActivity page = open(2002001, new GroupActivityActivityConfig(this.app, 3, 5, 0), GroupActivityActivity.class);
        // Found before the reply arrives, so the button already exists while hidden; the wait only
        // checks for it to become shown.
        View delete = ImTestData.withText(page.getWindow().getDecorView(), page.getString(R.string.delete));
        LoopbackServer.await(delete::isShown);
        assertEquals("Reading night", ((TextView) page.findViewById(R.id.tv_group_activity_name)).getText().toString());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        LoopbackServer.await(page::isFinishing);
        assertTrue(ShadowToast.showedToast(page.getString(R.string.group_activity_delete_succ)));
    }

    /**
     * A stored apply_join item from bob for group 5 shows as one row. Pressing pass sends 103111
     * and disables the pass button. The item is then stored as passed and shown, as read back
     * through ValidateModel.loadPage(0).
     */
    @Test
    public void joinRequestIsLetPassAndNotedInTheDatabase() throws Exception {
        GroupDbManager.getInstance().saveNews(new GroupNewsPojo("n1", "apply_join",
                "{\"userId\":2,\"userName\":\"bob\",\"groupId\":5,\"groupName\":\"Readers\",\"userMsg\":\"hi\"}", 100));
        LoopbackServer.SOCKET.put(103111, body -> ImTestData.reply(0, null));
        ValidateActivity validate = open(2008021, new ValidateActivityConfig(this.app), ValidateActivity.class);
        ListView list = validate.findViewById(R.id.validate_list);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("bob", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        row.findViewById(R.id.btn_pass).performClick();
        // getView is called afresh on each poll, so the check sees the adapter's current state
        // rather than the row built before the click.
        LoopbackServer.await(() -> !list.getAdapter().getView(0, null, list).findViewById(R.id.btn_pass).isEnabled());
        LoopbackServer.await(() -> {
            // Reads the first stored item straight from the database rather than from the screen.
            ValidateItemData saved = com.baidu.tieba.im.model.ValidateModel.loadPage(0).get(0);
            return saved.isPass() && saved.isShown();
        });
    }

    /**
     * Logs in as account 34 named eve, then pushes a group system message whose body is an
     * apply_join JSON from finn for group 5. Once ValidateModel has the item stored, the
     * join-requests screen lists finn.
     */
    @Test
    public void pushedJoinRequestShowsInTheJoinRequests() throws Exception {
        TbadkCoreApplication.setCurrentAccount(new AccountData("34", "eve"), this.app);
        ImTestData.push(ImTestData.msg(GroupChatMessage.GROUP_TYPE_SYSTEM, 79, 906, 0,
                "{\"cmd\":\"apply_join\",\"userId\":6,\"userName\":\"finn\",\"groupId\":5,\"groupName\":\"Readers\",\"userMsg\":\"let me in\"}", 0));
        // Waiting on the stored item first means the screen opens with it already present.
        LoopbackServer.await(() -> !com.baidu.tieba.im.model.ValidateModel.loadPage(0).isEmpty());
        ValidateActivity validate = open(2008021, new ValidateActivityConfig(this.app), ValidateActivity.class);
        ListView list = validate.findViewById(R.id.validate_list);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("finn", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_user_name)).getText().toString());
    }

    /**
     * Runs two tasks through MessageManager. 2001287 returns the new-icon drawable id. 2001299
     * returns an IValidateModel whose converter turns an apply_join news item into an item for cy
     * that is not yet passed.
     */
    @Test
    public void validateHelpersGiveTheNewIconAndTheConverter() {
        assertEquals(Integer.valueOf(R.drawable.icon_new_test), MessageManager.getInstance().runTask(2001287, Integer.class).getData());
        IValidateModel model = MessageManager.getInstance().runTask(2001299, IValidateModel.class).getData();
        // The JSON has only names and no ids, so the checks cover only the user name and the pass
        // flag.
        ValidateItemData item = model.convertToValidateItemData(new GroupNewsPojo("n2", "apply_join", "{\"userName\":\"cy\",\"groupName\":\"G\"}", 1));
        assertEquals("cy", item.getUserName());
        assertFalse(item.isPass());
    }
}
