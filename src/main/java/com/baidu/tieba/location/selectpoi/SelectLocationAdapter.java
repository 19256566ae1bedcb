/*
 * Builds and shows the rows of the location picker from the location data that LocationManager2
 * holds, read once in the constructor. Each row is either a String, the no-location entry, or a
 * LocationPoi. getItemViewType maps these to types 0 and 1 so the ListView recycles each kind
 * separately. A tick marks the current choice: row 0 when location is hidden, otherwise row 1. The
 * items are never rebuilt after construction, so notifyDataSetChanged only redraws the same rows.
 */
package com.baidu.tieba.location.selectpoi;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.tbadkCore.location.LocationData;
import com.baidu.tieba.tbadkCore.location.LocationData.LocationPoi;
import com.baidu.tieba.tbadkCore.location.LocationManager2;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationAdapter extends BaseAdapter {
	/**
	 * Inverse of LocationManager2's hidden flag, read once in the constructor; it decides whether
	 * row 0 or row 1 gets the tick.
	 */
	private boolean isShowLocation = true;
	/**
	 * Stays null when there is no location data or the poi list is empty, which makes getCount
	 * return 0.
	 */
	private ArrayList<Object> data;
	private SelectLocationActivity activity;

	public SelectLocationAdapter(SelectLocationActivity activity) {
		super();
		this.activity = activity;

		LocationData locationData = LocationManager2.getInstance().getLocationData();
		isShowLocation = !LocationManager2.getInstance().isLocationHidden();

		if (locationData != null) {
			data = buildItems(locationData.getPoiList(), locationData.getTitle());
		}
	}

	/**
	 * 构造列表数据：列表为空时返回null；否则依次为"无位置"、与标题同名的位置点（没有则按标题新建一个）、其余位置点
	 * 
	 * @param poiList
	 * @param title
	 */
	private ArrayList<Object> buildItems(List<LocationPoi> poiList, String title) {

		// Example: poi names A, B, C with title B give [no-location string, B, A, C]; with title D
		// they give [no-location string, new poi named D, A, B, C].
		ArrayList<Object> result = null;

		if (poiList == null || poiList.size() <= 0) {
			// 列表为空时不构造数据
		} else {
			result = new ArrayList<Object>();

			LocationPoi pointToSet = null;
			for (LocationPoi item : poiList) {
				// Null entries and entries with empty names are dropped, so they are never shown
				// and never match the title.
				if (item == null || TextUtils.isEmpty(item.getName())) {
					continue;
				}

				// 与标题同名的位置点单独取出
				if (TextUtils.equals(item.getName(), title)) {
					// If several items share the title, only the last one is kept and the earlier
					// ones are dropped from the list.
					pointToSet = item;
				} else {
					result.add(item);
				}
			}
			// 与标题同名的位置点放在最前面
			if (pointToSet != null) {
				result.add(0, pointToSet);
			} else {
				// 列表中没有同名的位置点，按标题新建一个
				LocationPoi locationPoi = new LocationPoi();
				locationPoi.setName(title);
				result.add(0, locationPoi);
			}

			//无位置
			if (activity != null) {
				// Inserted at index 0 after the title poi, so it ends up first and pushes the
				// title poi to row 1.
				result.add(0, activity.getPageContext().getString(AppResources.ResString.select_position_no_location));
			}
		}
		return result;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = getItem(position);
		// Strings map to type 0 and LocationPoi to type 1; anything else, including the null
		// returned for an out-of-range position, maps to 2.
		if (item instanceof String) {
			return 0;
		} else if (item instanceof LocationPoi) {
			return 1;
		}
		return 2;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, 0 to 2, because ListView requires each
		// view type to be below this count.
		return 3;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// The bounds check returns null for an out-of-range position instead of throwing.
		return data != null && position >= 0 && position < data.size() ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Skin type 1 is treated as night mode; the flag is only used by getAddressView.
		boolean isNight = TbadkCoreApplication.getInst().getSkinType() == 1;
		int type = getItemViewType(position);
		View v = null;
		switch (type) {
		case 0:
			v = getNoLocationView(convertView, position, isNight);
			break;
		case 1:
			v = getAddressView(convertView, position, isNight);
			break;
		default:
			break;
		}
		return v;
	}

	private View getNoLocationView(View convertView, int position, boolean isNight) {
		Object item = getItem(position);
		if (!(item instanceof String)) {
			return null;
		}

		String data = (String) item;
		NoLocationItemHolder holder;

		// A row is reused only when its tag is this holder type; otherwise a new row is inflated
		// with no parent.
		if (convertView != null && convertView.getTag() instanceof NoLocationItemHolder) {
			holder = (NoLocationItemHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity.getPageContext().getPageActivity()).inflate(AppResources.ResLayout.select_location_nolocation_item, null);
			holder = new NoLocationItemHolder();
			holder.titleView = (TextView) convertView.findViewById(AppResources.ResId.select_location_title);
			holder.tickView = (ImageView) convertView.findViewById(AppResources.ResId.select_location_tick);
			holder.dividerView = convertView.findViewById(AppResources.ResId.select_location_line);

			convertView.setTag(holder);
		}

		// Row 0 gets the tick only when the user's location is hidden.
		if (position == 0 && !isShowLocation) {
			holder.tickView.setVisibility(View.VISIBLE);
			SkinManager.setImageResource(holder.tickView, AppResources.ResDrawable.icon_site_ok);
		} else {
			holder.tickView.setVisibility(View.INVISIBLE);
		}
		holder.titleView.setText(data);
		SkinManager.setBackgroundColor(holder.dividerView, AppResources.ColorRes.cp_bg_line_b);
		SkinManager.setViewTextColor(holder.titleView, AppResources.ColorRes.cp_link_tip_a, 1);
		SkinManager.setBackgroundResource(convertView, AppResources.ResDrawable.home_recommend_item_bg);

		return convertView;
	}

	private View getAddressView(View convertView, int position, boolean isNight) {
		Object item = getItem(position);
		if (!(item instanceof LocationPoi)) {
			return null;
		}
		LocationPoi data = (LocationPoi) item;
		AddressItemHolder holder;

		if (convertView != null && convertView.getTag() instanceof AddressItemHolder) {
			holder = (AddressItemHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity.getPageContext().getPageActivity()).inflate(AppResources.ResLayout.select_location_address_item, null);
			holder = new AddressItemHolder();
			holder.nameView = (TextView) convertView.findViewById(AppResources.ResId.select_location_name);
			holder.addressView = (TextView) convertView.findViewById(AppResources.ResId.select_location_address);
			holder.tickView = (ImageView) convertView.findViewById(AppResources.ResId.select_location_tick);

			convertView.setTag(holder);
		}

		holder.addressView.setText(data.getAddress());
		// Row 1 holds the poi that matches the title, so it is ticked when location is shown, and
		// an empty address there is replaced by the current-location text.
		if (isShowLocation && position == 1) {
			holder.tickView.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(data.getAddress())) {
				holder.addressView.setText(AppResources.ResString.select_location_current);
			}
		} else {
			holder.tickView.setVisibility(View.INVISIBLE);
		}
		holder.nameView.setText(data.getName());
		// Night mode is applied to the whole row through the activity's layout mode rather than
		// through separate skin calls for each view.
		activity.getLayoutMode().setNightMode(isNight);
		activity.getLayoutMode().onModeChanged(convertView);
		SkinManager.setBackgroundResource(convertView, AppResources.ResDrawable.home_recommend_item_bg);

		return convertView;
	}

	private static class NoLocationItemHolder {
		TextView titleView;
		ImageView tickView;
		View dividerView;
	}

	private static class AddressItemHolder {
		TextView nameView;
		TextView addressView;
		ImageView tickView;
	}
}
