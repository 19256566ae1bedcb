/*
 * Lists nearby places so one can be picked, with a search button in the navigation bar. Tapping a
 * row dispatches a ResponsedSelectLocation message and closes the page, and row 0 sends a result
 * with the show flag false. The search button sends a custom message carrying a
 * SearchLocationActivityConfig with request code 23009. The page also closes when onActivityResult
 * reports RESULT_OK for that code, or when any non-null message with id 2002013 reaches
 * locationResultListener.
 */
package com.baidu.tieba.location.selectpoi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.location.data.SearchLocationActivityConfig;
import com.baidu.tieba.selectpoi.NavigationBarActivity;
import com.baidu.tieba.tbadkCore.location.LocationData.LocationPoi;
import com.baidu.tieba.tbadkCore.location.ResponsedSelectLocation;

/**
 * 选择位置的界面
 *
 */
public class SelectLocationActivity extends NavigationBarActivity {

	private BdListView locationListView;

	private SelectLocationAdapter adapter;

	private ImageView searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(AppResources.ResLayout.select_location_activity);

		navigationBar.setCenterTextTitle(getPageContext().getString(AppResources.ResString.select_position_title));
		// The search icon is added as a custom view on the right, and its right margin is then set
		// through its existing params, so the cast depends on its parent being a LinearLayout.
		searchButton = (ImageView) navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, AppResources.ResLayout.widget_nb_item_search, null);

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchButton.getLayoutParams();
		lp.setMargins(0, 0, DisplayUtils.getDimens(getPageContext().getPageActivity(), AppResources.ResDimen.ds10), 0);
		searchButton.setLayoutParams(lp);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The config carries request code 23009, the same code that onActivityResult
				// checks before closing this page.
				MessageManager.getInstance().sendMessage(new CustomMessage<SearchLocationActivityConfig>(
						2002012, new SearchLocationActivityConfig(
						getPageContext().getPageActivity(), 23009)));
			}
		});

		locationListView = (BdListView) findViewById(AppResources.ResId.select_position_list);
		adapter = new SelectLocationAdapter(this);
		locationListView.setAdapter(adapter);

		locationListView.setOnItemClickListener(onItemClickListener);

		// Registered here in onCreate; from then on any non-null message with id 2002013 closes
		// this page.
		registerListener(locationResultListener);
	}

	/**
	 * 列表点击事件：分发所选位置并关闭当前页面，第一项表示不显示位置
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			if (adapter != null) {
				MessageManager msgManager = MessageManager.getInstance();

				// Row 0 is the no-location string built by SelectLocationAdapter, so the result
				// has show set to false and carries no name, address or poi info.
				if (position == 0) {
					msgManager.dispatchResponsedMessage(new ResponsedSelectLocation(false, null, null, null));
					finish();
				} else {
					Object item = adapter.getItem(position);
					// A row that is not a LocationPoi is ignored and the page stays open.
					if (item instanceof LocationPoi) {
						LocationPoi poi = (LocationPoi) item;
						msgManager.dispatchResponsedMessage(new ResponsedSelectLocation(true, poi.getName(),
								poi.getAddress(), poi.getPoiInfo()));
						finish();
					}
				}
			}
		}
	};

	private CustomMessageListener locationResultListener = new CustomMessageListener(
			2002013) {

		@Override
		public void onMessage(CustomResponsedMessage<?> message) {
			if (message != null) {
				finish();
			}
		}
	};

	@Override
	protected void onChangeSkinType(int skinType) {
		super.onChangeSkinType(skinType);
		// Rows recolour themselves in getView, so refreshing the adapter is enough to apply the
		// new skin; the adapter is created in onCreate.
		adapter.notifyDataSetChanged();
		SkinManager.setImageResources(searchButton, AppResources.ResDrawable.icon_search_bg_s, AppResources.ResDrawable.icon_search_bg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so a cancelled search leaves this page open.
		if (resultCode == -1) {
			switch (requestCode) {
				case 23009: {
					finish();
				}
				break;
				default:
					break;
			}
		}
	}

}
