/*
 * Renders one group row of a forum's group list. createViewHolder inflates the row layout and
 * gives every holder the same click listener. getView binds a GroupInfoData through
 * FrsGroupViewHolder.bind, then reapplies the skin-dependent colours and backgrounds. The row's
 * position is stored as a tag on its root view, so FrsGroupItemClickListener can look the group up
 * again through this adapter's getItem.
 */
package com.baidu.tieba.im.frsgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.util.SkinUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.TbGroupAdapterBase;
import com.baidu.tieba.im.data.GroupInfoData;

public class FrsGroupAdapter extends TbGroupAdapterBase<GroupInfoData, FrsGroupViewHolder> {
    /**
     * One listener serves all rows; it finds the clicked group from the position tag that getView
     * sets.
     */
    private View.OnClickListener itemClickListener = new FrsGroupItemClickListener(this);

    public FrsGroupAdapter(BaseActivity<?> activity, BdUniqueId pageUniqueId) {
        super(activity, pageUniqueId);
    }

    public FrsGroupViewHolder createViewHolder(ViewGroup parent) {
        // The layout is inflated with no parent, and the holder attaches itemClickListener to its
        // root view.
        View convertView = LayoutInflater.from(this.mContext).inflate(R.layout.frs_group_item_view, null);
        return new FrsGroupViewHolder(convertView, this.itemClickListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, GroupInfoData data, FrsGroupViewHolder holder) {
        super.getView(position, convertView, parent, data, holder);
        this.pageContext.getLayoutMode().setNightMode(this.mSkinType == 1);
        this.pageContext.getLayoutMode().onModeChanged(convertView);
        // A new holder starts with skinType 3, so its first bind compares against that value and
        // then stores the current skin type.
        if (holder.skinType != this.mSkinType) {
            this.pageContext.getLayoutMode().setNightMode(this.mSkinType == 1);
            this.pageContext.getLayoutMode().onModeChanged(convertView);
            holder.skinType = this.mSkinType;
        }
        if (data != null) {
            // Key Integer.MAX_VALUE must match the key FrsGroupItemClickListener reads. The
            // position is rewritten on every bind because a recycled row may show another
            // position.
            holder.rootView.setTag(Integer.MAX_VALUE, Integer.valueOf(position));
            holder.bind(data);
            SkinUtils.setBackgroundResource(holder.rootView, R.drawable.frs_group_item_bg);
            SkinUtils.setViewTextColor(holder.nameText, R.color.cp_cont_b, 1);
            SkinUtils.setViewTextColor(holder.meiziText, R.color.cp_cont_b, 1);
            SkinUtils.setBackgroundResource(holder.meiziText, R.drawable.bg_jinqun_meizi);
            holder.meiziText.setCompoundDrawablesWithIntrinsicBounds(SkinUtils.getDrawable(R.drawable.icon_jinqun_meizi), null, null, null);
            SkinUtils.setViewTextColor(holder.memberNumText, R.color.cp_cont_b, 1);
            SkinUtils.setBackgroundResource(holder.gradeStarOne, R.drawable.icon_grade_small_star);
            SkinUtils.setBackgroundResource(holder.gradeStarTwo, R.drawable.icon_grade_small_star);
            SkinUtils.setBackgroundResource(holder.gradeStarThree, R.drawable.icon_grade_small_star);
            SkinUtils.setViewTextColor(holder.introText, R.color.cp_cont_c, 1);
            SkinUtils.setBackgroundColor(holder.dividerLine, R.color.cp_bg_line_b);
        }
        return convertView;
    }
}
