/*
 * Drives the address-list screens through the message framework against LoopbackServer replies,
 * and checks what they show and what they open. setUp signs in an account and registers a
 * synchronous task under 2002003. That task records each message's data in opened, so tests can
 * see which profile config would be opened without any activity starting. open and search send an
 * activity config under 2002001, take the intent that this left in the application's
 * started-activity queue and build the activity from it. Other tests seed RelationshipManager or
 * NewFriendsManager first, or dispatch messages straight to them.
 */
package com.baidu.tieba.addresslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AddressListActivityConfig;
import com.baidu.tbadk.core.atomData.OfficialBarChatActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.atomData.QuickSearchActivityConfig;
import com.baidu.tbadk.core.atomData.SearchFriendActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.coreExtra.relationship.ContactData;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.addresslist.adapter.ContactListAdapter;
import com.baidu.tieba.addresslist.im.searchfriend.SearchFriendActivity;
import com.baidu.tieba.addresslist.manager.ContactManager;
import com.baidu.tieba.addresslist.relationship.RelationshipManager;
import com.baidu.tieba.im.chat.officialBar.OfficialBarChatActivity;
import com.baidu.tieba.im.data.FriendData;
import com.baidu.tieba.addresslist.im.newFriend.NewFriendsManager;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The address list, the contact search, find friends and the relationship layer. */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {
    /**
     * The %d placeholder takes the lbs time that contacts() fills in. Bob carries the distance the
     * address list must show, and Amy carries the quanpin that quick search can match. Bob comes
     * first here, so a list that shows Amy first proves it sorts by letter rather than keeping the
     * server's order.
     */
    static final String CONTACTS = "[{\"user_id\":2,\"user_name\":\"Bob\",\"first_letter\":\"B\",\"lbs\":{\"hidden\":0,\"distance\":\"1km\",\"time\":%d}},"
            + "{\"user_id\":3,\"user_name\":\"Amy\",\"first_letter\":\"A\",\"quanpin\":\"amy\"}]";
    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test; the task
     * registered in setUp appends to it.
     */
    private final List<Object> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        TbadkCoreApplication.setCurrentAccount(new AccountData("101", "tester"), RuntimeEnvironment.getApplication());
        CustomMessageTask profile = new CustomMessageTask(2002003, message -> {
            opened.add(message.getData());
            return null;
        });
        // The quick-search test reads opened right after the click without waiting, which relies
        // on this task running within the send itself.
        profile.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(profile);
    }

    @After
    public void tearDown() {
        // Signing out after each test means the next test starts with no account until its own
        // setUp signs in.
        TbadkCoreApplication.setCurrentAccount(null, RuntimeEnvironment.getApplication());
    }

    /**
     * Fails the test when the started activity is not of the expected class. setup() takes the
     * activity through create, start and resume, so its views and adapters exist on return.
     */
    static <A extends Activity> A open(IntentConfig config, Class<A> activityClass) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static byte[] json(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String contacts() {
        // The location time is one minute (60000 ms) before now.
        return String.format(CONTACTS, System.currentTimeMillis() - 60000);
    }

    /**
     * Positions whose getContact returns null are skipped. An entry without a user name is listed
     * by its first letter, so letter-only entries appear in the result as "A" and "B".
     */
    private static List<String> rows(ContactListAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ContactData contact = adapter.getContact(i);
            if (contact != null) {
                rows.add(contact.getUserName() == null ? contact.getFirstLetter() : contact.getUserName());
            }
        }
        return rows;
    }

    @Test
    public void addressListShowsTheServerContactsByLetterWithDistanceAndNewFriendCount() throws Exception {
        // One stored new-friend record with status 1 is what the first row is expected to count
        // and show as "1".
        FriendData unread = new FriendData();
        unread.setId(50);
        unread.setStatus(1);
        NewFriendsManager.getInstance().saveFriend(unread);
        LoopbackServer.HTTP.put("c/u/relation/getAddressList", body -> json("{\"error_code\":0,\"address_list\":" + contacts() + "}"));
        AddressListActivity activity = open(new AddressListActivityConfig(RuntimeEnvironment.getApplication()), AddressListActivity.class);
        ListView list = activity.findViewById(R.id.addresslist_contacts_list);
        ContactListAdapter adapter = (ContactListAdapter) list.getAdapter();
        // The server reply lands asynchronously, so this waits for four entries: the two contacts
        // plus one letter entry for each.
        LoopbackServer.await(() -> rows(adapter).size() == 4);
        assertEquals(List.of("A", "Amy", "B", "Bob"), rows(adapter));
        // Bob sorts last, so the last position is his row, and its distance view must hold the
        // "1km" from the reply.
        View bob = adapter.getView(adapter.getCount() - 1, null, list);
        assertEquals("1km", ((TextView) bob.findViewById(R.id.detail_info_distance)).getText().toString());
        LoopbackServer.await(() -> "1".contentEquals(((TextView) adapter.getView(0, null, list).findViewById(R.id.addresslist_new_friend_message)).getText()));
    }

    @Test
    public void quickSearchFindsContactsByNameOrPinyinAndOpensTheProfile() throws Exception {
        // The contacts are seeded locally, and no server reply is registered for this test.
        RelationshipManager.getInstance().setContacts(new JSONArray(contacts()));
        QuickSearchActivity activity = open(new QuickSearchActivityConfig(RuntimeEnvironment.getApplication()), QuickSearchActivity.class);
        // "zz" matches neither contact, so the empty-result view must be visible.
        activity.searchInput.setText("zz");
        assertEquals(View.VISIBLE, activity.emptyResultView.getVisibility());
        // "AM" in capitals still finds exactly one row, Amy, by name or by her quanpin "amy", and
        // not Bob.
        activity.searchInput.setText("AM");
        assertEquals(1, activity.resultList.getAdapter().getCount());
        // Item 0 is Amy, so her user id 3 must reach the profile task as the string "3".
        activity.resultList.performItemClick(null, 0, 0);
        assertEquals("3", ((PersonInfoActivityConfig) opened.get(0)).getIntent().getStringExtra(PersonInfoActivityConfig.USER_ID));
    }

    /**
     * Works like open but hands back the controller, so a test can destroy the activity. It also
     * types the key into the input and presses search.
     */
    private ActivityController<SearchFriendActivity> search(String key) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new SearchFriendActivityConfig(RuntimeEnvironment.getApplication())));
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SearchFriendActivity> controller = Robolectric.buildActivity(SearchFriendActivity.class, intent).setup();
        SearchFriendActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.new_search_friend_input)).setText(key);
        activity.findViewById(R.id.new_search_friend_search).performClick();
        return controller;
    }

    @Test
    public void findFriendOpensTheChatOfAContactAndTheProfileOfAnyoneElse() throws Exception {
        RelationshipManager.getInstance().setContacts(new JSONArray(contacts()));
        // The reply depends on the request body. A search containing "amy" returns user 3, who is
        // a stored contact, and anything else returns user 9, who is not.
        LoopbackServer.HTTP.put("c/r/friend/searchFriend", body -> json(new String(body).contains("amy")
                ? "{\"error_code\":0,\"user_info\":[{\"user_id\":3,\"user_name\":\"Amy\"}]}"
                : "{\"error_code\":0,\"user_info\":[{\"user_id\":9,\"user_name\":\"Zed\"}]}"));
        ActivityController<SearchFriendActivity> first = search("amy");
        // Amy is a contact, so the search screen itself starts a chat activity, carrying her user
        // id 3 as the forum id extra.
        LoopbackServer.await(() -> Shadows.shadowOf(first.get()).peekNextStartedActivity() != null);
        Intent chat = Shadows.shadowOf(first.get()).getNextStartedActivity();
        // Destroying the first screen before the second search leaves only one search activity
        // alive when the next reply arrives.
        first.destroy();
        assertEquals(OfficialBarChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(3L, chat.getLongExtra(OfficialBarChatActivityConfig.FORUM_ID, 0));
        // Zed is not a contact, so his result goes through the profile task with id "9" rather
        // than to a chat.
        search("zed");
        LoopbackServer.await(() -> opened.size() == 1);
        assertEquals("9", ((PersonInfoActivityConfig) opened.get(0)).getIntent().getStringExtra(PersonInfoActivityConfig.USER_ID));
    }

    @Test
    public void findFriendShowsTheServerErrorAndEnablesTheButtonAgain() throws Exception {
        // A nonzero error_code is expected to show error_msg as a toast.
        LoopbackServer.HTTP.put("c/r/friend/searchFriend", body -> json("{\"error_code\":5,\"error_msg\":\"no such user\"}"));
        SearchFriendActivity activity = search("nobody").get();
        LoopbackServer.await(() -> "no such user".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed search the button must be clickable again, and no profile may have been
        // opened.
        assertTrue(activity.findViewById(R.id.new_search_friend_search).isClickable());
        assertTrue(opened.isEmpty());
    }

    @Test
    public void contactListTaskAnswersWithTheStoredContacts() throws Exception {
        RelationshipManager.getInstance().setContacts(new JSONArray(contacts()));
        List<Object> replies = new ArrayList<>();
        // Collects the data of every reply dispatched under 2001265.
        MessageManager.getInstance().registerListener(new CustomMessageListener(2001265) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                replies.add(message.getData());
            }
        });
        // The "any" payload plays no part; the reply is expected to be the list of the two
        // contacts stored above.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2001265, "any"));
        LoopbackServer.await(() -> !replies.isEmpty());
        assertEquals(2, ((List<?>) replies.get(0)).size());
    }

    @Test
    public void passedFriendJoinsTheContactsAndAGoneFriendLeavesThem() throws Exception {
        // Both stores start empty, so the sizes checked below come only from Eve.
        RelationshipManager.getInstance().setContacts(new JSONArray());
        ContactManager.getInstance().setContacts(new ArrayList<>());
        // A first argument of 0 adds friend 7, Eve, to both stores; ContactManager then holds two
        // entries for that one friend.
        MessageManager.getInstance().dispatchResponsedMessage(new ResponseNewFriendUpdateUiMsg(0, 7, "p7", "Eve", "E", "eve"));
        assertEquals("Eve", RelationshipManager.getInstance().getContacts().get(0).getUserName());
        assertEquals(2, ContactManager.getInstance().getContacts().size());
        // The same friend id with a first argument of 1 removes her from both stores, even though
        // the other fields are empty.
        MessageManager.getInstance().dispatchResponsedMessage(new ResponseNewFriendUpdateUiMsg(1, 7, "", "", "", ""));
        assertTrue(RelationshipManager.getInstance().getContacts().isEmpty());
        assertTrue(ContactManager.getInstance().getContacts().isEmpty());
    }
}
