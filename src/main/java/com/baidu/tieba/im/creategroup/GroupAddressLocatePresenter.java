/*
 * Drives the screen for editing a group's address. It inflates the layout into the activity,
 * passes its click, list-item and switch callbacks to that activity, and starts a location lookup
 * as soon as it is built. The activity reports the result by calling showLocatingState,
 * showLocateFailedState, showGpsFailedState or showAddressList. Each of these rewrites the list
 * title and the locate row, then syncs the loading animation through locateState. The animation
 * drawable is only picked up in onResume, so state changes before the first resume update the text
 * but not the animation.
 */
package com.baidu.tieba.im.creategroup;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.dialog.ConfirmDialog;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.view.SettingTextSwitchView;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.im.util.LocateHelper;

public class GroupAddressLocatePresenter extends BaseView<GroupAddressLocateActivity> {
    // 1: GPS is off, 2: locating failed, 3: locating
    private int locateState = 3;
    private NavigationBar mNavigationBar = null;
    private View rootView = null;
    private GroupAddressLocateActivity mActivity = null;
    private TextView saveButton = null;
    private View backButton = null;
    private View addressContainer = null;
    private TextView currentPosTitle = null;
    private ImageView currentPosArrow = null;
    private TextView posListTitle = null;
    private View locateAreaLayout = null;
    private TextView locateAreaText = null;
    private ImageView locateAreaArrow = null;
    private BdListView addressListView = null;
    /**
     * Stays null until onResume finds an AnimationDrawable as the left compound drawable of
     * locateAreaText. Until then updateLoadingAnimation does nothing.
     */
    private AnimationDrawable loadingAnimation = null;
    private SettingTextSwitchView showOrHiddenSwitch = null;
    /**
     * The address and hidden flag passed to the constructor. They are only read while initView
     * builds the current-position row and the switch.
     */
    private String province = "";
    private String city = "";
    private boolean addressHidden = false;
    private GroupAddressLocateAdapter addressAdapter = null;
    private LocateHelper locateHelper = null;
    private String selectedProvince = "";
    private String selectedCity = "";
    /**
     * These are read when a dialog button is pressed, not when the dialog is built. So they can be
     * set or replaced after showDialog, and a null listener makes its button do nothing here.
     */
    private ConfirmDialog.ButtonClickListener cancelListener = null;
    private ConfirmDialog.ButtonClickListener doneListener = null;

    /**
     * The order matters. initView creates the back and save buttons that initListener wires, and
     * initData needs mActivity from initView before it creates the location helper and starts
     * locating.
     */
    public GroupAddressLocatePresenter(GroupAddressLocateActivity activity, String province, String city, boolean addressHidden) {
        super(activity.getPageContext());
        this.province = province;
        this.city = city;
        this.addressHidden = addressHidden;
        initView(activity);
        initListener(activity);
        initData();
    }

    /**
     * Needs locateHelper, which initData creates and stopLocate sets to null, so calling this
     * after stopLocate fails.
     */
    public void startLocate() {
        this.locateHelper.startLocation();
    }

    /**
     * A second call skips the destroy because the first call already cleared the helper to null.
     */
    public void stopLocate() {
        if (this.locateHelper != null) {
            this.locateHelper.destroy();
            this.locateHelper = null;
        }
    }

    public void hideCurrentPosArrow() {
        this.currentPosArrow.setVisibility(View.GONE);
    }

