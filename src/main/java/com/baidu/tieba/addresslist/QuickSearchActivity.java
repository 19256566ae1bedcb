/*
 * Filters contacts as the user types and opens the one tapped. Each change to non-blank text asks
 * ContactSearcher.findContacts for matches and swaps them into the adapter, showing either the
 * result list or an empty-result label; blank text hides both. A tap sends a custom message that
 * opens a chat screen for user type 1 or a profile screen for anyone else. The searcher exists
 * only between onCreate and onDestroy.
 */
package com.baidu.tieba.addresslist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.ViewUtil;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.LayoutMode;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.OfficalBarChatActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.relationship.Contact;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.addresslist.model.ContactSearcher;

import java.util.ArrayList;
import java.util.List;

public class QuickSearchActivity extends BaseActivity<QuickSearchActivity> {
    /**
     * Holds the latest results; each non-empty search replaces its whole list.
     */
    private ContactAdapter contactAdapter;
    /**
     * Created in onCreate with this activity and the page's unique id, and set to null in
     * onDestroy.
     */
    private ContactSearcher contactSearcher;
    private TextView deleteButton;
    TextView emptyResultView;
    private NavigationBar mNavigationBar;
    private View parentView;
    ListView resultList;
    EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.quick_search_activity);
        this.contactSearcher = new ContactSearcher(this);
        // initViews runs after the searcher is set up, so it already exists when the text watcher
        // is attached and starts firing.
        this.contactSearcher.setUniqueId(getUniqueId());
        initViews();
    }

    private void initViews() {
        this.parentView = findViewById(ResourceIds.id.quick_search_parent);
        initNavigationBar();
        this.resultList = (ListView) findViewById(ResourceIds.id.quick_search_result);
        this.resultList.setOnTouchListener(new QuickSearchTouchListener(this));
        this.contactAdapter = new ContactAdapter();
        this.resultList.setAdapter(this.contactAdapter);
        this.resultList.setOnItemClickListener(this);
        this.emptyResultView = (TextView) findViewById(ResourceIds.id.quick_search_empty_result);
        this.parentView.setOnTouchListener(new QuickSearchListTouchListener(this));
    }

    private void initNavigationBar() {
        this.mNavigationBar = (NavigationBar) findViewById(ResourceIds.id.view_navigation_bar);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, new CloseSearchClickListener(this));
        // The search field sits in a custom view in the center of the navigation bar, so the input
        // and delete button are looked up in that view, not the activity layout.
        View contentView = this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_CENTER, ResourceIds.layout.quick_search_navigation, null);
        this.searchInput = (EditText) contentView.findViewById(ResourceIds.id.quick_search_input);
        this.searchInput.addTextChangedListener(new SearchTextWatcher());
        this.searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        this.deleteButton = (TextView) contentView.findViewById(ResourceIds.id.quick_search_delete_button);
        // Widens the delete button's hit area with margins of 10 on all four sides.
        ViewUtil.expandTouchArea(getPageContext().getPageActivity(), this.deleteButton, 10, 10, 10, 10);
        this.deleteButton.setOnClickListener(new ClearSearchClickListener(this));
    }

    private class SearchTextWatcher implements TextWatcher {
        private SearchTextWatcher() {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only text counts as empty.
            if (s.toString().trim().length() == 0) {
                // The delete button shows only while there is non-whitespace text; e.g. "  " hides
                // it and " a" shows it.
                QuickSearchActivity.this.deleteButton.setVisibility(View.GONE);
            } else {
                QuickSearchActivity.this.deleteButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged fires before afterTextChanged. The untrimmed text goes to the
            // searcher, so " bob" keeps its leading space. Blank input hides the list and the
            // empty label alike, rather than showing no results.
            if (s.toString().trim().length() != 0) {
                QuickSearchActivity.this.searchContacts(s.toString());
                return;
            }
            QuickSearchActivity.this.emptyResultView.setVisibility(View.GONE);
            QuickSearchActivity.this.resultList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtil.hideSoftKeyPad(getPageContext().getPageActivity(), this.searchInput);
        // After this, searchContacts must not run, because it calls the searcher directly.
        this.contactSearcher = null;
    }

    private void searchContacts(String query) {
        // findContacts must return a non-null list, since its size is read directly.
        List<Contact> contacts = this.contactSearcher.findContacts(query);
        if (contacts.size() > 0) {
            setResultVisible(true);
            // The adapter keeps the returned list, the list view refreshes and scrolls back to the
            // first row. An empty result leaves the old list in the adapter, hidden.
            this.contactAdapter.setContacts(contacts);
            this.contactAdapter.notifyDataSetChanged();
            this.resultList.setSelection(0);
            return;
        }
        setResultVisible(false);
    }

    private void setResultVisible(boolean visible) {
        // Here the list and the empty label always get opposite visibility; only onTextChanged
        // hides both.
        this.resultList.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.emptyResultView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getContact gives null for out-of-range positions, and contacts whose user id is zero or
        // less are ignored.
        Contact contact = this.contactAdapter.getContact(position);
        if (contact != null && contact.getUserId() > 0) {
            // User type 1 opens the OfficalBarChatActivityConfig screen through the MessageManager
            // singleton with message id 2002006. Other users open a profile keyed by their id as a
            // string, sent with 2002003 through this activity's sendMessage.
            if (contact.getUserType() == 1) {
                OfficalBarChatActivityConfig chatActivityConfig = new OfficalBarChatActivityConfig(getPageContext().getPageActivity(), contact.getUserId(), contact.getUserName(), contact.getUserPortrait(), 0, 4);
                MessageManager.getInstance().sendMessage(new CustomMessage(2002006, chatActivityConfig));
                return;
            }
            sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(TbadkCoreApplication.getInst().getApplicationContext(), String.valueOf(contact.getUserId()), contact.getUserName())));
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        // Re-applies the background, navigation bar and empty-label colors, and notifies the
        // adapter so getView re-skins the visible rows.
        SkinManager.setBackgroundResource(this.parentView, ResourceIds.color.cp_bg_line_d);
        this.mNavigationBar.onChangeSkinType(getPageContext(), skinType);
        this.contactAdapter.notifyDataSetChanged();
        SkinManager.setViewTextColor(this.emptyResultView, ResourceIds.color.cp_cont_d, 1);
    }

    private class ContactAdapter extends BaseAdapter {
        /**
         * Starts empty rather than null; getCount and getContact also treat a null list as zero
         * rows.
         */
        private List<Contact> contacts = new ArrayList<>();

        ContactAdapter() {
        }

        public void setContacts(List<Contact> contacts) {
            this.contacts = contacts;
        }

        @Override
        public int getCount() {
            if (this.contacts != null) {
                return this.contacts.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return getContact(position);
        }

        public Contact getContact(int position) {
            // Bounds check example: with 3 contacts, positions 0 to 2 return a contact, and 3 or
            // -1 give null.
            if (this.contacts == null || position < 0 || position >= getCount()) {
                return null;
            }
            return this.contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutMode mode = QuickSearchActivity.this.getLayoutMode();
            TbadkCoreApplication.getInst().getSkinType();
            Contact contact = getContact(position);
            if (contact == null) {
                return null;
            }
            ContactViewHolder holder;
            // Rows are inflated once and then recycled. The holder stored in the view tag keeps
            // the avatar and name views, so a recycled row skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(QuickSearchActivity.this.getPageContext().getPageActivity()).inflate(ResourceIds.layout.quick_search_item, null);
                holder = new ContactViewHolder();
                holder.avatar = (HeadImageView) convertView.findViewById(ResourceIds.id.quick_search_item_icon);
                holder.nameText = (TextView) convertView.findViewById(ResourceIds.id.quick_search_item_text);
                convertView.setTag(holder);
            } else {
                holder = (ContactViewHolder) convertView.getTag();
            }
            // Layout mode and background are applied again on every bind, since a recycled row may
            // still carry an earlier skin.
            mode.onModeChanged(convertView);
            SkinManager.setBackgroundResource(convertView, ResourceIds.drawable.addresslist_item_bg);
            if (contact.getUserName() != null) {
                holder.nameText.setText(contact.getUserName());
            }
            holder.avatar.startLoad(contact.getUserPortrait(), 12, false);
            return convertView;
        }
    }

    private class ContactViewHolder {
        public HeadImageView avatar;
        public TextView nameText;

        private ContactViewHolder() {
        }
    }
}
