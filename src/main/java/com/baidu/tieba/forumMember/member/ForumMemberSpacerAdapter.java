/*
 * Renders the spacing rows of the member list. Each FrsSpaceItem becomes a plain empty View, built
 * in code without a layout. bindView passes the item's height and background resource id to
 * ForumMemberSpacerHolder, which clamps the height and ignores a zero id.
 */
package com.baidu.tieba.forumMember.member;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.frs.FrsSpaceItem;
import com.baidu.tieba.frs.TbGroupAdapterBase;

public class ForumMemberSpacerAdapter extends TbGroupAdapterBase<FrsSpaceItem, ForumMemberSpacerHolder> {
    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return createHolder(viewGroup);
    }

    protected ForumMemberSpacerAdapter(BaseActivity<?> baseActivity, BdUniqueId bdUniqueId) {
        super(baseActivity, bdUniqueId);
    }

    protected ForumMemberSpacerHolder createHolder(ViewGroup viewGroup) {
        View view = new View(this.mContext);
        return new ForumMemberSpacerHolder(view);
    }

    @Override
    protected View bindView(int i, View view, ViewGroup viewGroup, FrsSpaceItem frsSpaceItem, ForumMemberSpacerHolder forumMemberSpacerHolder) {
        super.bindView(i, view, viewGroup, frsSpaceItem, forumMemberSpacerHolder);
        // A negative height becomes 0 in the holder, so -5 gives a minimum height of 0.
        forumMemberSpacerHolder.setMinHeight(frsSpaceItem.getHeight());
        // A resource id of 0 leaves the view's current background as it is.
        forumMemberSpacerHolder.setBgResId(frsSpaceItem.getBgResId());
        return view;
    }
}
