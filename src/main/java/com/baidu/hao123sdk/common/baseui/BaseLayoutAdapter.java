/*
 * Adapter-style base that fills a caller-supplied LinearLayout directly instead of a list view.
 * Subclasses supply the count, items and views, and notifyDataSetChanged reconciles the layout's
 * children against them. setLinearLayout must be called first, otherwise refreshes do nothing. A
 * listener can be attached and fired through viewDataChange.
 */
package com.baidu.hao123sdk.common.baseui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLayoutAdapter {
	private static final String TAG = "BaseLayoutAdapter";
	private LinearLayout mLayout;
	private boolean mIsHorizontal = false;
	private Context mContext;
	
	private BaseLayoutAdapter mAdapter;
	
	public BaseLayoutAdapter(Context context) {
		mContext = context;
		mAdapter = this;
	}
	
	public void setLinearLayout(LinearLayout l) {
		setLinearLayout(l, false);
	}
	
	public void setLinearLayout(LinearLayout l, boolean isHorizontal) {
		mLayout = l;
		mIsHorizontal = isHorizontal;
	}

	public abstract int getCount();
	public abstract Object getItem(int position);
	public abstract long getItemId(int position);
	public abstract View getView(int position, View convertView);
	
	public void notifyDataSetChanged() {
		if(mLayout == null) return;
		
		// Position i reuses the child currently at index i. getView may return that child updated,
		// or a new view that replaces it at the same index. Missing children are appended, so the
		// first pass on an empty layout adds every item. Horizontal mode gives each item weight 1
		// so the items share the row.
		for(int i = 0; i < getCount(); i++) {
			View child = mLayout.getChildAt(i);
			if (child != null) {
				View v = getView(i, child);
				if(v != child) { // 总体来说只需要这一个
					mLayout.removeViewAt(i);
					if(mIsHorizontal) {
						mLayout.addView(v,i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
					} else {
						mLayout.addView(v,i, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}
				}
			} else {
				if(mIsHorizontal) {
					mLayout.addView(getView(i, null),  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
				} else {
					mLayout.addView(getView(i, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
		}
		
		//多余的view
		int surplus = mLayout.getChildCount() - getCount();
		// Removes leftover children from the end backwards. For example, 5 children with count 3
		// gives a surplus of 2, which removes index 4 and then index 3.
		if(surplus > 0) {
			for(int j = 0; j < surplus; j++) {
				mLayout.removeViewAt(surplus + getCount() - j - 1);
			}
		}
		
		mLayout.invalidate();
	}
	
	private BaseLayoutAdapter$IViewDataChange mIViewDataChange;
	public void viewDataChange() {
		if(mIViewDataChange != null) {
			mIViewDataChange.viewDataChange(mAdapter);
		}
	}

	public void setViewDataChange(BaseLayoutAdapter$IViewDataChange d) {
		mIViewDataChange = d;
	}

}
