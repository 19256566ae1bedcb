/*
 * Renders one member group as a list row: a title with the group's name and count, up to four
 * member photos with names, and skin colors. createTeamViewHolder builds each row once and hands
 * the shared mClickListener to MemberGroupViewHolder. fillMemberGroupView rebinds the row on every
 * fill and stores the row position in the title's tag. mClickListener reads that position back
 * through getItem to find the group, while each photo's tag holds the BawuRoleInfoPub bound to it.
 * A click on a photo, or on the title of a type "1" group, becomes a CustomMessage sent through
 * mPageContext.
 */
package com.baidu.tieba.forumMember.member;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.forumMember.bawu.BawuTeamInfoActivityConfig;

import tbclient.BawuRoleInfoPub;
import tbclient.MemberGroupInfo;

public class ForumMemberTeamAdapter extends com.baidu.tieba.frs.FrsItemAdapter<MemberGroupItem, MemberGroupViewHolder> {

    /**
     * Serves the photos and titles of every row, and the tag tells them apart. A BawuRoleInfoPub
     * tag means a bound photo; otherwise the view id must be the title's. A photo whose tag was
     * never set matches neither branch, so its click does nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getTag() instanceof BawuRoleInfoPub) {

                BawuRoleInfoPub er = (BawuRoleInfoPub) view.getTag();
                // Sends message id 2002003, carrying the user's id as a string and the user's
                // name, both read from the tag that bindUser set.
                CustomMessage<PersonInfoActivityConfig> userMessage =
                        new CustomMessage<PersonInfoActivityConfig>(2002003,
                                new PersonInfoActivityConfig(mContext, "" + String.valueOf(er.user_id), er.user_name));
                mPageContext.sendMessage(userMessage);
            } else if (view.getId() == R.id.title_text_view) {
                MemberGroupItem info = null;
                Object obj = view.getTag();
                // The tag is the position stored during fill. getItem must still return a
                // MemberGroupItem at that position, or the click is ignored.
                if (obj instanceof Integer && getItem((Integer) obj) instanceof MemberGroupItem) {
                    info = (MemberGroupItem) getItem((Integer) obj);
                }
                if (info != null && info.getMemberGroupInfo() != null) {
                    // member_group_type has the form "<type>_<name>"; type "1" opens the bawu team page
                    String[] memberGroups = null;
                    if (!StringUtils.isNull(info.getMemberGroupInfo().member_group_type)) {
                        memberGroups = info.getMemberGroupInfo().member_group_type.split("_");
                    }
                    String bawuType = "";

                    // Exactly two parts are required. For example "1_team" gives ["1", "team"] and
                    // bawuType "1", while "1_a_b" gives three parts, so bawuType stays empty and
                    // nothing is sent.
                    if (memberGroups != null && memberGroups.length == 2) {
                        bawuType = memberGroups[0];
                    }
                    if (!StringUtils.isNull(bawuType) && bawuType.equalsIgnoreCase("1")) {
                        // An id that does not parse becomes 0, and the message with id 2002001 is
                        // still sent with that value.
                        long forumId = NumberConverter.toLong(info.getForumId(), 0L);
                        CustomMessage<BawuTeamInfoActivityConfig> forumIdMessage =
                                new CustomMessage<BawuTeamInfoActivityConfig>(2002001,
                                        new BawuTeamInfoActivityConfig(mContext, forumId));
                        mPageContext.sendMessage(forumIdMessage);
                    }
                }
            }
        }
    };

    public ForumMemberTeamAdapter(TbPageContext<?> context, BdUniqueId uniqueId) {
        super(context, uniqueId);
    }

    /**
     * Both fill methods cast the holder to MemberGroupViewHolder, which is what
     * createTeamViewHolder returns.
     */
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createTeamViewHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        return fillMemberGroupView(position, convertView, parent, (MemberGroupItem) data, (MemberGroupViewHolder) holder);
    }

    protected MemberGroupViewHolder createTeamViewHolder(ViewGroup parent) {

        // Inflated without a parent, so the layout parameters on the XML root are not applied
        // here.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.forum_member_team_user_view, null);
        return new MemberGroupViewHolder(view, mClickListener);
    }

    protected View fillMemberGroupView(int position, View convertView, ViewGroup parent, MemberGroupItem data,
            MemberGroupViewHolder holder) {
        // The base fill runs before the early returns below, so it happens for every row.
        super.onFillViewHolder(position, convertView, parent, data, holder);
        if (data == null || data.getMemberGroupInfo() == null) {
            return convertView;
        }
        MemberGroupInfo memberGroupInfo = data.getMemberGroupInfo();
        // A row with no members or no type string gets no title tag or text and no slot binding
        // here.
        if (memberGroupInfo.member_group_list != null && memberGroupInfo.member_group_list.size() > 0
                && !StringUtils.isNull(memberGroupInfo.member_group_type)) {

            holder.mTitleView.setTag(position);
            String[] memberGroups = null;
            if (!StringUtils.isNull(memberGroupInfo.member_group_type)) {
                memberGroups = memberGroupInfo.member_group_type.split("_");
            }
            String bawuName = "";
            if (memberGroups != null && memberGroups.length == 2) {
                bawuName = memberGroups[1];
            }
            // For type "1_team" with member_group_num 12, the title reads "team(12)". A type that
            // does not split into exactly two parts gives "(12)".
            holder.mTitleView.setText(bawuName + "(" + String.valueOf(memberGroupInfo.member_group_num) + ")");
            // at most four members are shown
            int v = 0;
            // v counts only non-null members, so null entries leave no gap between slots. Slots
            // that are not bound go back to invisible, as the layout starts them, so a reused row
            // shows no member of the group it showed before.
            for (BawuRoleInfoPub er : memberGroupInfo.member_group_list) {
                // With six non-null members, slots 0 to 3 are bound and the loop stops once v
                // reaches 4.
                if (v > 3) {
                    break;
                }
                if (er != null) {
                    holder.bindUser(er, v);
                    v++;
                }
            }
            View[] slots = {holder.member1Layout, holder.member2Layout, holder.member3Layout, holder.member4Layout};
            // After binding two members v is 2, so member3Layout and member4Layout are hidden.
            // slots is indexed 0 to 3, the same range v covers.
            for (; v <= 3; v++) {
                slots[v].setVisibility(View.INVISIBLE);
            }
            // Runs after binding, so applyNightMode sees which photos are visible now. A mSkinType
            // of 1 counts as night.
            holder.applyNightMode(this.mSkinType == 1);
            SkinManager.setBackgroundColor(holder.teamItemView, R.color.cp_bg_line_d);
            SkinManager.setBackgroundColor(holder.teamDividerLine1, R.color.cp_bg_line_b);
            SkinManager.setViewTextColor(holder.mTitleView, R.color.cp_cont_c, 1);
            SkinManager.setViewTextColor(holder.userName1, R.color.cp_cont_f, 1);
            SkinManager.setViewTextColor(holder.userName2, R.color.cp_cont_f, 1);
            SkinManager.setViewTextColor(holder.userName3, R.color.cp_cont_f, 1);
            SkinManager.setViewTextColor(holder.userName4, R.color.cp_cont_f, 1);

            // Fetched on every fill so the arrow follows the current skin; it sits at the end of
            // the title.
            Drawable xia = SkinManager.getDrawable(R.drawable.icon_arrow_tab);
            holder.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, xia, null);
            return convertView;
        } else {
            return convertView;
        }

    }

}
