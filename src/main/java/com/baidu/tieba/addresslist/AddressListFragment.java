/*
 * Builds the address-list screen and keeps it up to date. onCreateView wires the search entry,
 * makes the adapter, registers the fragment with ContactManager, passes RelationshipManager's
 * contacts to RelationshipStatic.showContacts and sends the address-list HTTP request. Later lists
 * reach the adapter through onContactsChanged. The count of unread friend requests is read on a
 * background task both in onResume and whenever the new-friend message comes. Taps are sorted by
 * the adapter's view type into screen-opening messages, and onDestroy removes the observer and the
 * listener added in onCreateView.
 */
package com.baidu.tieba.addresslist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.NewFriendsActivityConfig;
import com.baidu.tbadk.core.atomData.OfficalBarChatActivityConfig;
import com.baidu.tbadk.core.atomData.PersonGroupActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.atomData.QuickSearchActivityConfig;
import com.baidu.tbadk.core.atomData.SearchFriendActivityConfig;
import com.baidu.tbadk.coreExtra.relationship.ContactData;
import com.baidu.tbadk.newFriends.ResponseNewFriendUpdateUiMsg;
import com.baidu.tbadk.util.BackgroundTask;
import com.baidu.tbadk.util.TaskRunner;
import com.baidu.tieba.R;
import com.baidu.tieba.addresslist.adapter.ContactListAdapter;
import com.baidu.tieba.addresslist.im.newFriend.NewFriendsManager;
import com.baidu.tieba.addresslist.manager.ContactManager;
import com.baidu.tieba.addresslist.relationship.RelationshipManager;
import com.baidu.tieba.addresslist.relationship.RelationshipStatic;

import java.util.List;

/**
 * The address list: a search entry, the new-friends (with the count of unseen requests),
 * find-friends and my-groups rows, then the contacts by letter. The stored contacts show at once
 * and the server's list replaces them when it comes. A contact opens its chat when it is an
 * official account, else its person page.
 */
public class AddressListFragment extends Fragment implements AdapterView.OnItemClickListener, ContactManager.ContactObserver {
    /**
     * Set in onCreateView and used by every later callback, so onContactsChanged,
     * loadNewFriendCount and onItemClick all depend on onCreateView having run first.
     */
    private ContactListAdapter adapter;
    private TbPageContext<?> pageContext;
    /**
     * Registered through the page context in onCreateView and removed in onDestroy; each
     * ResponseNewFriendUpdateUiMsg.CMD message it gets starts a fresh count.
     */
    private final CustomMessageListener newFriendListener = new CustomMessageListener(ResponseNewFriendUpdateUiMsg.CMD) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            loadNewFriendCount();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.addresslist_fragment, container, false);
        // Requires a BaseFragmentActivity host; with any other host this cast throws
        // ClassCastException and the view is never made.
        this.pageContext = ((BaseFragmentActivity) getActivity()).getPageContext();
        root.findViewById(R.id.addresslist_search_entry).setOnClickListener(v -> MessageManager.getInstance()
                .sendMessage(new CustomMessage<>(2002001, new QuickSearchActivityConfig(getActivity()))));
        BdListView listView = (BdListView) root.findViewById(R.id.addresslist_contacts_list);
        this.adapter = new ContactListAdapter(getActivity(), this.pageContext);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
        // Added here and removed in onDestroy; between the two, every list ContactManager hands to
        // onContactsChanged goes into the adapter.
        ContactManager.getInstance().addObserver(this);
        RelationshipStatic.showContacts(RelationshipManager.getInstance().getContacts());
        this.pageContext.registerListener(this.newFriendListener);
        // The response is not read in this class.
        this.pageContext.sendMessage(new HttpMessage(RelationshipStatic.CMD_ADDRESS_LIST));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the front, so the count is refreshed even when no update message
        // has come.
        loadNewFriendCount();
    }

    @Override
    public void onDestroy() {
        // Removes the two registrations from onCreateView before the superclass tears the fragment
        // down.
        ContactManager.getInstance().removeObserver(this);
        MessageManager.getInstance().unRegisterListener(this.newFriendListener);
        super.onDestroy();
    }

    @Override
    public void onContactsChanged(List<ContactData> list) {
        this.adapter.setContacts(list);
    }

    private void loadNewFriendCount() {
        // doInBackground reads the unread count; the lambda that follows receives that value,
        // stores it in the adapter and calls notifyDataSetChanged so the list rebinds its rows
        // with it.
        TaskRunner.execute(new BackgroundTask<Integer>() {
            @Override
            public Object doInBackground() {
                return NewFriendsManager.getInstance().getUnreadCount();
            }
        }, count -> {
            this.adapter.setNewFriendCount(count);
            this.adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The view type picks the action: 0 opens new friends, 5 find friends, 1 the signed-in
        // account's groups and 3 a contact; a row of any other type does nothing when tapped.
        int type = this.adapter.getItemViewType(position);
        if (type == 0) {
            MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new NewFriendsActivityConfig(getActivity())));
        } else if (type == 5) {
            MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new SearchFriendActivityConfig(getActivity())));
        } else if (type == 1) {
            MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001,
                    new PersonGroupActivityConfig(getActivity(), TbadkCoreApplication.getCurrentAccount(), 0)));
        } else if (type == 3) {
            ContactData contact = this.adapter.getContact(position);
            // User type 1 sends command 2002006, which TaskRegisterStatic registers to start the
            // screen for OfficialBarChatActivityConfig; any other type opens the person page, with
            // the numeric user id turned into a string.
            if (contact.getUserType() == 1) {
                MessageManager.getInstance().sendMessage(new CustomMessage<>(2002006, new OfficalBarChatActivityConfig(getActivity(),
                        contact.getUserId(), contact.getUserName(), contact.getUserPortrait(), 0, 4)));
            } else {
                MessageManager.getInstance().sendMessage(new CustomMessage<>(2002003,
                        new PersonInfoActivityConfig(getActivity(), String.valueOf(contact.getUserId()), contact.getUserName())));
            }
        }
    }
}
