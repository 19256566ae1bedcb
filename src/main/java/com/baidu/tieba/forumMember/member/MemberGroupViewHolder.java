/*
 * Holds the views of a member group row: a title and four fixed member slots, each a layout with a
 * round head image and a name. The constructor finds the views, styles the images, and attaches
 * the adapter's listener to the title and all four images. bindUser fills one slot, makes it
 * visible and stores the BawuRoleInfoPub in the image's tag for the click listener. applyNightMode
 * then refreshes the visible images for the skin.
 */
package com.baidu.tieba.forumMember.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseApplication;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NoPressedLinearLayout;
import com.baidu.tieba.R;

import tbclient.BawuRoleInfoPub;

public class MemberGroupViewHolder extends TypeAdapter.ViewHolder {

	public TextView                mTitleView;
	public LinearLayout            member1Layout;
	public HeadImageView 		   userPhoto1;
	public TextView                userName1;
	public LinearLayout            member2Layout;
	public HeadImageView 		   userPhoto2;
	public TextView                userName2;
	public LinearLayout            member3Layout;
	public HeadImageView 		   userPhoto3;
	public TextView                userName3;
	public LinearLayout            member4Layout;
	public HeadImageView 		   userPhoto4;
	public TextView                userName4;
	public NoPressedLinearLayout   teamItemView;
	public View                    teamDividerLine1;	

	public MemberGroupViewHolder(View view, View.OnClickListener clickListener) {
		super(view);
		// The border width is the ds1 dimension in pixels and the color is black_alpha10. Both are
		// read once and shared by all four images.
		int bw = DisplayUtils.getDimensionPixelSize(BdBaseApplication.getInst().getApp(), R.dimen.ds1);
		int bc = SkinManager.getColor(R.color.black_alpha10);
		this.mTitleView = (TextView)view.findViewById(R.id.title_text_view);
		// The title shares the listener with the photos; the listener tells them apart by tag type
		// and view id.
		this.mTitleView.setOnClickListener(clickListener);
		this.member1Layout = (LinearLayout)view.findViewById(R.id.member1);
		this.userPhoto1 = (HeadImageView)view.findViewById(R.id.imageview_user_photo1);
		this.userName1 = (TextView)view.findViewById(R.id.textview_user_name1);
		this.userPhoto1.setIsRound(true);
		this.userPhoto1.setBorderColor(bc);
		this.userPhoto1.setBorderWidth(bw);
		this.userPhoto1.setOnClickListener(clickListener);
		this.member2Layout = (LinearLayout)view.findViewById(R.id.member2);
		this.userPhoto2 = (HeadImageView)view.findViewById(R.id.imageview_user_photo2);
		this.userName2 = (TextView)view.findViewById(R.id.textview_user_name2);
		this.userPhoto2.setIsRound(true);
		this.userPhoto2.setBorderColor(bc);
		this.userPhoto2.setBorderWidth(bw);
		this.userPhoto2.setOnClickListener(clickListener);
		this.member3Layout = (LinearLayout)view.findViewById(R.id.member3);
		this.userPhoto3 = (HeadImageView)view.findViewById(R.id.imageview_user_photo3);
		this.userName3 = (TextView)view.findViewById(R.id.textview_user_name3);
		this.userPhoto3.setIsRound(true);
		this.userPhoto3.setBorderColor(bc);
		this.userPhoto3.setBorderWidth(bw);
		this.userPhoto3.setOnClickListener(clickListener);
		this.member4Layout = (LinearLayout)view.findViewById(R.id.member4);
		this.userPhoto4 = (HeadImageView)view.findViewById(R.id.imageview_user_photo4);
		this.userName4 = (TextView)view.findViewById(R.id.textview_user_name4);
		this.userPhoto4.setIsRound(true);
		this.userPhoto4.setBorderColor(bc);
		this.userPhoto4.setBorderWidth(bw);
		this.userPhoto4.setOnClickListener(clickListener);
		this.teamItemView = (NoPressedLinearLayout)view.findViewById(R.id.forum_member_team_item_view);
		this.teamDividerLine1 = (View)view.findViewById(R.id.team_divider_line1);
	}
	
	/**
	 * p picks the slot, from 0 to 3. A null user or a p outside that range does nothing and leaves
	 * the slot as it was. For p 2, userPhoto3 starts loading er.portrait, takes er as its tag and
	 * the name as its content description, and member3Layout becomes visible.
	 */
	public void bindUser(BawuRoleInfoPub er, int p) {
		if (er != null && p >= 0 && p <= 3) {
			switch (p) {
			case 0:
				// Every case makes the same load call, so the four slots differ only in which
				// views they touch.
				this.userPhoto1.startLoad(er.portrait, 12, false);
				userPhoto1.setTag(er);
				userPhoto1.setContentDescription(er.user_name);
				userName1.setText(er.user_name);
				member1Layout.setVisibility(View.VISIBLE);
				break;
			case 1:
				this.userPhoto2.startLoad(er.portrait, 12, false);
				userPhoto2.setTag(er);
				userPhoto2.setContentDescription(er.user_name);
				userName2.setText(er.user_name);
				member2Layout.setVisibility(View.VISIBLE);
				break;
			case 2:
				this.userPhoto3.startLoad(er.portrait, 12, false);
				userPhoto3.setTag(er);
				userPhoto3.setContentDescription(er.user_name);
				userName3.setText(er.user_name);
				member3Layout.setVisibility(View.VISIBLE);
				break;
			case 3:
				this.userPhoto4.startLoad(er.portrait, 12, false);
				userPhoto4.setTag(er);
				userPhoto4.setContentDescription(er.user_name);
				userName4.setText(er.user_name);
				member4Layout.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	
	/**
	 * Checks each image's own visibility rather than its slot layout's. refresh is called after
	 * setIsNight so the new mode is drawn.
	 */
	public void applyNightMode(boolean isNight){
		if(userPhoto1.getVisibility()==View.VISIBLE){
			userPhoto1.setIsNight(isNight);
			userPhoto1.refresh();
		}
		if(userPhoto2.getVisibility()==View.VISIBLE){
			userPhoto2.setIsNight(isNight);
			userPhoto2.refresh();
		}
		if(userPhoto3.getVisibility()==View.VISIBLE){
			userPhoto3.setIsNight(isNight);
			userPhoto3.refresh();
		}
		if(userPhoto4.getVisibility()==View.VISIBLE){
			userPhoto4.setIsNight(isNight);
			userPhoto4.refresh();
		}
	}
}
