package com.baidu.tieba.im.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.editortools.EditorActionListener;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tbadk.editortools.EditorTools;
import com.baidu.tbadk.editortools.inputtool.InputTool;
import com.baidu.tbadk.editortools.sendtool.SendTool;
import com.baidu.tieba.R;
import com.baidu.tieba.im.message.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of a chat screen: a header, the list of messages (its row adapters come from the kinds
 * of message, CustomResponsedMessage 2001282) and, under it, the editor bar.
 */
public class CommonPersonalMsglistView {
    protected final MsglistActivity mContext;
    protected NavigationBar mNavigationBar;
    protected View mBtnGroupInfo;
    protected View mLayBottom;
    protected ViewGroup mInputControl;
    protected EditorTools mTool;
    protected EditorTool mSendTool;
    protected ISendVoiceView mSendVoiceView;
    private ViewGroup listMain;
    private BdTypeListView listView;
    private final List<ChatMessage> messages = new ArrayList<>();
    /** Hands the editor's actions to the screen. */
    protected final EditorActionListener mActionListener;

    private final boolean isInPb;
    private String title;
    private boolean showNotNotifyMark;
    private boolean notNotify;

    /** Lays the screen out; init() then makes its parts. */
    public CommonPersonalMsglistView(MsglistActivity context, boolean isInPb) {
        this.mContext = context;
        this.isInPb = isInPb;
        this.mActionListener = action -> this.mContext.onEditorAction(action);
        // The layout goes in first, because the lookups below and in init() find nothing before it
        // is set.
        context.setContentView(R.layout.msg_msglist_activity);
        this.mLayBottom = context.findViewById(R.id.lay_bottom);
        this.mInputControl = (ViewGroup) context.findViewById(R.id.input_control);
    }

    /** Makes the header, the list and the editor bar, once a subclass's own fields are set. */
    public void init() {
        // The navigation bar is found here, so setTitleText and the title refreshes need init() to
        // have run. The editor goes into mInputControl, which the constructor found.
        initHeader(this.mContext, this.isInPb);
        initMsglist(this.mContext);
        initMsgSend(this.mContext);
    }

    /** The header: a back button, unless the chat is shown inside a thread's page. */
    protected void initHeader(TalkableActivity context, boolean isInPb) {
        this.mNavigationBar = (NavigationBar) context.findViewById(R.id.view_navigation_bar);
        if (!isInPb) {
            this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        }
    }

    @SuppressWarnings("unchecked")
    protected void initMsglist(MsglistActivity context) {
        this.listMain = (ViewGroup) context.findViewById(R.id.list_main);
        this.listView = (BdTypeListView) context.findViewById(R.id.msg_list);
        MsgAdapterList adapters = new MsgAdapterList(context.getPageContext());
        // Every listener of MsgAdapterList.CMD adds its adapters to this list. A kind of message
        // with no listener gets no rows.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(MsgAdapterList.CMD, adapters));
        this.listView.addAdapters(adapters);
    }

    /** The editor bar: an input and a send button. */
    protected void initMsgSend(TalkableActivity context) {
        this.mTool = new EditorTools(context.getActivity());
        this.mTool.addTool(new InputTool(context.getActivity(), false));
        SendTool send = new SendTool(context.getActivity());
        send.setText(R.string.send_msg);
        this.mTool.addTool(send);
        this.mTool.build();
        // Full width and its own height: -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        this.mInputControl.addView(this.mTool, new ViewGroup.LayoutParams(-1, -2));
        // Only action 8, send tapped, is passed on to the screen.
        this.mTool.setActionListener(8, this.mActionListener);
    }

    public void setTitleText(String title) {
        this.title = title;
        // Kept so that the title refreshes can show it again with or without the mark.
        this.mNavigationBar.setTitleText(title);
    }

    /** The chat's messages remind the user again: the title loses its mark. */
    public void closeNotNotify() {
        this.notNotify = false;
        refreshTitle();
    }

    /** The chat's messages don't remind the user: the title (when marked, refreshHeaderFooter) says so. */
    public void showNotNotfiy() {
        this.notNotify = true;
        refreshTitle();
    }

    /** Shows the title, with the mark when the chat does not remind the user if showNotNotifyMark. */
    public void refreshHeaderFooter(String title, boolean showNotNotifyMark) {
        this.title = title;
        this.showNotNotifyMark = showNotNotifyMark;
        refreshTitle();
    }

    private void refreshTitle() {
        TextView titleView = this.mNavigationBar.setTitleText(this.title);
        // The mark shows only when both flags are true; 0 means no drawable.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.showNotNotifyMark && this.notNotify ? R.drawable.icon_chat_not_notify : 0, 0);
    }

    /** Shows the messages, oldest first, and scrolls to the newest. */
    public void setData(List<ChatMessage> messages) {
        // Copied, because the caller's list keeps changing between calls; the list view shows what
        // was copied here.
        this.messages.clear();
        this.messages.addAll(messages);
        this.listView.setData(this.messages);
        this.listView.setSelection(this.messages.size() - 1);
    }

    public ChatMessage getMessage(int position) {
        // A position out of range gives null (position 5 of 5 messages, for example), and callers
        // check for it.
        return position >= 0 && position < this.messages.size() ? this.messages.get(position) : null;
    }

    /** The header's button of the chat's group or bar, when it has one. */
    public View getBtnGroupInfo() {
        return this.mBtnGroupInfo;
    }

    public ViewGroup getListMain() {
        return this.listMain;
    }

    public View getLayoutBottom() {
        return this.mLayBottom;
    }

    /** Hides the keyboard. */
    public void sendmsgCloseSoftkey() {
        InputMethodManager manager = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard of whichever input has focus in the bottom layout's window.
        manager.hideSoftInputFromWindow(this.mLayBottom.getWindowToken(), 0);
    }

    /** Whether the panel of more tools is open; this editor bar has no such panel. */
    public boolean isMoreVisible() {
        return false;
    }

    /**
     * There is nothing to hide, since isMoreVisible is always false here.
     */
    public void hideMore() {
    }

    public void onChangeSkinType(int skinType) {
        this.mNavigationBar.onChangeSkinType(this.mContext.getPageContext(), skinType);
        // Null until initMsgSend has run.
        if (this.mTool != null) {
            this.mTool.onChangeSkinType(skinType);
        }
    }
}
