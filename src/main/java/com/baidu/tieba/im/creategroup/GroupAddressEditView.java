/*
 * Builds the address editing screen for GroupAddressEditActivity. It inflates the layout, shows
 * the address list through GroupAddressEditAdapter, and sets a switch to the given visibility
 * flag. It also adds back and save buttons to the navigation bar. The activity handles list item
 * clicks, switch changes and both buttons; this class only builds views and forwards events. The
 * constructor runs initViews before bindListeners because the buttons only exist once initViews
 * has added them. refreshList re-runs the adapter so that selection changes become visible.
 */
package com.baidu.tieba.im.creategroup;

import android.view.View;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.view.SettingTextSwitchView;
import com.baidu.tieba.AppResources;

public class GroupAddressEditView extends BaseView<GroupAddressEditActivity> {
    TbPageContext<GroupAddressEditActivity> pageContext = null;
    NavigationBar mNavigationBar = null;
    TextView saveButton = null;
    private View backButton = null;
    BdListView addressList = null;
    private TextView listTitleView = null;
    View rootView = null;
    private String[] addresses = null;
    private boolean addressVisible = false;
    GroupAddressEditAdapter adapter = null;

    public GroupAddressEditView(TbPageContext<GroupAddressEditActivity> tbPageContext, String[] addresses, boolean addressVisible) {
        super(tbPageContext);
        this.addresses = addresses;
        this.addressVisible = addressVisible;
        // The page context's original page is cast to the activity type, which is assumed to be
        // the page that owns this view.
        initViews((GroupAddressEditActivity) tbPageContext.getOrignalPage());
        bindListeners((GroupAddressEditActivity) tbPageContext.getOrignalPage());
    }

    public View getSaveButton() {
        return this.saveButton;
    }

    public View getBackButton() {
        return this.backButton;
    }

    private void bindListeners(GroupAddressEditActivity groupAddressEditActivity) {
        this.backButton.setOnClickListener(groupAddressEditActivity);
        this.saveButton.setOnClickListener(groupAddressEditActivity);
    }

    private void initViews(GroupAddressEditActivity groupAddressEditActivity) {
        this.pageContext = groupAddressEditActivity.getPageContext();
        // The content view must be set before the findViewById calls that follow.
        groupAddressEditActivity.setContentView(AppResources.ResLayout.group_address_activity);
        this.rootView = groupAddressEditActivity.findViewById(AppResources.ResId.parent);
        this.addressList = (BdListView) groupAddressEditActivity.findViewById(AppResources.ResId.lv_address);
        this.adapter = new GroupAddressEditAdapter(groupAddressEditActivity, this.addresses);
        this.addressList.setAdapter(this.adapter);
        this.addressList.setOnItemClickListener(groupAddressEditActivity);
        this.listTitleView = (TextView) groupAddressEditActivity.findViewById(AppResources.ResId.address_title_poslist);
        // With a null or empty address array the list is hidden and the heading switches to a "no
        // address list" string; the adapter still treats null as zero rows.
        if (this.addresses == null || this.addresses.length < 1) {
            this.addressList.setVisibility(View.GONE);
            this.listTitleView.setText(AppResources.ResString.address_locate_noaddresslist);
        }
        SettingTextSwitchView sw = (SettingTextSwitchView) groupAddressEditActivity.findViewById(AppResources.ResId.address_showorhidden);
        sw.setSwitchStateChangeListener(groupAddressEditActivity);
        // The switch starts in the state passed to the constructor, and the activity hears later
        // toggles.
        if (this.addressVisible) {
            sw.turnOn();
        } else {
            sw.turnOff();
        }
        this.mNavigationBar = (NavigationBar) groupAddressEditActivity.findViewById(AppResources.ResId.view_navigation_bar);
        this.mNavigationBar.setTitleText(groupAddressEditActivity.getResources().getString(AppResources.ResString.group_address_edit));
        // System clicks on the bar are turned off so that only the added buttons respond, with the
        // activity as their listener.
        this.mNavigationBar.setSystemClickable(false);
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.saveButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, groupAddressEditActivity.getResources().getString(AppResources.ResString.save));
    }

    public void refreshList() {
        // The adapter reads the selected position from the activity, so rows re-render with the
        // current check mark.
        this.adapter.notifyDataSetChanged();
    }

    public void onChangeSkinType(int skinType) {
        // Skin type 1 means night mode; the root is first themed as a list background, then
        // recolored with a fixed background color, and the save text gets its own color.
        this.pageContext.getLayoutMode().setNightMode(skinType == 1);
        this.pageContext.getLayoutMode().onModeChanged(this.rootView);
        SkinManager.applyListBackground(this.rootView, skinType);
        this.mNavigationBar.onChangeSkinType(this.mContext, skinType);
        SkinManager.setBackgroundColor(this.rootView, AppResources.ResColor.common_color_10041);
        SkinManager.setTextColor(this.saveButton, AppResources.ResColor.cp_cont_f, 1);
    }
}
