/*
 * Presents a fixed list of BaseFloatingView pages as an endless sequence: getCount reports
 * Integer.MAX_VALUE whenever the list is non-empty, and getItem and getView map any position onto
 * the list with a modulo. getView returns the page itself and ignores convertView, so the same
 * page instances are shown on every pass. The adapter also drives page rendering and teardown
 * through render and destory.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class AdapterForViews extends BaseAdapter {
	public static final String TAG = "AdapterForViews";
	private ArrayList<BaseFloatingView>  mData;
	private Context mContext;
	private LayoutInflater mInflater;

	
	public AdapterForViews(Context context, ArrayList<BaseFloatingView> viewList) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mData = viewList;
	}
	
	private int getItemCount(){
		return mData.size();
	}

	@Override
	public int getCount() {
		// With 3 pages, position 7 maps to 7 % 3 = 1, the second page, in both getItem and
		// getView.
		return mData.size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public BaseFloatingView getItem(int position) {
		return mData.size() > 0 ?  mData.get(position%mData.size()) :null;
	}
	
	public void renderCurrentItem(int position, boolean needShowToast){
		if (getItem(position) != null) {
			// A true needShowToast makes render reload data even on a page that was already
			// rendered.
			getItem(position).render(needShowToast);
		}
	}
	public void renderAllItem(){
		if (mData != null && mData.size() > 0) {
			for (BaseFloatingView floatingViewItem : mData) {
				// Passing true forces every page to run initData again.
				floatingViewItem.render(true);
			}
		}
	}
	
	public void resetAllItem(){
		if (mData != null && mData.size() > 0) {
			for (BaseFloatingView floatingViewItem : mData) {
				// destory clears each page's rendered flag, so the next render reloads its data.
				floatingViewItem.destory();
			}
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mData.get(position%getItemCount());
	}

}
