/*
 * Feeds a list of location search results to a ListView, with one text row per result name, or a
 * single placeholder row from NoDataViewFactory when there are no results. getCount decides which
 * of the two modes applies and records it in hasData, which getView and isShowingData then read.
 * Data passed to setData therefore only shows once the list asks for its count again. Result rows
 * are recycled through a SearchItemHolder kept in the view tag, and skin colours are applied again
 * on each bind.
 */
package com.baidu.tieba.location.selectpoi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.location.data.LocationSearchData;

public class SearchLocationAdapter extends BaseAdapter {
	private SearchLocationActivity activity;
	private LocationSearchData locationData;

	/**
	 * Set by getCount, not by setData; getView relies on the value from the most recent count.
	 */
	private boolean hasData = false;
	private NoDataView noDataView;

	public SearchLocationAdapter(SearchLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null data object, a null list and an empty list all count as no data, yet one row is
		// still reported so the placeholder can be shown.
		if (locationData == null || locationData.getSearchItems() == null || locationData.getSearchItems().isEmpty()) {
			hasData = false;
			return 1;
		}

		hasData = true;
		return locationData.getSearchItems().size();
	}

	@Override
	public Object getItem(int position) {
		// In the placeholder case there is no item behind the single row, so null is returned.
		if (locationData == null || locationData.getSearchItems() == null || locationData.getSearchItems().isEmpty()) {
			return null;
		}

		return locationData.getSearchItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (!hasData) {
			convertView = createNoDataView(parent);

		} else {
			SearchItemHolder viewHolder = null;
			// A recycled view is reused only if its tag holds a SearchItemHolder; the placeholder
			// view carries no such tag, so going from empty to filled inflates fresh rows.
			if (convertView != null && convertView.getTag() instanceof SearchItemHolder) {
				viewHolder = (SearchItemHolder) convertView.getTag();
			}
			if (viewHolder == null) {
				convertView = LayoutInflater.from(activity.getPageContext().getPageActivity()).inflate(AppResources.ResLayout.location_search_item_layout, parent,
						false);
				viewHolder = createViewHolder(convertView);

				convertView.setTag(viewHolder);
			}

			// The cast assumes every search item is a LocationSearchData.SearchItem.
			viewHolder.addressView.setText(((LocationSearchData.SearchItem) locationData.getSearchItems().get(position))
					.getName());

			// Colours are set on every bind so that a recycled row picks up the current skin.
			SkinManager.setBackgroundColor(viewHolder.dividerView, AppResources.ColorRes.cp_bg_line_b);
			SkinManager.setViewTextColor(viewHolder.addressView, AppResources.ColorRes.cp_cont_b, 1);
			SkinManager.setBackgroundResource(convertView, AppResources.ResDrawable.home_recommend_item_bg);

		}
		return convertView;
	}

	/**
	 * 设置数据源
	 */
	public void setData(LocationSearchData data) {
		// Only stores the data; hasData changes when the list next calls getCount.
		this.locationData = data;
	}

	public boolean isShowingData() {
		return hasData;
	}

	public SearchItemHolder createViewHolder(View convertView) {
		SearchItemHolder holder = new SearchItemHolder();
		holder.addressView = (TextView) convertView.findViewById(AppResources.ResId.location_search_address_name);
		holder.dividerView = convertView.findViewById(AppResources.ResId.location_search_line);
		return holder;
	}

	/**
	 * 创建无内容的View
	 */
	public View createNoDataView(ViewGroup parent) {

		// A new NoDataView is built on every call, kept in noDataView, and themed with the current
		// skin type straight away.
		int skinType = TbadkCoreApplication.getInst().getSkinType();
		noDataView = NoDataViewFactory.createView(activity.getPageContext().getPageActivity(), parent,
				NoDataViewFactory.ImgOption.create(NoDataViewFactory.ImgType.NODATA), NoDataViewFactory.TextOption.create(AppResources.ResString.text_try_to_chage_location), null);
		noDataView.onChangeSkinType(activity.getPageContext(), skinType);

		noDataView.setVisibility(View.VISIBLE);
		return noDataView;
	}

	private class SearchItemHolder {
		TextView addressView;
		View dividerView;
	}
}
