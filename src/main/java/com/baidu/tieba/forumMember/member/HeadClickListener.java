/*
 * Handles clicks on the header row's follow button and detail tip. The row position comes from the
 * view tag set by ForumMemberHeadAdapter.bindView, and the item at that position must be a
 * ForumMemberHeadItem. The follow button sends a like for the forum through the adapter's
 * likeLoader, whose result reaches LikeCallback. The detail tip opens the title page for the forum
 * with command 2003006.
 */
package com.baidu.tieba.forumMember.member;

import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.widget.ListView.TypeData;
import com.baidu.tieba.R;
import com.baidu.tieba.forumMember.tbtitle.TbTitleActivityConfig;

class HeadClickListener implements View.OnClickListener {
    final ForumMemberHeadAdapter adapter;

    HeadClickListener(ForumMemberHeadAdapter forumMemberHeadAdapter) {
        this.adapter = forumMemberHeadAdapter;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Any tag that is not an Integer, including null, makes the click do nothing.
        if (tag instanceof Integer) {
            int intValue = ((Integer) tag).intValue();
            TypeData item = this.adapter.getItem(intValue);
            if (item instanceof ForumMemberHeadItem) {
                ForumMemberHeadItem forumMemberHeadItem = (ForumMemberHeadItem) item;
                if (view.getId() == R.id.like_btn) {
                    // The like is sent only when checkUpIsLogin returns true.
                    if (this.adapter.mActivity.checkUpIsLogin()) {
                        String forumId = forumMemberHeadItem.getForumId();
                        this.adapter.likeLoader.sendLike(forumMemberHeadItem.getForumName(), forumId);
                    }
                } else if (view.getId() == R.id.detail_tip_view) {
                    String forumId2 = forumMemberHeadItem.getForumId();
                    this.adapter.mActivity.sendMessage(new CustomMessage(2003006, new TbTitleActivityConfig(this.adapter.mContext, forumMemberHeadItem.getForumName(), forumId2)));
                }
            }
        }
    }
}