    public void showCurrentPosArrow() {
        this.currentPosArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Only redraws rows of the existing adapter. No adapter exists until showAddressList receives
     * a non-empty array, so earlier calls do nothing.
     */
    public void refreshAddressList() {
        if (this.addressAdapter != null) {
            this.addressAdapter.notifyDataSetChanged();
        }
    }

    private void initView(GroupAddressLocateActivity activity) {
        this.mActivity = activity;
        this.mActivity.setContentView(AppResources.ResLayout.group_address_locate_activity);
        this.rootView = this.mActivity.findViewById(AppResources.ResId.parent);
        TextView contentTextView = (TextView) this.mActivity.findViewById(AppResources.ResId.address_content_currentpos);
        this.currentPosTitle = (TextView) this.mActivity.findViewById(AppResources.ResId.address_title_currentpos);
        this.addressContainer = this.mActivity.findViewById(AppResources.ResId.address_content_container);
        this.addressContainer.setOnClickListener(this.mActivity);
        this.currentPosArrow = (ImageView) this.mActivity.findViewById(AppResources.ResId.group_address_currentpos_content_arrow);
        // Province and city are joined with no separator, so "A" and "B" give "AB". An empty or
        // null part is skipped, and if both are skipped the row is hidden below.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(this.province)) {
            buffer.append(this.province);
        }
        if (!TextUtils.isEmpty(this.city)) {
            buffer.append(this.city);
        }
        String address = buffer.toString();
        // With no stored address, the current-position row and its title are hidden instead of
        // showing a blank line.
        if (address == null || address.equals("")) {
            this.addressContainer.setVisibility(View.GONE);
            this.currentPosTitle.setVisibility(View.GONE);
        } else {
            this.addressContainer.setVisibility(View.VISIBLE);
            this.currentPosTitle.setVisibility(View.VISIBLE);
            contentTextView.setText(address);
        }
        this.locateAreaLayout = this.mActivity.findViewById(AppResources.ResId.group_address_locate_locatearea_layout);
        this.locateAreaLayout.setOnClickListener(this.mActivity);
        this.locateAreaText = (TextView) this.mActivity.findViewById(AppResources.ResId.group_address_locate_locatearea_textview);
        this.locateAreaArrow = (ImageView) this.mActivity.findViewById(AppResources.ResId.group_address_locate_locatearea_rightarrow);
        // The locate arrow starts hidden; only the GPS-off and failed states show it.
        this.locateAreaArrow.setVisibility(View.GONE);
        this.posListTitle = (TextView) this.mActivity.findViewById(AppResources.ResId.address_title_poslist);
        this.addressListView = (BdListView) this.mActivity.findViewById(AppResources.ResId.group_address_locate_addresslist_listview);
        this.addressListView.setOnItemClickListener(this.mActivity);
        this.showOrHiddenSwitch = (SettingTextSwitchView) this.mActivity.findViewById(AppResources.ResId.address_showorhidden);
        // The switch starts on when the address is flagged hidden and off otherwise.
        if (this.addressHidden) {
            this.showOrHiddenSwitch.turnOn();
        } else {
            this.showOrHiddenSwitch.turnOff();
        }
        this.showOrHiddenSwitch.setSwitchStateChangeListener(this.mActivity);
        this.mNavigationBar = (NavigationBar) this.mActivity.findViewById(AppResources.ResId.view_navigation_bar);
        this.mNavigationBar.setTitleText(activity.getResources().getString(AppResources.ResString.group_address_edit));
        this.mNavigationBar.setSystemClickable(false);
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.saveButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, activity.getResources().getString(AppResources.ResString.save));
    }

    private void initListener(GroupAddressLocateActivity activity) {
        this.backButton.setOnClickListener(activity);
        this.saveButton.setOnClickListener(activity);
    }

    private void initData() {
        this.locateHelper = new LocateHelper(this.mActivity);
        this.locateHelper.setUniqueId(this.mActivity.getUniqueId());
        startLocate();
    }

    /**
     * Shows the in-progress text, hides the arrow and sets state 3, which makes
     * updateLoadingAnimation run the animation.
     */
    public void showLocatingState() {
        this.posListTitle.setText(AppResources.ResString.address_pos_list);
        this.locateAreaText.setText(AppResources.ResString.location_loading);
        this.locateAreaArrow.setVisibility(View.GONE);
        this.locateState = 3;
        updateLoadingAnimation();
    }

    /**
     * Sets state 2, so the animation stops at its first frame, and shows the arrow next to the
     * retry text.
     */
    public void showLocateFailedState() {
        this.posListTitle.setText(AppResources.ResString.address_locate_noaddresslist);
        this.locateAreaText.setText(AppResources.ResString.address_locate_failed_tryagain);
        this.locateAreaArrow.setVisibility(View.VISIBLE);
        this.locateState = 2;
        updateLoadingAnimation();
    }

    /**
     * Hides the whole locate row whatever the result. A non-empty array gets a new adapter that
     * replaces any earlier one, and the list is shown. Null or empty only changes the title, and
     * the list keeps its current visibility. locateState is not changed here, so the animation
     * update follows the last state set by the other show methods.
     */
    public void showAddressList(String[] addresses) {
        this.locateAreaLayout.setVisibility(View.GONE);
        if (addresses != null && addresses.length > 0) {
            this.posListTitle.setText(AppResources.ResString.address_pos_list);
            this.addressAdapter = new GroupAddressLocateAdapter(this.mActivity, addresses);
            this.addressListView.setAdapter(this.addressAdapter);
            this.addressListView.setVisibility(View.VISIBLE);
        } else {
            this.posListTitle.setText(AppResources.ResString.address_locate_noaddresslist);
        }
        updateLoadingAnimation();
    }

    /**
     * Sets state 1 and shows the arrow with the open-GPS text, while the list title keeps its
     * normal text.
     */
    public void showGpsFailedState() {
        this.posListTitle.setText(AppResources.ResString.address_pos_list);
        this.locateAreaText.setText(AppResources.ResString.address_locate_failed_opengps);
        this.locateAreaArrow.setVisibility(View.VISIBLE);
        this.locateState = 1;
        updateLoadingAnimation();
    }

    /**
     * Reads the drawables again on each resume. If the left one (index 0) is an AnimationDrawable,
     * it becomes loadingAnimation and is started or reset to match the current locateState.
     */
    public void onResume() {
        Drawable[] dws = this.locateAreaText.getCompoundDrawables();
        if (dws != null && dws.length > 0 && (dws[0] instanceof AnimationDrawable)) {
            this.loadingAnimation = (AnimationDrawable) dws[0];
            updateLoadingAnimation();
        }
    }

    // Runs the loading animation only while locating, otherwise resets it to its first frame
    private void updateLoadingAnimation() {
        if (this.loadingAnimation != null) {
            if (this.locateState == 3) {
                this.loadingAnimation.start();
                return;
            }
            this.loadingAnimation.stop();
            this.loadingAnimation.selectDrawable(0);
        }
    }

    public void setSelectedProvince(String province) {
        this.selectedProvince = province;
    }

    public void setSelectedCity(String city) {
        this.selectedCity = city;
    }

    public View getSaveButton() {
        return this.saveButton;
    }

    public View getBackButton() {
        return this.backButton;
    }

    public View getAddressContainer() {
        return this.addressContainer;
    }

    public View getLocateAreaLayout() {
        return this.locateAreaLayout;
    }

    /**
     * Returns 1, 2 or 3 as set by the show state methods. Before any of them is called it is 3.
     */
    public int getLocateState() {
        return this.locateState;
    }

    public void setCancelListener(ConfirmDialog.ButtonClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setDoneListener(ConfirmDialog.ButtonClickListener doneListener) {
        this.doneListener = doneListener;
    }

    /**
     * The dialog is non-cancelable, so the user has to press a button. The positive button
     * forwards to cancelListener and the negative button to doneListener.
     */
    public void showDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this.mActivity.getPageContext().getPageActivity());
        dialog.setCancelable(false);
        dialog.setMessageId(AppResources.ResString.group_update_alert_save);
        dialog.setPositiveButton(AppResources.ResString.group_update_canel, new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog clickedDialog) {
                if (GroupAddressLocatePresenter.this.cancelListener != null) {
                    GroupAddressLocatePresenter.this.cancelListener.onClick(clickedDialog);
                }
            }
        });
        dialog.setNegativeButton(AppResources.ResString.group_update_done, new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog clickedDialog) {
                if (GroupAddressLocatePresenter.this.doneListener != null) {
                    GroupAddressLocatePresenter.this.doneListener.onClick(clickedDialog);
                }
            }
        });
        dialog.create(this.mActivity.getPageContext());
        dialog.show();
    }

    /**
     * Type 1 turns on night mode for the layout. The root view gets the skin background and then
     * the common color resource, and the save button text is colored for the same skin.
     */
    public void onChangeSkinType(int type) {
        this.mActivity.getLayoutMode().setNightMode(type == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.rootView);
        SkinManager.applySkinBackground(this.rootView, type);
        this.mNavigationBar.onChangeSkinType(this.mContext, type);
        SkinManager.setBackgroundResource(this.rootView, AppResources.ColorRes.common_color_10041);
        SkinManager.setViewTextColor(this.saveButton, AppResources.ColorRes.cp_cont_f, 1);
    }
}
