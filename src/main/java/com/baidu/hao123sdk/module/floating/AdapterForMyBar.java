/*
 * Binds a list of MyBar entries to list rows, each inflated from a layout found by name through
 * ResourceUtils, with its child views kept in a ViewHolder set as the row's tag. Normal rows show
 * the bar name, a sign-in image when signIn is "yes", and a level badge whose background depends
 * on the level range. When its more field is "yes", the final row instead shows a fixed "more"
 * string with both extras hidden.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123sdk.common.entity.MyBar;
import com.baidu.hao123sdk.common.util.ResourceUtils;

import java.util.List;

public class AdapterForMyBar extends BaseAdapter {
	private static final String TAG = "AdapterForMyBar";
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Typed as List<?>, but getView casts every item to MyBar, so each element must be one.
	 */
	private List<?> mList;
	
	
	public AdapterForMyBar(Context context, List<?> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions and an empty list give null, and getView then binds nothing for
		// that row.
		return position < 0 || mList.isEmpty() ||  position >= mList.size() ? null :  mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public boolean isLastItem(int position){
		return position == mList.size()-1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a new row is inflated and searched for its children; a recycled row gets its cached
		// views back from the tag.
		if (convertView==null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(ResourceUtils.getLayoutID(mContext, "hao123_item_float_tag_mybar"), null);
			
			viewHolder.title = (TextView)convertView.findViewById(ResourceUtils.getID(mContext, "item_float_tag_mybar_title_id"));
			viewHolder.qiandao = (ImageView)convertView.findViewById(ResourceUtils.getID(mContext, "item_float_tag_mybar_signin_id"));
			viewHolder.level = (TextView)convertView.findViewById(ResourceUtils.getID(mContext, "item_float_tag_mybar_level_id"));
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyBar myBar = (MyBar) getItem(position);
		if (myBar != null) {
			// The more flag counts only at the last position; a "yes" anywhere else is shown as a
			// normal bar.
			if (position == getCount() - 1 && !TextUtils.isEmpty(myBar.more) && myBar.more.equals("yes")) {
				viewHolder.title.setText(ResourceUtils.getStringID(mContext, "floating_mybar_title_more"));
				// Each branch sets the visibility of both extras because a recycled row may still
				// show them from an earlier item.
				viewHolder.qiandao.setVisibility(View.GONE);
				viewHolder.level.setVisibility(View.GONE);				
			}else{
				viewHolder.title.setText(myBar.baName);
				if(!TextUtils.isEmpty(myBar.signIn) && myBar.signIn.equals("yes")){
					viewHolder.qiandao.setVisibility(View.VISIBLE);
				}else{
					viewHolder.qiandao.setVisibility(View.GONE);
				}
				if(myBar.level>0){
					// Concatenating with "" turns the number into text; setText given the bare int
					// would read it as a resource id.
					viewHolder.level.setText(myBar.level+"");
					viewHolder.level.setBackgroundResource(getItemLevelIcon(myBar.level));
					viewHolder.level.setVisibility(View.VISIBLE);
				}else{
					viewHolder.level.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
	/**
	 * 获取等级图标
	 */
	private int getItemLevelIcon(int number){
		// For the levels getView passes (above 0), the bands are 1–3, 4–9, 10–15 and 16 up; level
		// 12 fails the first two tests and gets the level_15 drawable.
		if (number >= 1 && number <= 3) {
			return ResourceUtils.getDrawableID(mContext, "hao123_mybar_item_level_3");
		}else if (number <= 9) {
			return ResourceUtils.getDrawableID(mContext, "hao123_mybar_item_level_9");
		}else if (number <= 15) {
			return ResourceUtils.getDrawableID(mContext, "hao123_mybar_item_level_15");
		}else{
			return ResourceUtils.getDrawableID(mContext, "hao123_mybar_item_level_16");
		}
	}
}
