/*
 * Adapter for the member tab's card rows. It inflates forum_member_card_view for each new holder.
 * Each time a row is filled, it paints the card background and its bottom line in the colours of
 * the current skin. The row's data object is only handed to the base class.
 */
package com.baidu.tieba.forumMember.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.FrsItemAdapter;

/**
 * Shows the member tab's card rows: a blank card with a line under it, in the current skin.
 */
public class ForumMemberCardAdapter extends FrsItemAdapter<Object, TypeAdapter.ViewHolder> {
    public ForumMemberCardAdapter(TbPageContext<?> pageContext, BdUniqueId type) {
        super(pageContext, type);
    }

    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets the list attach the row itself while the parent's
        // layout params still apply.
        return new TypeAdapter.ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.forum_member_card_view, parent, false));
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        super.onFillViewHolder(position, convertView, parent, data, holder);
        // Colours are set on every fill, not once at creation, so a recycled row picks up a skin
        // change made since it was built.
        SkinManager.setBackgroundResource(convertView, R.color.cp_bg_line_d, this.mSkinType);
        SkinManager.setBackgroundResource(convertView.findViewById(R.id.forum_member_card_line), R.color.cp_bg_line_b, this.mSkinType);
        return convertView;
    }
}
