/*
 * Exercises the forum groups-tab loader, the registration of the group reply tasks, and several
 * local custom-message tasks under Robolectric against a loopback server. setUp starts the server,
 * sets tieba.uid to "1" and registers one shared listener for seven command ids. The listener
 * stores each reply in heard, keyed by command. ask sends a message and blocks until that
 * command's entry appears. The loader tests collect data callbacks into a list and unregister each
 * loader once its first callback has arrived. tearDown removes the listener and the uid property
 * so every test starts from the same state.
 */
package com.baidu.tieba.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.adp.widget.ListView.ListItem;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.frs.FrsGroupRequestData;
import com.baidu.tieba.frs.FrsGroupResponseData;
import com.baidu.tieba.frs.FrsSpaceItem;
import com.baidu.tieba.im.data.GroupInfoData;
import com.baidu.tieba.im.data.GroupPermData;
import com.baidu.tieba.im.db.GroupDbManager;
import com.baidu.tieba.im.frsgroup.EmptyGroupCard;
import com.baidu.tieba.im.frsgroup.FrsGroupLoader;
import com.baidu.tieba.im.groupInfo.ResponseJoinGroupMessage;
import com.baidu.tieba.im.message.RequestSearchGroupsLocalMessage;
import com.baidu.tieba.im.message.ResponseGroupInfoMessage;
import com.baidu.tieba.im.message.ResponseSearchGroupLocalMessage;
import com.baidu.tieba.im.settingcache.GroupSettingCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protobuf.QueryGroupsByFid.DataRes;
import protobuf.QueryGroupsByFid.GroupPermission;
import protobuf.QueryGroupsByFid.QueryGroupsByFidResIdl;

