/*
 * Adapter for the member tab's tip row. It inflates forum_member_tip_view and, on each fill, sets
 * the fixed tip string and the skin colours for the text and the background. The data item bound
 * to the row does not affect what it shows.
 */
package com.baidu.tieba.forumMember.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.FrsItemAdapter;

/**
 * Shows the member tab's tip row: how members level up.
 */
public class ForumMemberTipAdapter extends FrsItemAdapter<Object, TypeAdapter.ViewHolder> {
    public ForumMemberTipAdapter(TbPageContext<?> pageContext, BdUniqueId type) {
        super(pageContext, type);
    }

    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TypeAdapter.ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.forum_member_tip_view, parent, false));
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        super.onFillViewHolder(position, convertView, parent, data, holder);
        TextView tip = (TextView) convertView.findViewById(R.id.forum_member_tip_text);
        // The text is a fixed resource, so every tip row reads the same whatever data it is bound
        // to.
        tip.setText(R.string.forum_member_tip);
        // Text colour and background are applied again on each fill, so recycled rows follow the
        // skin type held in mSkinType.
        SkinManager.setViewTextColor(tip, R.color.cp_cont_d, 1, this.mSkinType);
        SkinManager.setBackgroundResource(convertView, R.color.cp_bg_line_c, this.mSkinType);
        return convertView;
    }
}
