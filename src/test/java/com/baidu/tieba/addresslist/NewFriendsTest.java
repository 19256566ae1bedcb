/*
 * Tests the new-friends screen and the new-friend records kept by NewFriendsManager as server
 * replies, pushed messages and local messages arrive. HTTP replies are JSON, while add and pass
 * replies come over the socket as protobuf bytes built by addReply and passReply. Each test signs
 * in as a fresh account number, seeds records with friend and reads them back with status, which
 * gives null for a missing record.
 */
package com.baidu.tieba.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.NewFriendsActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.newFriends.RequestAddFriendMessage;
import com.baidu.tbadk.newFriends.RequestNewFriendActionLocalMessage;
import com.baidu.tbadk.newFriends.RequestPassFriendMessage;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.addresslist.im.newFriend.NewFriendDbManagerStatic;
import com.baidu.tieba.addresslist.im.newFriend.NewFriendsActivity;
import com.baidu.tieba.addresslist.im.newFriend.NewFriendsManager;
import com.baidu.tieba.addresslist.relationship.RelationshipManager;
import com.baidu.tieba.im.ImTestData;
import com.baidu.tieba.im.data.FriendData;
import com.baidu.tieba.im.message.chat.GroupChatMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.IntStream;

import tbclient.AddFriend.AddFriendResIdl;
import tbclient.PassFriend.PassFriendResIdl;