/** A forum's groups tab, the group replies and the IM's local tasks. */
@RunWith(RobolectricTestRunner.class)
public class GroupTasksTest {
    /**
     * Holds the last payload seen per reply command. A later reply for the same command overwrites
     * the earlier one, which is why ask clears the entry before it sends.
     */
    private final Map<Integer, Object> heard = new HashMap<>();
    /**
     * One instance serves every command registered in setUp, and tearDown hands this same
     * reference back to unRegisterListener.
     */
    private final CustomMessageListener listener = new CustomMessageListener(0) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            // Search-history replies are stored as their cache list rather than getData, so the
            // 2001153 checks compare against a list of group id strings. Every other reply is
            // stored as its data unchanged.
            heard.put(message.getCmd(), message instanceof ResponseSearchGroupLocalMessage
                    ? ((ResponseSearchGroupLocalMessage) message).getCacheList() : message.getData());
        }
    };

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // The tests treat this property as the signed-in user id. The local-task settings are
        // written for user "1", and the sign-in test clears the property.
        System.setProperty("tieba.uid", "1");
        // Registering before any test sends a message means no reply on these commands can arrive
        // unheard.
        for (int cmd : new int[]{2001144, 2001147, 2001150, 2001151, 2001153, 2001206, 2001207}) {
            MessageManager.getInstance().registerListener(cmd, this.listener);
        }
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unRegisterListener(this.listener);
        System.clearProperty("tieba.uid");
    }

    /**
     * The entry is removed first so await cannot return a reply left by an earlier ask on the same
     * command; the search-history test asks 2001153 twice. Since await checks containsKey rather
     * than the value, a null payload still counts as an answer and is returned as null.
     */
    private Object ask(CustomMessage<?> message, int replyCmd) throws InterruptedException {
        this.heard.remove(replyCmd);
        MessageManager.getInstance().sendMessage(message);
        LoopbackServer.await(() -> this.heard.containsKey(replyCmd));
        return this.heard.get(replyCmd);
    }

    /**
     * Each callback appends a pair holding the response data at [0] and the list items at [1]. The
     * tests read both by those indices.
     */
    private static FrsGroupLoader loader(List<Object[]> got) {
        FrsGroupLoader loader = new FrsGroupLoader();
        loader.init();
        loader.setDataCallback((cmd, type, data, items) -> got.add(new Object[]{data, items}));
        return loader;
    }

    /**
     * Both loads in the first test use this same first page (pn 1) of forum "3", so the second
     * load can be answered from what the first one kept.
     */
    private static FrsGroupRequestData page() {
        FrsGroupRequestData request = new FrsGroupRequestData();
        request.forumId = "3";
        request.forumName = "books";
        request.pn = 1;
        return request;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void groupsTabShowsTheServersGroupsAndKeepsThemForNextTime() throws Exception {
        // The socket reply for 103002 carries two groups and a default permission block, with
        // error code 0.
        LoopbackServer.SOCKET.put(103002, body -> {
            DataRes.Builder data = new DataRes.Builder();
            data.groups = Arrays.asList(ImTestData.group(30, "A", 2), ImTestData.group(31, "B", 3));
            data.groupPerm = new GroupPermission.Builder().build(false);
            QueryGroupsByFidResIdl.Builder res = new QueryGroupsByFidResIdl.Builder();
            res.error = ImTestData.error(0, null);
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        List<Object[]> got = new ArrayList<>();
        FrsGroupLoader first = loader(got);
        // The 4 passed here comes back as getFrom on each group item, as asserted below.
        first.loadGroups(4, 1, page());
        LoopbackServer.await(() -> !got.isEmpty());
        // The first loader is unregistered before the second is built, so only the second one's
        // callbacks land in got.
        first.unregisterListeners();
        // For two groups the expected layout is: permission item at index 0, groups at 1 and 2,
        // and a spacer item at 3, making four items.
        List<ListItem> items = (List<ListItem>) got.get(0)[1];
        assertTrue(items.get(0) instanceof GroupPermData);
        assertEquals("A", ((GroupInfoData) items.get(1)).getName());
        assertEquals(4, ((GroupInfoData) items.get(1)).getFrom());
        assertTrue(items.get(3) instanceof FrsSpaceItem);
        assertTrue(items.stream().allMatch(ListItem.class::isInstance));

        // A fresh loader on the same page is expected to first report data flagged isLocal, with
        // the same four items the server reply produced.
        got.clear();
        FrsGroupLoader second = loader(got);
        second.loadGroups(4, 1, page());
        LoopbackServer.await(() -> !got.isEmpty());
        second.unregisterListeners();
        assertTrue(((FrsGroupResponseData) got.get(0)[0]).isLocal);
        assertEquals(4, ((List<ListItem>) got.get(0)[1]).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void groupsTabAsksToSignInWhenNobodyIs() {
        // With no uid set, the callback is read straight after loadGroups returns, with no await.
        // The empty card therefore has to be delivered synchronously within that call.
        System.clearProperty("tieba.uid");
        List<Object[]> got = new ArrayList<>();
        FrsGroupLoader loader = loader(got);
        loader.loadGroups(4, 2, page());
        loader.unregisterListeners();
        EmptyGroupCard card = (EmptyGroupCard) ((List<ListItem>) got.get(0)[1]).get(0);
        assertEquals(1, card.getActionType());
    }

    @Test
    public void groupRepliesAreRegisteredAtStart() {
        // The cast to SocketMessageTask throws if either command was registered as another kind of
        // task, which also fails the test.
        assertEquals(ResponseJoinGroupMessage.class, ((SocketMessageTask) MessageManager.getInstance().findTask(103110)).getResponsedClass());
        assertEquals(ResponseGroupInfoMessage.class, ((SocketMessageTask) MessageManager.getInstance().findTask(103004)).getResponsedClass());
        // For these two command ids only the presence of a task is checked, not its kind.
        assertTrue(MessageManager.getInstance().findTask(2001102) != null && MessageManager.getInstance().findTask(2001123) != null);
    }

    @Test
    public void localTasksAnswerOnTheUsersGroups() throws Exception {
        // Group 40 is saved and its setting set to true for user "1". Each of the four local
        // commands must then report group 40 in the form asserted: the id string, a list
        // containing it, TRUE, or a list containing it.
        GroupDbManager.getInstance().saveGroup(new GroupInfoData(ImTestData.group(40, "Kept", 1)));
        GroupSettingCache.getInstance().updateSetting("1", "40", true);
        assertEquals("40", ask(new CustomMessage<>(2001151, "40"), 2001151));
        assertTrue(((List<?>) ask(new CustomMessage<>(2001147), 2001147)).contains("40"));
        assertEquals(Boolean.TRUE, ask(new CustomMessage<>(2001144, "40"), 2001144));
        assertTrue(((List<?>) ask(new CustomMessage<>(2001150), 2001150)).contains("40"));
    }

    @Test
    public void searchHistoryKeepsTheGroupsAddedUntilCleared() throws Exception {
        // Group 55 is added through 2001207, read back through 2001153, cleared through 2001206
        // and read again. The exact equality with ["55"] holds only if the history starts out
        // empty.
        RequestSearchGroupsLocalMessage add = new RequestSearchGroupsLocalMessage(2001207);
        add.setGroupId(55);
        ask(add, 2001207);
        assertEquals(Arrays.asList("55"), ask(new RequestSearchGroupsLocalMessage(2001153), 2001153));
        ask(new RequestSearchGroupsLocalMessage(2001206), 2001206);
        assertFalse(((List<?>) ask(new RequestSearchGroupsLocalMessage(2001153), 2001153)).contains("55"));
    }
}
