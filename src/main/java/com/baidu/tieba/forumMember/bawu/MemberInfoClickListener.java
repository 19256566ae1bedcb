/*
 * Opens the profile of the member shown on a card by sending custom message 2002003 with a
 * PersonInfoActivityConfig built from the member's id and name. roleInfo is read at click time, so
 * the click follows whatever member the card was last bound to.
 */
package com.baidu.tieba.forumMember.bawu;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;

class MemberInfoClickListener implements View.OnClickListener {
    final BawuMemberInfoView memberInfoView;

    MemberInfoClickListener(BawuMemberInfoView cardView) {
        this.memberInfoView = cardView;
    }

    @Override
    public void onClick(View view) {
        // A card with no bound member ignores clicks.
        if (this.memberInfoView.roleInfo != null) {
            // The user id is passed as decimal text.
            MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.memberInfoView.mContext, "" + String.valueOf(this.memberInfoView.roleInfo.user_id), this.memberInfoView.roleInfo.user_name)));
        }
    }
}
