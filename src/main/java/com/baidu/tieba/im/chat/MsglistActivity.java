/*
 * A chat screen for one group or bar. mMessages is the list shown: it is filled from the IM
 * database by loadMessages(), by server pushes through mPushListener, and by the user's own sends.
 * setChat() must come first, because every filter and query uses its type and id. A send is shown
 * at once with status 1; mSendListener then marks it done or failed and redraws.
 */
package com.baidu.tieba.im.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tieba.R;
import com.baidu.tieba.im.db.ChatRecordDbManager;
import com.baidu.tieba.im.BackgroundUiTask;
import com.baidu.tieba.im.message.ResponsePullMessage;
import com.baidu.tieba.im.message.chat.ChatMessage;
import com.baidu.tieba.im.message.chat.GroupChatMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A chat screen: a list of messages over an editor bar. A tap on a sender's head opens their
 * person page; the editor's actions come to onEditorAction. The chat of a group or bar (setChat)
 * shows what the IM database keeps of it (loadMessages) and the messages the IM server pushes for
 * it; a line the user sends shows at once as their own, and then whether it went.
 */
public class MsglistActivity<T> extends TalkableActivity<T> implements BaseMsgView.OnItemViewClickListener,
        BaseMsgView.OnItemViewLongClickListener {
    protected CommonPersonalMsglistView mListView;
    /**
     * Every change to this list is followed by mListView.setData, so the view always shows it
     * whole.
     */
    private final List<ChatMessage> mMessages = new ArrayList<>();
    private int mChatGroupType;
    private long mChatGroupId;

    private final SocketMessageListener mSendListener = new SocketMessageListener(GroupChatMessage.CMD) {
        @Override
        public void onMessage(SocketResponsedMessage response) {
            // Replies to sends that are not in this screen's list are ignored; contains() matches
            // the very message object that was sent.
            if (!mMessages.contains(response.getOrginalMessage())) {
                return;
            }
            ((ChatMessage) response.getOrginalMessage()).getLocalData().setStatus(response.hasError() ? 2 : 3);
            if (response.hasError()) {
                // The server's own text is shown only when the error code is positive and the text
                // is non-empty; otherwise the generic network error string is shown.
                showToast(response.getError() > 0 && !TextUtils.isEmpty(response.getErrorString()) ? response.getErrorString() : getString(R.string.neterror));
            }
            mListView.setData(mMessages);
        }
    };

    private final SocketMessageListener mPushListener = new SocketMessageListener(ResponsePullMessage.CMD) {
        @Override
        public void onMessage(SocketResponsedMessage response) {
            // Only a ResponsePullMessage carries chat messages, so other replies of the command
            // are skipped.
            if (response instanceof ResponsePullMessage) {
                addMessages(((ResponsePullMessage) response).getChatMessages());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerListener(this.mSendListener);
        registerListener(this.mPushListener);
    }

    /** The chat this screen is: of a group or an official bar (GroupChatMessage.GROUP_TYPE_*). */
    protected void setChat(int groupType, long groupId) {
        // Until this is called, type and id are 0, and loadMessages and the push filter use those
        // zeros.
        this.mChatGroupType = groupType;
        this.mChatGroupId = groupId;
    }

    /** Shows what the IM database keeps of the chat, read off the main thread. */
    public void loadMessages() {
        BackgroundUiTask.execute(new BackgroundUiTask<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> doInBackground() {
                // This runs on a pool thread; the rows then reach addMessages on the main thread,
                // where they are deduplicated and sorted like pushes.
                return ChatRecordDbManager.getInstance().getGroupChatMessages(mChatGroupType, mChatGroupId);
            }
        }, this::addMessages);
    }

    /** Shows the chat's messages, oldest first, as the IM's store of them hands them over. */
    public void setMessages(List<ChatMessage> messages) {
        // The list is replaced wholesale, in the caller's order, with no dedupe, filter or sort.
        this.mMessages.clear();
        this.mMessages.addAll(messages);
        this.mListView.setData(this.mMessages);
    }

    /** Adds the messages of this chat that it does not show yet, in the order they were sent. */
    private void addMessages(List<? extends ChatMessage> messages) {
        for (ChatMessage message : messages) {
            // Messages of other chats, and ones whose id is already shown, are skipped, so a push
            // that repeats a database row is not shown twice.
            if (message instanceof GroupChatMessage && ((GroupChatMessage) message).isOfChat(this.mChatGroupType, this.mChatGroupId)
                    && !isShown((GroupChatMessage) message)) {
                this.mMessages.add(message);
            }
        }
        // List.sort is stable, so equal times keep the order they were added in. For example,
        // shown times 100 and 105 plus a push at 102 give 100, 102, 105.
        this.mMessages.sort(Comparator.comparingLong(ChatMessage::getTime));
        this.mListView.setData(this.mMessages);
    }

    private boolean isShown(GroupChatMessage message) {
        for (ChatMessage shown : this.mMessages) {
            // Id 0 never counts as shown, so every message with id 0 is added. The check scans the
            // whole list for each incoming message.
            if (shown instanceof GroupChatMessage && ((GroupChatMessage) shown).getMsgId() == message.getMsgId() && message.getMsgId() != 0) {
                return true;
            }
        }
        return false;
    }

    /** Shows the user's own message at once, as being sent, and sends it to the chat. */
    private void send(ChatMessage message) {
        // This runs before the message goes out, so the row shows as pending even if the reply
        // comes quickly.
        message.getLocalData().setStatus(1);
        // A resend is the same object, so it is not added twice; it is only marked pending again.
        if (!this.mMessages.contains(message)) {
            this.mMessages.add(message);
        }
        this.mListView.setData(this.mMessages);
        // The message object itself is sent, which lets mSendListener find it in mMessages through
        // getOrginalMessage().
        sendMessage(message);
    }

    @Override
    public void onItemViewClick(View view, int action, int position, long id) {
        // Guards against taps coming in before mListView is set.
        ChatMessage message = this.mListView == null ? null : this.mListView.getMessage(position);
        if (action == BaseMsgView.ACTION_HEAD && message != null && message.getUserInfo() != null) {
            // Opens the sender's person page through custom message 2002003.
            sendMessage(new CustomMessage<>(2002003, new PersonInfoActivityConfig(getActivity(),
                    message.getUserInfo().getUserId(), message.getUserInfo().getUserName())));
        } else if (action == BaseMsgView.ACTION_RESEND && message != null) {
            // A resend reuses the failed message and does not build a new one.
            send(message);
        }
    }

    @Override
    public void onItemViewLongClick(View view, int action, int position, long id) {
    }

    /** An action of the editor bar: 4 the input's text changed, 8 send was tapped (the data is the text). */
    protected void onEditorAction(EditorAction action) {
        // Data that is not a string becomes empty text and is ignored.
        String text = action.data instanceof String ? ((String) action.data).trim() : "";
        // Only code 8 sends; text that is blank after trimming sends nothing.
        if (action.code != 8 || text.isEmpty()) {
            return;
        }
        GroupChatMessage message = new GroupChatMessage(this.mChatGroupType, this.mChatGroupId);
        message.setMsgType(ChatMessage.MSG_TYPE_TEXT);
        message.setContent(text);
        UserData user = new UserData();
        user.setUserId(TbadkCoreApplication.getCurrentAccount());
        user.setUserName(TbadkCoreApplication.getCurrentAccountName());
        message.setUserInfo(user);
        // The time is in seconds since the epoch; addMessages sorts on this value.
        message.setTime(System.currentTimeMillis() / 1000);
        send(message);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        // This class never assigns mListView, hence the null check.
        if (this.mListView != null) {
            this.mListView.onChangeSkinType(skinType);
        }
    }
}
