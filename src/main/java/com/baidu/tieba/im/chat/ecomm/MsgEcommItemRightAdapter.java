/*
 * Adapts outgoing deal card messages to list rows. onCreateViewHolder creates a
 * MsgEcommCardRightVew and wraps its root view along with the view object. fillItemView reuses
 * that object for each message, and bindMessage there updates the send-state indicators as well as
 * the card.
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

public class MsgEcommItemRightAdapter extends BaseMsgAdapter<MsgEcommCardRightVew> {

    public MsgEcommItemRightAdapter(TbPageContext<MsglistActivity<?>> pageContext, BdUniqueId bdUniqueId) {
        super(pageContext, bdUniqueId);
    }

    protected MsgViewHolder<MsgEcommCardRightVew> createMsgViewHolder(ViewGroup parent) {
        MsgEcommCardRightVew view = new MsgEcommCardRightVew(mPageContext);
        return new RightHolder(view.getView(), view);
    }

    @Override
    protected View fillItemView(int position, View convertView, ViewGroup parent, ChatMessage message, MsgViewHolder<MsgEcommCardRightVew> holder) {
        // The base class fill comes first. The right view is then bound to the new message, and
        // its listeners and position are set, because reused holders can hold stale values from
        // another row.
        super.fillItemView(position, convertView, parent, message, holder);
        MsgEcommCardRightVew itemView = holder.getMsgView();
        itemView.bindMessage(mPageContext, message, parent);
        itemView.setOnItemViewClickListener(mItemViewClickListener);
        itemView.setOnItemViewLongClickListener(mItemViewLongClickListener);
        itemView.setPosition(position);
        // The row's view is run through a mode change with night mode set to off, the same as in
        // the incoming adapter.
        mPageContext.getLayoutMode().setNightMode(false);
        mPageContext.getLayoutMode().onModeChanged(convertView);
        return convertView;
    }

    /**
     * Exists only to create a holder that pairs the root view with its MsgEcommCardRightVew.
     */
    private class RightHolder extends MsgViewHolder<MsgEcommCardRightVew> {
        public RightHolder(View itemView, MsgEcommCardRightVew itemView2) {
            super(itemView, itemView2);
        }
    }

    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createMsgViewHolder(parent);
    }

}
