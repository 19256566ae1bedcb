/*
 * Holds the views of a forum member header row. They are looked up once by id from the inflated
 * layout, so an adapter can set texts, images and colors without searching again. The constructor
 * gives the like button and the detail tip view the same listener, so that listener has to tell
 * them apart, for example by view id. No other view gets a listener here.
 */
package com.baidu.tieba.forumMember.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.view.NoPressedLinearLayout;
import com.baidu.tieba.R;

public class ForumMemberUserViewHolder extends TypeAdapter.ViewHolder {
	
	public TextView likeButton;
	public TextView leverTipView;
	public ImageView headerLevelImg;
	public TextView userLevelName;
	public TextView detailTipView;
	public View headerDividerLine2;
	public LinearLayout viewExperienceScore;
	public TextView  tipExperienceScore;
	public NoPressedLinearLayout rootForumMemberHeader;
	public View dividerTop;
	public View headerDividerLine1;
	public View headerDividerLine3;
	public TextView tipInForum;
	public TextView tipExperience;
	
	/**
	 * The view must contain all fourteen ids. If like_btn or detail_tip_view is missing, its field
	 * is null and the setOnClickListener call below fails.
	 */
	public ForumMemberUserViewHolder(View view, View.OnClickListener detailListener) {
		super(view);

		this.likeButton = (TextView) view.findViewById(R.id.like_btn);
		this.leverTipView = (TextView) view.findViewById(R.id.lever_tip_view);
		this.headerLevelImg = (ImageView) view.findViewById(R.id.header_level_img);
		this.userLevelName = (TextView) view.findViewById(R.id.user_level_name);
		this.detailTipView = (TextView) view.findViewById(R.id.detail_tip_view);
		this.headerDividerLine2 = (View)view.findViewById(R.id.header_divider_line2);
		this.viewExperienceScore = (LinearLayout)view.findViewById(R.id.view_experience_score);
		this.tipExperienceScore = (TextView)view.findViewById(R.id.tip_experience_score);
		this.rootForumMemberHeader = (NoPressedLinearLayout)view.findViewById(R.id.root_forum_member_header);
		this.dividerTop = (View)view.findViewById(R.id.divider_top);
		this.headerDividerLine1 = (View)view.findViewById(R.id.header_divider_line1);
		this.headerDividerLine3 = (View)view.findViewById(R.id.header_divider_line3);
		this.tipInForum = (TextView)view.findViewById(R.id.tip_in_forum);
		this.tipExperience = (TextView)view.findViewById(R.id.tip_experience);
		
		this.likeButton.setOnClickListener(detailListener);
		this.detailTipView.setOnClickListener(detailListener);
	}

}
