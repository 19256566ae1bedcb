/*
 * Lets the user look up a new friend by a search key and then opens either a chat or a profile.
 * The SearchBar hands the key to searchListener, which sends HTTP command 1001521;
 * registerSearchTask binds that command to the searchFriend server path and to
 * ResponseSearchFriendMessage. searchFriendListener re-enables the button and, on success, sends
 * the first found user as custom command 2001265. That command is answered by FriendListTask with
 * the contact list, and friendSearchResultListener uses it to choose between the chat and the
 * profile page. The listeners touch searchBar, so it has to exist before they are registered.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.atomData.OfficalBarChatActivityConfig;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tbadk.coreExtra.relationship.ContactData;
import com.baidu.tbadk.coreExtra.search.ResponseSearchFriendMessage;
import com.baidu.tbadk.data.SearchFriendResult;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.AppResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchFriendActivity extends BaseActivity<SearchFriendActivity> implements UserIconBox.IconViewProvider {
    private NavigationBar navigationBar;
    private View rootView;
    private SearchBar searchBar;
    private View searchContainer;
    private SearchBar.OnSearchListener searchListener = new SearchBar.OnSearchListener() {
        @Override
        public void onSearch(String str) {
            HttpMessage httpMessage = new HttpMessage(1001521);
            httpMessage.addParam("search_key", str);
            SearchFriendActivity.this.sendMessage(httpMessage);
        }
    };
    private CustomMessageListener friendSearchResultListener = new CustomMessageListener(2001265) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // The response carries only the contact list; the searched user is recovered from the
            // original request, so both shapes must match before going on.
            if (customResponsedMessage == null || !(customResponsedMessage.getData() instanceof ArrayList) || !(customResponsedMessage.getOrginalMessage() instanceof CustomMessage)) {
                return;
            }
            Object data = ((CustomMessage) customResponsedMessage.getOrginalMessage()).getData();
            if (data instanceof SearchFriendResult.UserInfo) {
                SearchFriendResult.UserInfo userInfo = (SearchFriendResult.UserInfo) data;
                if (userInfo != null) {
                    ArrayList arrayList = (ArrayList) customResponsedMessage.getData();
                    // With no contacts there can be no match, so the profile page opens directly.
                    if (arrayList == null || arrayList.size() == 0) {
                        SearchFriendActivity.this.sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(SearchFriendActivity.this.getPageContext().getPageActivity(), String.valueOf(userInfo.getUserId()), userInfo.getUserName(), null, "search")));
                        return;
                    }
                    // Linear scan of the contacts: the first ContactData with the same user id
                    // opens the chat, and running out of items falls through to the profile.
                    Iterator it = arrayList.iterator();
                    while (true) {
                        // No contact matched, so the found user is treated as a stranger and their
                        // profile opens with source "search".
                        if (!it.hasNext()) {
                            SearchFriendActivity.this.sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(SearchFriendActivity.this.getPageContext().getPageActivity(), String.valueOf(userInfo.getUserId()), userInfo.getUserName(), null, "search")));
                            return;
                        }
                        Object next = it.next();
                        // the found user is already a contact: open the chat instead of the profile
                        if ((next instanceof ContactData) && userInfo.getUserId() == ((ContactData) next).getUserId()) {
                            MessageManager.getInstance().sendMessage(new CustomMessage(2002006, new OfficalBarChatActivityConfig(SearchFriendActivity.this.getPageContext().getPageActivity(), userInfo.getUserId(), userInfo.getUserName(), userInfo.getPortrait(), 0, 4)));
                            return;
                        }
                    }
                }
            }
        }
    };
    private final HttpMessageListener searchFriendListener = new HttpMessageListener(1001521) {
        @Override
        public void onMessage(HttpResponsedMessage httpResponsedMessage) {
            // Only responses to the search command are handled here.
            if (httpResponsedMessage != null && httpResponsedMessage.getCmd() == 1001521) {
                // Re-enabled for every response, success or failure, which undoes the
                // setClickable(false) done when the search was sent.
                SearchFriendActivity.this.searchBar.setSearchButtonEnabled(true);
                int statusCode = httpResponsedMessage.getStatusCode();
                int error = httpResponsedMessage.getError();
                if (httpResponsedMessage instanceof ResponseSearchFriendMessage) {
                    ResponseSearchFriendMessage responseSearchFriendMessage = (ResponseSearchFriendMessage) httpResponsedMessage;
                    // A failure is a status other than 200, a nonzero error or a missing result;
                    // the server's error text is shown when present, otherwise the generic
                    // neterror string.
                    if (statusCode != 200 || error != 0 || responseSearchFriendMessage.getSearchFriendResult() == null) {
                        if (StringUtils.isNull(httpResponsedMessage.getErrorString())) {
                            SearchFriendActivity.this.showToast(SearchFriendActivity.this.getPageContext().getString(AppResources.string.neterror));
                            return;
                        } else {
                            SearchFriendActivity.this.showToast(httpResponsedMessage.getErrorString());
                            return;
                        }
                    }
                    List<SearchFriendResult.UserInfo> userInfo = responseSearchFriendMessage.getSearchFriendResult().getUserInfo();
                    // Only the first user is used. An empty or null list is reported with the same
                    // neterror toast as a failed request.
                    if (userInfo != null && userInfo.size() > 0) {
                        // Null text leaves the field empty, so the watcher hides the clear icon.
                        SearchFriendActivity.this.searchBar.setInputText(null);
                        SearchFriendResult.UserInfo userInfo2 = userInfo.get(0);
                        if (userInfo2 == null) {
                            SearchFriendActivity.this.showToast(SearchFriendActivity.this.getPageContext().getString(AppResources.string.neterror));
                        } else {
                            // Starts the contact lookup; the answer arrives in
                            // friendSearchResultListener, which reads this user back from the
                            // request.
                            SearchFriendActivity.this.sendMessage(new CustomMessage(2001265, userInfo2));
                        }
                    } else {
                        SearchFriendActivity.this.showToast(SearchFriendActivity.this.getPageContext().getString(AppResources.string.neterror));
                    }
                }
            }
        }
    };

    @Override
    public ListView getListView() {
        return null;
    }

    private void registerSearchTask() {
        MessageManager instance = MessageManager.getInstance();
        // The URL is built from the configured server address, so the search goes to whatever host
        // TbConfig points at.
        TbHttpMessageTask task = new TbHttpMessageTask(1001521, TbConfig.SERVER_ADDRESS + "c/r/friend/searchFriend");
        task.setResponsedClass(ResponseSearchFriendMessage.class);
        instance.registerTask(task);
        registerListener(this.searchFriendListener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(AppResources.layout.activity_search_friend);
        this.rootView = findViewById(AppResources.id.new_search_friend_root_view);
        // Shared by the root view and the search container, so tapping either one hides the soft
        // keyboard.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchFriendActivity.this.searchBar.hideKeyboard();
            }
        };
        this.rootView.setOnClickListener(onClickListener);
        this.navigationBar = (NavigationBar) findViewById(AppResources.id.new_search_friend_navigation_bar);
        this.navigationBar.setTitleText(AppResources.string.find_new_friend);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchFriendActivity.this.finish();
            }
        });
        this.searchContainer = findViewById(AppResources.id.new_search_friend_search_container);
        // Built before the listeners are registered, because searchFriendListener dereferences
        // searchBar.
        this.searchBar = new SearchBar(getPageContext(), this.searchContainer);
        this.searchContainer.setOnClickListener(onClickListener);
        this.searchBar.setSearchListener(this.searchListener);
        TiebaStatic.log("add_new");
        registerListener(this.friendSearchResultListener);
        // Registers both the HTTP task and its listener, so a search only works once onCreate has
        // reached this point.
        registerSearchTask();
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.navigationBar.onChangeSkinType(getPageContext(), i);
        this.searchBar.onChangeSkinType(i);
        getLayoutMode().onModeChanged(this.searchContainer);
        getLayoutMode().onModeChanged(this.rootView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that SearchBar added to the input field.
        this.searchBar.unregisterTextWatcher();
    }

    @Override
    public ObjectPool<TbImageView> getUserIconCreator() {
        return UserIconBox.createIconPool(getPageContext().getPageActivity(), 8);
    }
}
