package com.baidu.tieba.im.chat;

import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tieba.im.message.chat.ChatMessage;

import java.util.List;

/**
 * A chat screen: a list of messages over an editor bar. A tap on a sender's head opens their
 * person page; the editor's actions come to onEditorAction.
 */
public class MsglistActivity<T> extends TalkableActivity<T> implements BaseMsgView.OnItemViewClickListener,
        BaseMsgView.OnItemViewLongClickListener {
    protected CommonPersonalMsglistView mListView;

    /** Shows the chat's messages, oldest first, as the IM's store of them hands them over. */
    public void setMessages(List<ChatMessage> messages) {
        this.mListView.setData(messages);
    }

    @Override
    public void onItemViewClick(View view, int action, int position, long id) {
        ChatMessage message = this.mListView == null ? null : this.mListView.getMessage(position);
        if (action == BaseMsgView.ACTION_HEAD && message != null && message.getUserInfo() != null) {
            sendMessage(new CustomMessage<>(2002003, new PersonInfoActivityConfig(getActivity(),
                    message.getUserInfo().getUserId(), message.getUserInfo().getUserName())));
        }
    }

    @Override
    public void onItemViewLongClick(View view, int action, int position, long id) {
    }

    /** An action of the editor bar: 4 the input's text changed, 8 send was tapped (the data is the text). */
    protected void onEditorAction(EditorAction action) {
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        if (this.mListView != null) {
            this.mListView.onChangeSkinType(skinType);
        }
    }
}
