/*
 * Holds the views of the application row, found once by id so ManagerApplyAdapter can fill them on
 * each bind.
 */
package com.baidu.tieba.forumMember.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tieba.R;

public class ManagerApplyViewHolder extends TypeAdapter.ViewHolder {
	
	/**
	 * The skin type these views were last styled for. ManagerApplyAdapter restyles when its own
	 * mSkinType differs, then copies that value here. The starting value of 3 makes the first fill
	 * restyle unless the adapter's skin is also 3.
	 */
	public int mSkinType = 3;
	public LinearLayout mRootLayout;
	public View managerApplyLine;
	public TextView managerApplyTip;
	public TextView assistApplyTip;
	public TextView managerLeftTv;
	public TextView assistLeftTv;
	public RelativeLayout managerApplyLayout;
	public RelativeLayout assistApplyLayout;
	
	public ManagerApplyViewHolder(View view){
		super(view);
		mRootLayout = (LinearLayout)view.findViewById(R.id.root_member_manager_apply);
		managerApplyLine = (View)view.findViewById(R.id.manager_apply_line);
		managerApplyTip = (TextView)view.findViewById(R.id.manager_apply_tip);
		assistApplyTip = (TextView)view.findViewById(R.id.assist_apply_tip);
		managerLeftTv = (TextView)view.findViewById(R.id.manager_left_tv);
		assistLeftTv = (TextView)view.findViewById(R.id.assist_left_tv);
		managerApplyLayout = (RelativeLayout)view.findViewById(R.id.manager_apply_layout);
		assistApplyLayout = (RelativeLayout)view.findViewById(R.id.assist_apply_layout);
	}
}
