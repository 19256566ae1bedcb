/*
 * Holds the header row's views, each looked up once by id from the inflated forum member header
 * layout. This lets ForumMemberHeadAdapter.bindView set text, visibility and skin colours without
 * searching the layout again. Only the follow button and the detail tip receive the click listener
 * passed in, and HeadClickListener tells them apart by view id.
 */
package com.baidu.tieba.forumMember.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.view.NoPressedLinearLayout;
import com.baidu.tieba.R;

public class ForumMemberHeadHolder extends TypeAdapter.ViewHolder {
    public TextView detailTipView;
    public View dividerLine2;
    public TextView experienceScoreTip;
    public LinearLayout experienceScoreLayout;
    public ImageView headerLevelImg;
    public TextView levelTipView;
    public TextView likeBtn;
    public NoPressedLinearLayout rootLayout;
    public TextView tipExperience;
    public TextView tipInForum;
    public TextView userLevelName;
    public View dividerTop;
    public View dividerLine1;
    public View dividerLine3;

    public ForumMemberHeadHolder(View view, View.OnClickListener onClickListener) {
        super(view);
        // Each cast assumes the view type declared in the layout, and a mismatch throws
        // ClassCastException when the holder is built.
        this.likeBtn = (TextView) view.findViewById(R.id.like_btn);
        this.levelTipView = (TextView) view.findViewById(R.id.lever_tip_view);
        this.headerLevelImg = (ImageView) view.findViewById(R.id.header_level_img);
        this.userLevelName = (TextView) view.findViewById(R.id.user_level_name);
        this.detailTipView = (TextView) view.findViewById(R.id.detail_tip_view);
        this.dividerLine2 = view.findViewById(R.id.header_divider_line2);
        this.experienceScoreLayout = (LinearLayout) view.findViewById(R.id.view_experience_score);
        this.experienceScoreTip = (TextView) view.findViewById(R.id.tip_experience_score);
        this.rootLayout = (NoPressedLinearLayout) view.findViewById(R.id.root_forum_member_header);
        this.dividerTop = view.findViewById(R.id.divider_top);
        this.dividerLine1 = view.findViewById(R.id.header_divider_line1);
        this.dividerLine3 = view.findViewById(R.id.header_divider_line3);
        this.tipInForum = (TextView) view.findViewById(R.id.tip_in_forum);
        this.tipExperience = (TextView) view.findViewById(R.id.tip_experience);
        // The listener is attached, not stored. It relies on the position tag that bindView puts
        // on these same two views.
        this.likeBtn.setOnClickListener(onClickListener);
        this.detailTipView.setOnClickListener(onClickListener);
    }
}
