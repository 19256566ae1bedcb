/*
 * Adapts incoming deal card messages to list rows. onCreateViewHolder creates a
 * MsgEcommCardLeftVew and wraps its root view together with the view object in a holder.
 * fillItemView then rebinds that same view object to whichever message and position the list
 * passes in.
 */
package com.baidu.tieba.im.chat.ecomm;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.im.chat.MsglistActivity;
import com.baidu.tieba.im.chat.BaseMsgAdapter;
import com.baidu.tieba.im.message.chat.ChatMessage;

public class MsgEcommItemLeftAdapter extends BaseMsgAdapter<MsgEcommCardLeftVew> {

    public MsgEcommItemLeftAdapter(TbPageContext<MsglistActivity<?>> pageContext, BdUniqueId bdUniqueId) {
        super(pageContext, bdUniqueId);
    }

    protected MsgViewHolder<MsgEcommCardLeftVew> createMsgViewHolder(ViewGroup parent) {
        MsgEcommCardLeftVew view = new MsgEcommCardLeftVew(mPageContext);
        return new LeftHolder(view.getView(), view);
    }

    @Override
    protected View fillItemView(int position, View convertView, ViewGroup parent, ChatMessage message, MsgViewHolder<MsgEcommCardLeftVew> holder) {
        // The base fill runs first. After it, the message, click listeners and position are set
        // again on the holder's view, because a holder can move between rows.
        super.fillItemView(position, convertView, parent, message, holder);
        MsgEcommCardLeftVew itemView = holder.getMsgView();
        itemView.bindMessage(mPageContext, message, parent);
        itemView.setOnItemViewClickListener(mItemViewClickListener);
        itemView.setOnItemViewLongClickListener(mItemViewLongClickListener);
        itemView.setPosition(position);
        // Night mode is turned off before the mode change pass is applied to the row's view.
        mPageContext.getLayoutMode().setNightMode(false);
        mPageContext.getLayoutMode().onModeChanged(convertView);
        return convertView;
    }

    /**
     * Only pairs the row's root view with its message view; it adds no behaviour of its own.
     */
    private class LeftHolder extends MsgViewHolder<MsgEcommCardLeftVew> {
        public LeftHolder(View itemView, MsgEcommCardLeftVew itemView2) {
            super(itemView, itemView2);
        }
    }

    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createMsgViewHolder(parent);
    }
}
