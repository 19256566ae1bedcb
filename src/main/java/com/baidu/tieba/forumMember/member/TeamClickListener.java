/*
 * Handles clicks inside the member team row. A view tagged with a BawuRoleInfoPub opens that
 * user's profile with command 2002003. The title view, tagged with its row position, opens the
 * team info page with command 2002001. It does so only for a group whose member_group_type splits
 * at "_" into exactly two parts with "1" first. The adapter supplies the activity, context and
 * items.
 */
package com.baidu.tieba.forumMember.member;

import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.forumMember.bawu.BawuTeamInfoActivityConfig;

import tbclient.BawuRoleInfoPub;

class TeamClickListener implements View.OnClickListener {
    final ForumMemberTeamAdapter adapter;

    TeamClickListener(ForumMemberTeamAdapter forumMemberTeamAdapter) {
        this.adapter = forumMemberTeamAdapter;
    }

    @Override
    public void onClick(View view) {
        ForumMemberTeamItem forumMemberTeamItem;
        // The role tag is checked before the view id, so any view carrying a BawuRoleInfoPub tag
        // opens a profile whatever its id.
        if (view.getTag() instanceof BawuRoleInfoPub) {
            BawuRoleInfoPub bawuRoleInfoPub = (BawuRoleInfoPub) view.getTag();
            // The profile is opened with user_id as a decimal string together with the user's
            // name.
            this.adapter.mActivity.sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.adapter.mContext, String.valueOf(bawuRoleInfoPub.user_id) + "", bawuRoleInfoPub.user_name)));
        } else if (view.getId() == R.id.title_text_view) {
            Object tag = view.getTag();
            // A non-Integer tag or a row that is not a ForumMemberTeamItem leaves the item null,
            // so the click does nothing.
            if (!(tag instanceof Integer) || !(this.adapter.getItem(((Integer) tag).intValue()) instanceof ForumMemberTeamItem)) {
                forumMemberTeamItem = null;
            } else {
                forumMemberTeamItem = (ForumMemberTeamItem) this.adapter.getItem(((Integer) tag).intValue());
            }
            if (forumMemberTeamItem != null && forumMemberTeamItem.getGroupInfo() != null) {
                // For example, "1_2" splits to ["1", "2"] and gives "1", while "1" alone or
                // "1_2_3" have the wrong length and leave str empty.
                String[] strArr = !StringUtils.isNull(forumMemberTeamItem.getGroupInfo().member_group_type) ? forumMemberTeamItem.getGroupInfo().member_group_type.split("_") : null;
                String str = "";
                if (strArr != null && strArr.length == 2) {
                    str = strArr[0];
                }
                // only the group with id "1" opens the team info page
                if (!StringUtils.isNull(str) && str.equalsIgnoreCase("1")) {
                    // A forum id that is not a number becomes 0L here.
                    long c = NumberConverter.toLong(forumMemberTeamItem.getForumId(), 0L);
                    this.adapter.mActivity.sendMessage(new CustomMessage(2002001, new BawuTeamInfoActivityConfig(this.adapter.mContext, c)));
                }
            }
        }
    }
}