/** The new-friends screen (with the pushed requests) and the new-friend records kept in step. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsTest {
    /**
     * Static, so the value survives between tests. setUp raises it before each one, giving
     * accounts 201, 202 and so on, so no two tests sign in as the same account.
     */
    private static long uid = 200;

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        uid++;
        TbadkCoreApplication.setCurrentAccount(new AccountData(String.valueOf(uid), "tester"), RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TbadkCoreApplication.setCurrentAccount(null, RuntimeEnvironment.getApplication());
    }

    /**
     * The name "user" plus the id lets a test check whether a reply overwrote the stored name.
     */
    private static FriendData friend(long id, int status) {
        FriendData friend = new FriendData();
        friend.setId(id);
        friend.setName("user" + id);
        friend.setStatus(status);
        return friend;
    }

    /**
     * Returns null instead of a status when no record exists, so a deletion can be checked with ==
     * null.
     */
    private static Integer status(long id) {
        FriendData stored = NewFriendsManager.getInstance().getFriend(id);
        return stored == null ? null : stored.getStatus();
    }

    /**
     * Encodes an add-friend reply that carries the given error number and friend id.
     */
    private static byte[] addReply(int errorno, long friendId) {
        tbclient.Error.Builder error = new tbclient.Error.Builder();
        error.errorno = errorno;
        tbclient.AddFriend.DataRes.Builder data = new tbclient.AddFriend.DataRes.Builder();
        data.friend_id = friendId;
        AddFriendResIdl.Builder idl = new AddFriendResIdl.Builder();
        idl.error = error.build(false);
        idl.data = data.build(false);
        return idl.build(false).toByteArray();
    }

    private static byte[] passReply(int errorno, long friendId, String name) {
        tbclient.Error.Builder error = new tbclient.Error.Builder();
        error.errorno = errorno;
        // The user message is set only for a failed pass, so a successful reply carries no error
        // text.
        error.usermsg = errorno == 0 ? null : "cannot pass";
        tbclient.PassFriend.DataRes.Builder data = new tbclient.PassFriend.DataRes.Builder();
        data.friend_id = friendId;
        data.name = name;
        data.key = "C";
        PassFriendResIdl.Builder idl = new PassFriendResIdl.Builder();
        idl.error = error.build(false);
        idl.data = data.build(false);
        return idl.build(false).toByteArray();
    }

    @Test
    public void firstVisitFetchesTheRequestsAndAcceptingOneMakesAFriend() throws Exception {
        // The fetched list holds one request, from user 5, with status 1 and the greeting "hi".
        LoopbackServer.HTTP.put("c/u/friend/getNewFriendList", body -> AddressListTest.json(
                "{\"error_code\":0,\"friend_list\":[{\"user_id\":5,\"user_name\":\"Cat\",\"content\":\"hi\",\"status\":1}]}"));
        LoopbackServer.SOCKET.put(RequestPassFriendMessage.CMD, body -> passReply(0, 5, "Cat"));
        // Clears the stored contacts, so the later contact check can only see the friend this test
        // accepts.
        RelationshipManager.getInstance().setContacts(null);
        NewFriendsActivity activity = AddressListTest.open(new NewFriendsActivityConfig(RuntimeEnvironment.getApplication()), NewFriendsActivity.class);
        ListView list = activity.findViewById(R.id.new_friends_list);
        // Two rows once the fetch lands; position 1 holds Cat's request and its accept button.
        LoopbackServer.await(() -> list.getAdapter().getCount() == 2);
        TextView button = list.getAdapter().getView(1, null, list).findViewById(R.id.friend_add_btn);
        assertTrue(button.isEnabled());
        button.performClick();
        // The successful pass reply moves record 5 from status 1 to 2, and a freshly built row
        // must show the button disabled.
        LoopbackServer.await(() -> Integer.valueOf(2).equals(status(5))
                && !list.getAdapter().getView(1, null, list).findViewById(R.id.friend_add_btn).isEnabled());
        // The greeting taken from the fetched list survives the status change.
        assertEquals("hi", NewFriendsManager.getInstance().getFriend(5).getContent());
        // Cat also joins the contacts once the pass reply is handled.
        LoopbackServer.await(() -> !RelationshipManager.getInstance().getContacts().isEmpty());
        assertEquals("Cat", RelationshipManager.getInstance().getContacts().get(0).getUserName());
    }

    @Test
    public void pushedRequestShowsInTheNewFriends() throws Exception {
        // The fetched list is empty, so Dora can only appear through the push.
        LoopbackServer.HTTP.put("c/u/friend/getNewFriendList", body -> AddressListTest.json("{\"error_code\":0,\"friend_list\":[]}"));
        NewFriendsActivity activity = AddressListTest.open(new NewFriendsActivityConfig(RuntimeEnvironment.getApplication()), NewFriendsActivity.class);
        // The pushed item is a system group message whose content is the new_friend JSON for Dora.
        ImTestData.push(ImTestData.msg(GroupChatMessage.GROUP_TYPE_SYSTEM, 80, 907, 0,
                "{\"cmd\":\"new_friend\",\"user_id\":41,\"user_name\":\"Dora\",\"content\":\"hi\",\"status\":1}", 0));
        ListView list = activity.findViewById(R.id.new_friends_list);
        // Scans every row for a view with the text "Dora", because the test does not fix her
        // position in the list.
        LoopbackServer.await(() -> IntStream.range(0, list.getAdapter().getCount())
                .anyMatch(i -> ImTestData.withText(list.getAdapter().getView(i, null, list), "Dora") != null));
    }

    @Test
    public void addAndPassRepliesUpdateTheStoredRecords() throws Exception {
        // Records 6 and 7 start at status 0 and record 8 at status 1.
        NewFriendsManager.getInstance().saveFriend(friend(6, 0));
        NewFriendsManager.getInstance().saveFriend(friend(7, 0));
        NewFriendsManager.getInstance().saveFriend(friend(8, 1));
        // The handler tells the two add requests apart by size. The one carrying "hello there"
        // exceeds 10 bytes and succeeds for friend 6; the one with an empty message gets error
        // 3100097 with friend id 0.
        LoopbackServer.SOCKET.put(RequestAddFriendMessage.CMD, body -> body.length > 10 ? addReply(0, 6) : addReply(3100097, 0));
        // Every pass request fails with 3100098 and the user message "cannot pass".
        LoopbackServer.SOCKET.put(RequestPassFriendMessage.CMD, body -> passReply(3100098, 0, null));
        MessageManager.getInstance().sendMessage(new RequestAddFriendMessage(6, "hello there"));
        MessageManager.getInstance().sendMessage(new RequestAddFriendMessage(7, ""));
        MessageManager.getInstance().sendMessage(new RequestPassFriendMessage(8));
        // Both add requests end at status 3, the successful one and the failed one alike. The
        // failed pass still moves record 8 from 1 to 2.
        LoopbackServer.await(() -> Integer.valueOf(3).equals(status(6)) && Integer.valueOf(3).equals(status(7)) && Integer.valueOf(2).equals(status(8)));
        // The successful add stores its message as the content but keeps the stored name "user6".
        assertEquals("hello there", NewFriendsManager.getInstance().getFriend(6).getContent());
        assertEquals("user6", NewFriendsManager.getInstance().getFriend(6).getName());
    }

    @Test
    public void possibleFriendIsStoredOnceAndNoticesAndDeletionsChangeTheRecords() throws Exception {
        // Record 9 already exists with status 3; record 12 exists only so that its deletion can be
        // seen.
        NewFriendsManager.getInstance().saveFriend(friend(9, 3));
        NewFriendsManager.getInstance().saveFriend(friend(12, 1));
        // The same possible-friend message goes out for 9 and 10. Record 10 is new and gets stored
        // with status 0 and content "maybe", while 9 keeps its status 3 instead of being stored
        // again.
        MessageManager.getInstance().dispatchResponsedMessage(new RequestNewFriendActionLocalMessage(9, "Ned", null, "maybe", "st"));
        MessageManager.getInstance().dispatchResponsedMessage(new RequestNewFriendActionLocalMessage(10, "Ola", null, "maybe", "st"));
        // The notice stores record 11 with the status it carries, and the deleted-friend message
        // with id 12 removes that record.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(NewFriendDbManagerStatic.CMD_NEW_FRIEND_NOTICE, friend(11, 1)));
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(NewFriendDbManagerStatic.CMD_FRIEND_DELETED, 12L));
        LoopbackServer.await(() -> Integer.valueOf(0).equals(status(10)) && Integer.valueOf(1).equals(status(11)) && status(12) == null);
        assertEquals("maybe", NewFriendsManager.getInstance().getFriend(10).getContent());
        assertEquals(Integer.valueOf(3), status(9));
    }
}
