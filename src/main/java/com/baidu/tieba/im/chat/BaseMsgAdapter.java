package com.baidu.tieba.im.chat;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.im.message.chat.ChatMessage;

/**
 * The row adapter of one kind of chat message: its rows are message views, bound in fillItemView,
 * whose taps and long presses go to the chat screen.
 */
public abstract class BaseMsgAdapter<V extends BaseMsgView> extends TypeAdapter<ChatMessage, BaseMsgAdapter.MsgViewHolder<V>> {
    protected final TbPageContext<MsglistActivity<?>> mPageContext;
    protected BaseMsgView.OnItemViewClickListener mItemViewClickListener;
    protected BaseMsgView.OnItemViewLongClickListener mItemViewLongClickListener;

    /** A row's holder: its view and the message view that binds it. */
    public static class MsgViewHolder<T> extends TypeAdapter.ViewHolder {
        private final T msgView;

        public MsgViewHolder(View view, T msgView) {
            super(view);
            this.msgView = msgView;
        }

        public T getMsgView() {
            return this.msgView;
        }
    }

    protected BaseMsgAdapter(TbPageContext<MsglistActivity<?>> pageContext, BdUniqueId type) {
        super(pageContext.getPageActivity(), type);
        this.mPageContext = pageContext;
        // The chat screen is both listeners, so every row this adapter makes reports its taps and
        // long presses to the activity.
        this.mItemViewClickListener = pageContext.getOrignalPage();
        this.mItemViewLongClickListener = pageContext.getOrignalPage();
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, ChatMessage data, MsgViewHolder<V> holder) {
        return fillItemView(position, convertView, parent, data, holder);
    }

    /**
     * Subclasses bind the row here. This default binds nothing and hands back the recycled view as
     * it is.
     */
    protected View fillItemView(int position, View convertView, ViewGroup parent, ChatMessage message, MsgViewHolder<V> holder) {
        return convertView;
    }
}
