/*
 * Makes and binds the text message rows of one side for the chat list. Its view type comes from
 * the text kind and the side, so left and right rows get separate adapters. Each new row is a
 * MsgTextView wired to the chat's click listeners. Filling a row sets its position before binding
 * the message, so taps report the current index.
 */
package com.baidu.tieba.im.chat;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.im.message.chat.ChatMessage;

/** The rows of text messages of one side: others' (left) or the user's own (right). */
public class MsgTextItemAdapter extends BaseMsgAdapter<MsgTextView> {
    private final boolean right;

    public MsgTextItemAdapter(TbPageContext<MsglistActivity<?>> pageContext, boolean right) {
        super(pageContext, ChatMessage.typeOf(ChatMessage.MSG_TYPE_TEXT, right));
        this.right = right;
    }

    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        MsgTextView view = new MsgTextView(this.mPageContext, this.right);
        view.setOnItemViewClickListener(this.mItemViewClickListener);
        view.setOnItemViewLongClickListener(this.mItemViewLongClickListener);
        return new MsgViewHolder<>(view.getView(), view);
    }

    @Override
    protected View fillItemView(int position, View convertView, ViewGroup parent, ChatMessage message, MsgViewHolder<MsgTextView> holder) {
        holder.getMsgView().setPosition(position);
        holder.getMsgView().bindMessage(message);
        return convertView;
    }
}
