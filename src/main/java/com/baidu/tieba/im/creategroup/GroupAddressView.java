/*
 * Builds the group address editing screen for GroupAddressEditActivity: a list of candidate
 * addresses, a switch for showing or hiding the address, and a navigation bar with back and save
 * buttons. The activity is the list's item-click listener, the switch's state listener and the
 * click listener of both buttons, so every user action flows back to it. The address array is
 * given to GroupAddressEditAdapter once at construction, and refreshAddressList only notifies that
 * adapter.
 */
package com.baidu.tieba.im.creategroup;

import android.view.View;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseView;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinUtil;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.view.SettingTextSwitchView;
import com.baidu.tieba.ResourceIds;

public class GroupAddressView extends BdBaseView<GroupAddressEditActivity> {
    NavigationBar mNavigationBar = null;
    View parentView = null;
    TbPageContext<GroupAddressEditActivity> pageContext = null;
    TextView saveButton = null;
    private View backButton = null;
    BdListView mListView = null;
    private TextView addressTitleView = null;
    private String[] addresses = null;
    private boolean addressVisible = false;
    GroupAddressEditAdapter addressAdapter = null;

    public View getSaveButton() {
        return this.saveButton;
    }

    public View getBackButton() {
        return this.backButton;
    }

    /**
     * initViews must run before bindClicks, because the back and save buttons are created there.
     * Both calls receive the activity through getOrignalPage.
     */
    public GroupAddressView(TbPageContext<GroupAddressEditActivity> context, String[] address, boolean addressVisible) {
        super(context);
        this.addresses = address;
        this.addressVisible = addressVisible;
        initViews((GroupAddressEditActivity) context.getOrignalPage());
        bindClicks((GroupAddressEditActivity) context.getOrignalPage());
    }

    private void bindClicks(GroupAddressEditActivity listener) {
        this.backButton.setOnClickListener(listener);
        this.saveButton.setOnClickListener(listener);
    }

    private void initViews(GroupAddressEditActivity activity) {
        this.pageContext = activity.getPageContext();
        activity.setContentView(ResourceIds.layout.group_address_activity);
        this.parentView = activity.findViewById(ResourceIds.id.parent);
        this.mListView = (BdListView) activity.findViewById(ResourceIds.id.lv_address);
        this.addressAdapter = new GroupAddressEditAdapter(activity, this.addresses);
        this.mListView.setAdapter(this.addressAdapter);
        this.mListView.setOnItemClickListener(activity);
        this.addressTitleView = (TextView) activity.findViewById(ResourceIds.id.address_title_poslist);
        // With a null or empty array, the list is gone and the title shows the
        // no-address text. The adapter still receives that array.
        if (this.addresses == null || this.addresses.length < 1) {
            this.mListView.setVisibility(View.GONE);
            this.addressTitleView.setText(ResourceIds.string.address_locate_noaddresslist);
        }
        SettingTextSwitchView settingview = (SettingTextSwitchView) activity.findViewById(ResourceIds.id.address_showorhidden);
        settingview.setSwitchStateChangeListener(activity);
        // The switch's starting position comes from the addressVisible argument. The activity is
        // registered as its listener just before that position is applied.
        if (this.addressVisible) {
            settingview.turnOn();
        } else {
            settingview.turnOff();
        }
        this.mNavigationBar = (NavigationBar) activity.findViewById(ResourceIds.id.view_navigation_bar);
        this.mNavigationBar.setTitleText(activity.getResources().getString(ResourceIds.string.group_address_edit));
        this.mNavigationBar.setSystemClickable(false);
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.saveButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, activity.getResources().getString(ResourceIds.string.save));
    }

    /**
     * Only notifies the adapter. The list visibility and title text set for an empty array in
     * initViews are not recomputed here.
     */
    public void refreshAddressList() {
        this.addressAdapter.notifyDataSetChanged();
    }

    /**
     * Night mode is on only for skin type 1. The parent background is applied twice, and the final
     * group_info_bg colour is the one that remains.
     */
    public void onChangeSkinType(int skinType) {
        this.pageContext.getLayoutMode().setNightMode(skinType == 1);
        this.pageContext.getLayoutMode().onModeChanged(this.parentView);
        SkinUtil.applySkinBackground(this.parentView, skinType);
        this.mNavigationBar.onChangeSkinType(this.mContext, skinType);
        SkinUtil.setBackgroundColor(this.parentView, ResourceIds.color.group_info_bg);
    }
}
