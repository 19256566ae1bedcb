/*
 * Opens the chat with one official bar and keeps its bottom menus in step with the bar's kept and
 * server copies. onCreate registers both listeners before it sends the two menu requests, so
 * neither reply is missed. A good server reply only triggers a fresh read of the kept menus, so
 * every menu update goes through menuListener. The menus are used only when there are exactly
 * three; onClick and onMenuItemClick share the view's selected flags, so at most one menu's sub
 * menu is open at a time.
 */
package com.baidu.tieba.im.chat.officialBar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.atomData.ForumDetailActivityConfig;
import com.baidu.tbadk.core.atomData.OfficialBarChatActivityConfig;
import com.baidu.tbadk.core.util.UrlManager;
import com.baidu.tieba.im.chat.MsglistActivity;
import com.baidu.tieba.im.data.MenuData;
import com.baidu.tieba.im.data.SubMenuItemData;
import com.baidu.tieba.im.message.RequestOfficialBarMenuLocalMessage;
import com.baidu.tieba.im.message.RequestOfficialBarMenuMessage;
import com.baidu.tieba.im.message.ResponseOfficialBarMenuLocalMessage;
import com.baidu.tieba.im.message.chat.GroupChatMessage;
import com.baidu.tieba.im.view.SubMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with an official bar (OfficialBarChatActivityConfig). Its bottom shows the bar's three
 * menus, kept for it (2001177) and fetched again from the IM server (303006), in place of the
 * editor; a menu opens its sub menu or its link, and a toggle swaps the menus and the editor. A
 * bar without its menus shows the editor alone. The header's button opens the bar's detail.
 */
public class OfficialBarChatActivity extends MsglistActivity<OfficialBarChatActivity> implements SubMenuView.ItemClickListener {
    /**
     * Read once from the intent, 0 when the extra is missing; server replies for any other forum
     * are ignored against it.
     */
    private long forumId;
    /**
     * Replaced whole on each kept-menu reply; menu clicks index into it by the view's position, so
     * it is used only while it holds exactly three.
     */
    private final List<MenuData> menus = new ArrayList<>();

    private final CustomMessageListener menuListener = new CustomMessageListener(2001177) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            // Other replies on the same command are not this page's menus and are ignored.
            if (!(message instanceof ResponseOfficialBarMenuLocalMessage)) {
                return;
            }
            OfficialBarMsglistView view = getMsglistView();
            // Loading ends on any kept-menu reply, whether or not it holds menus.
            view.setLoadingVisible(false);
            menus.clear();
            menus.addAll(((ResponseOfficialBarMenuLocalMessage) message).getMenus());
            // Only a full set of three is shown; any other count (0, 2, 4) takes the other mode,
            // and onClick then ignores menu taps.
            if (menus.size() == 3) {
                view.setMenuNames(menus);
                view.setMenuMode(false, false);
            } else {
                view.setMenuMode(true, false);
            }
        }
    };

    /** The IM server's menus of this bar are kept; they show as the kept ones do. */
    private final SocketMessageListener serverMenuListener = new SocketMessageListener(RequestOfficialBarMenuMessage.CMD) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            // Needs no error, a menu request as the original, and this bar's id; the reply itself
            // is not read here, the kept copy is read again instead.
            if (!message.hasError() && message.getOrginalMessage() instanceof RequestOfficialBarMenuMessage
                    && ((RequestOfficialBarMenuMessage) message.getOrginalMessage()).getForumId() == forumId) {
                sendMessage(new RequestOfficialBarMenuLocalMessage(String.valueOf(forumId)));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.forumId = getIntent().getLongExtra(OfficialBarChatActivityConfig.FORUM_ID, 0);
        this.mListView = new OfficialBarMsglistView(this, false);
        this.mListView.init();
        this.mListView.setTitleText(getIntent().getStringExtra(OfficialBarChatActivityConfig.FORUM_NAME));
        registerListener(this.menuListener);
        registerListener(this.serverMenuListener);
        // Stays visible until the first kept-menu reply arrives.
        getMsglistView().setLoadingVisible(true);
        sendMessage(new RequestOfficialBarMenuLocalMessage(String.valueOf(this.forumId)));
        sendMessage(new RequestOfficialBarMenuMessage(this.forumId));
        setChat(GroupChatMessage.GROUP_TYPE_OFFICIAL_BAR, this.forumId);
        loadMessages();
    }

    OfficialBarMsglistView getMsglistView() {
        return (OfficialBarMsglistView) this.mListView;
    }

    @Override
    public void onClick(View v) {
        OfficialBarMsglistView view = getMsglistView();
        // Checked before the menu count, so the detail button works even without menus.
        if (v == view.getBtnGroupInfo()) {
            sendMessage(new CustomMessage<>(2002001, new ForumDetailActivityConfig(this, String.valueOf(this.forumId))));
            return;
        }
        if (this.menus.size() != 3) {
            return;
        }
        // The same index picks the menu data and its item holder, so both must follow the same
        // order.
        int index = view.indexOfMenuItem(v);
        MenuData menu = this.menus.get(index);
        // Type 0 has a sub menu; any other type opens its content as a link.
        if (menu.getType() != 0) {
            openLink(menu.getContent());
            return;
        }
        OfficialBarMsglistView.MenuItemHolder[] items = view.getMenuItems();
        // Exclusive toggle: with menu 1 open, tapping 1 gives select false, clears every item and
        // hides; tapping 2 instead selects only item 2 and shows its sub menu.
        boolean select = !items[index].isSelected;
        for (int i = 0; i < items.length; i++) {
            items[i].isSelected = i == index && select;
            view.updateMenuItem(i, items[i].isSelected);
        }
        if (select) {
            view.getMenuListView().showItems(items.length, index, menu.getSubMenu());
            view.getMenuListView().showAt(v);
        } else {
            view.getMenuListView().hideWithAnimation();
        }
    }

    /** An item of a sub menu opens its link; the sub menu closes. */
    @Override
    public void onMenuItemClick(int index, SubMenuItemData item) {
        OfficialBarMsglistView view = getMsglistView();
        // The index is the menu whose sub menu was open; it is cleared and the list hidden at
        // once, without animation, before the link opens.
        view.getMenuItems()[index].isSelected = false;
        view.updateMenuItem(index, false);
        view.getMenuListView().hideImmediately();
        openLink(item.getContent());
    }

    private void openLink(String link) {
        // A null or empty link does nothing.
        if (!TextUtils.isEmpty(link)) {
            UrlManager.getInstance().openUrls(getPageContext(), new String[]{link}, true, null);
        }
    }
}
