/*
 * Renders a row with two application entries, one for managers and one for assistants, each
 * showing how many openings are left. fillApplyView hides the row when ManagerApplyItem.isEmpty is
 * true. Otherwise it restyles for the skin if needed, then handles each entry in one of two ways.
 * With openings left, it stores the item's URL in the layout's tag under a fixed key and makes the
 * entry clickable. With none, it shows a no-openings text and disables the entry. mClickListener
 * reads those tags back and passes the URL to UrlManager.handleLinks.
 */
package com.baidu.tieba.forumMember.member;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.PageContextHelper;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.core.util.UrlManager;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.FrsItemAdapter;

public class ManagerApplyAdapter extends FrsItemAdapter<ManagerApplyItem, ManagerApplyViewHolder> {

	/**
	 * Resource ids used as tag keys, so a layout can carry its URL without clashing with its plain
	 * tag.
	 */
	private static final int managerApplyTipId = R.id.manager_apply_tip;
	private static final int assistApplyTipId = R.id.assist_apply_tip;
	
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The manager key is checked first. A view with no non-empty URL under that key is
			// taken to be the assistant entry, so the assistant key is read instead.
			if (v.getTag(managerApplyTipId) != null && !v.getTag(managerApplyTipId).toString().equals("")) {
				UrlManager.getInstance().handleLinks((TbPageContext)PageContextHelper.getPageContext(mContext), new String[] { v.getTag(managerApplyTipId).toString() });
			} else {
				UrlManager.getInstance().handleLinks((TbPageContext)PageContextHelper.getPageContext(mContext), new String[] { v.getTag(assistApplyTipId).toString() });
			}
		}
	};

	public ManagerApplyAdapter(TbPageContext<?> context, BdUniqueId uniqueId) {
		super(context, uniqueId);
	}
	
	protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return createApplyViewHolder(parent);
	}
	
	@Override
	protected View onFillViewHolder(int position, View convertView, ViewGroup parent,
			Object data, TypeAdapter.ViewHolder holder) {		
		return fillApplyView(position, convertView, parent, (ManagerApplyItem)data, (ManagerApplyViewHolder)holder);
	}
	
	protected ManagerApplyViewHolder createApplyViewHolder(ViewGroup parent){
		View view = LayoutInflater.from(mContext).inflate(R.layout.frs_member_manager_apply, null);
		return new ManagerApplyViewHolder(view);
	}
	
	protected View fillApplyView(int position, View convertView, ViewGroup parent, 
			ManagerApplyItem data, ManagerApplyViewHolder holder){
		super.onFillViewHolder(position, convertView, parent, data, holder);
		
		if (data == null || holder == null) {
			return convertView;
		}
		// Incomplete data (see ManagerApplyItem.isEmpty) hides the row.
		if(data.isEmpty()){
			holder.mRootLayout.setVisibility(View.GONE);
		}else{
			holder.mRootLayout.setVisibility(View.VISIBLE);
			// Colors and backgrounds are set only when the skin has changed since this holder was
			// last styled. The holder's mSkinType is updated at the end of this branch.
			if(holder.mSkinType != mSkinType){
				SkinManager.setBackgroundColor(holder.managerApplyLine, R.color.cp_bg_line_b);
				SkinManager.setViewTextColor(holder.managerLeftTv, R.color.cp_cont_d, 1);
				SkinManager.setViewTextColor(holder.assistLeftTv, R.color.cp_cont_d, 1);
				SkinManager.setViewTextColor(holder.managerApplyTip, R.color.cp_cont_b, 1);
				SkinManager.setViewTextColor(holder.assistApplyTip, R.color.cp_cont_b, 1);
				SkinManager.setBackgroundResource(holder.managerApplyLayout, R.drawable.frs_member_manito_bg);
				SkinManager.setBackgroundResource(holder.assistApplyLayout, R.drawable.frs_member_manito_bg);
			}
			int managerLeftNum = data.getManagerLeftCount();
			// A count of 0 takes the else branch. Negative counts never reach here, because
			// isEmpty hides the row.
			if(managerLeftNum > 0){
				String leftNumStr = StringFormatUtils.formatCount(managerLeftNum);
				// The formatted count fills the format slot in apply_left_num_tip.
				String leftTip = String.format(mContext.getResources().getString(R.string.apply_left_num_tip), leftNumStr);
				holder.managerLeftTv.setText(leftTip);
				// The URL is set again on every bind that enables the entry, so a clickable entry
				// always opens this item's link.
				holder.managerApplyLayout.setTag(managerApplyTipId, data.getManagerApplyUrl());
				holder.managerApplyLayout.setOnClickListener(mClickListener);
				holder.managerApplyLayout.setEnabled(true);
				holder.managerApplyLayout.setClickable(true);
			}else{
				holder.managerLeftTv.setText(mContext.getResources().getString(R.string.apply_no_left_tip));
				holder.managerApplyLayout.setClickable(false);
				holder.managerApplyLayout.setEnabled(false);
			}
			int assistLeftNum = data.getAssistLeftCount();
			if(assistLeftNum > 0){
				String leftNumStr = StringFormatUtils.formatCount(assistLeftNum);
				String leftTip = String.format(mContext.getResources().getString(R.string.apply_left_num_tip), leftNumStr);
				holder.assistLeftTv.setText(leftTip);
				holder.assistApplyLayout.setTag(assistApplyTipId, data.getAssistApplyUrl());
				holder.assistApplyLayout.setOnClickListener(mClickListener);
				holder.assistApplyLayout.setEnabled(true);
				holder.assistApplyLayout.setClickable(true);
			}else{
				holder.assistLeftTv.setText(mContext.getResources().getString(R.string.apply_no_left_tip));
				holder.assistApplyLayout.setEnabled(false);
				holder.assistApplyLayout.setClickable(false);
			}
			
			// Each text gets its own drawable from the skin manager, with the arrow at its end.
			Drawable xia = SkinManager.getDrawable(R.drawable.icon_arrow_tab);
			holder.assistLeftTv.setCompoundDrawablesWithIntrinsicBounds(null, null, xia, null);
			holder.managerLeftTv.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinManager.getDrawable(R.drawable.icon_arrow_tab), null);
			holder.mSkinType = mSkinType;
		}
		
		return convertView;
	}

}
