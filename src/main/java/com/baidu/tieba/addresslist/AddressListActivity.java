/*
 * Hosts the friends list screen. onCreate inflates the layout, puts a back button and a localized
 * title in the navigation bar, then adds an AddressListFragment to the container.
 */
package com.baidu.tieba.addresslist;

import android.os.Bundle;

import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.ResourceIds;

public class AddressListActivity extends BaseFragmentActivity {
    private NavigationBar mNavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.addresslist_activity);
        this.mNavigationBar = (NavigationBar) findViewById(ResourceIds.id.view_navigation_bar);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, new BackClickListener(this));
        this.mNavigationBar.setTitleText(getPageContext().getString(ResourceIds.string.my_good_friends));
        // The fragment lives in address_list_fragment_container inside this activity's layout, so
        // that layout must be set first.
        getSupportFragmentManager().beginTransaction().add(ResourceIds.id.address_list_fragment_container, new AddressListFragment()).commit();
    }

    protected void onChangeSkinType(int skinType) {
        // Skin changes only re-skin the navigation bar, which exists once onCreate has run.
        this.mNavigationBar.onChangeSkinType(getPageContext(), skinType);
    }
}
