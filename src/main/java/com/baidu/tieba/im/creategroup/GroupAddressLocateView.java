/*
 * Builds and runs the screen for choosing a group's address. It inflates the layout into the given
 * activity, sends every click, list item and switch event to that activity, and starts a
 * GroupInfoLoader while being constructed. The activity then reports progress through
 * showLocating, showLocateFailed, showGpsDisabled or showAddresses; each updates the titles and
 * calls updateLoadingAnimation, which starts or stops the spinner drawable according to
 * locateStatus. showDialog asks whether to save and hands its two buttons to callbacks the
 * activity can set before or after showing it.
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
import com.baidu.tbadk.core.dialog.CustomAlertDialog;
import com.baidu.tbadk.core.util.SkinHelper;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.view.SettingTextSwitchView;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.im.util.GroupInfoLoader;

public class GroupAddressLocateView extends BaseView<GroupAddressLocateActivity> {
    private GroupAddressLocateActivity activity;
    private GroupAddressLocateAdapter locateAdapter;
    private GroupInfoLoader locationLoader;
    private TextView addressTitleCurrentPos = null;
    private ImageView currentPosArrow = null;
    private TextView positionListTitle = null;
    private View locateAreaLayout = null;
    private TextView locatingText = null;
    private ImageView locateRightArrow = null;
    // 1: GPS disabled, 2: locating failed, 3: locating
    private int locateStatus = 3;
    private BdListView addressListView = null;
    private View rootView = null;
    private NavigationBar mNavigationBar = null;
    private TextView rightButton = null;
    private View backButton = null;
    private View addressContainer = null;
    private SettingTextSwitchView showOrHiddenSwitch = null;
    private String locationPartOne = "";
    private String locationPartTwo = "";
    private boolean addressVisible = false;
    private AnimationDrawable loadingAnimation = null;
    private String longitude = "";
    private String latitude = "";
    /**
     * Package-visible so the two forwarder classes can read them when a button is clicked; either
     * may be null, and then that button does nothing.
     */
    CustomAlertDialog.OnButtonClickListener mCancelCallBack = null;
    CustomAlertDialog.OnButtonClickListener mConfirmCallBack = null;

    /**
     * The order of the three calls matters: initViews stores the activity and creates the
     * navigation buttons that bindListeners uses, and initData needs the stored activity. Loading
     * has already started when the constructor returns.
     */
    public GroupAddressLocateView(GroupAddressLocateActivity activity, String previousOne, String previousTwo, boolean isVisible) {
        super(activity.getPageContext());
        this.locationLoader = null;
        this.activity = null;
        this.locateAdapter = null;
        this.locationPartOne = previousOne;
        this.locationPartTwo = previousTwo;
        this.addressVisible = isVisible;
        initViews(activity);
        bindListeners(activity);
        initData();
    }

    /**
     * Must not be called after releaseLoader, which sets the loader to null; the constructor calls
     * it once through initData.
     */
    public void loadAddressList() {
        this.locationLoader.startLoad();
    }

    /**
     * Cancels any load in progress and drops the loader; a second call does nothing because it
     * finds the loader null.
     */
    public void releaseLoader() {
        if (this.locationLoader != null) {
            this.locationLoader.cancelLoad();
            this.locationLoader = null;
        }
    }

    public void hideCurrentPosArrow() {
        this.currentPosArrow.setVisibility(View.GONE);
    }

    public void showCurrentPosArrow() {
        this.currentPosArrow.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter exists only after showAddresses received a non-empty array; until then this does
     * nothing.
     */
    public void refreshAddressList() {
        if (this.locateAdapter != null) {
            this.locateAdapter.notifyDataSetChanged();
        }
    }

    private void initViews(GroupAddressLocateActivity activity) {
        this.activity = activity;
        activity.setContentView(ResourceIds.layout.group_address_locate_activity);
        this.rootView = activity.findViewById(ResourceIds.id.parent);
        TextView addressContentCurrentPos = (TextView) activity.findViewById(ResourceIds.id.address_content_currentpos);
        this.addressTitleCurrentPos = (TextView) activity.findViewById(ResourceIds.id.address_title_currentpos);
        this.addressContainer = activity.findViewById(ResourceIds.id.address_content_container);
        this.addressContainer.setOnClickListener(this.activity);
        this.currentPosArrow = (ImageView) activity.findViewById(ResourceIds.id.group_address_currentpos_content_arrow);
        // Joins the two previous address parts with no separator and skips empty or null ones:
        // parts "X" and "Y" give "XY", "X" and null give "X", and two empty parts hide both the
        // address block and its title.
        StringBuffer addrBuf = new StringBuffer();
        if (!TextUtils.isEmpty(this.locationPartOne)) {
            addrBuf.append(this.locationPartOne);
        }
        if (!TextUtils.isEmpty(this.locationPartTwo)) {
            addrBuf.append(this.locationPartTwo);
        }
        String addressContent = addrBuf.toString();
        if (addressContent == null || addressContent.equals("")) {
            this.addressContainer.setVisibility(View.GONE);
            this.addressTitleCurrentPos.setVisibility(View.GONE);
        } else {
            this.addressContainer.setVisibility(View.VISIBLE);
            this.addressTitleCurrentPos.setVisibility(View.VISIBLE);
            addressContentCurrentPos.setText(addressContent);
        }
        this.locateAreaLayout = activity.findViewById(ResourceIds.id.group_address_locate_locatearea_layout);
        this.locateAreaLayout.setOnClickListener(this.activity);
        this.locatingText = (TextView) activity.findViewById(ResourceIds.id.group_address_locate_locatearea_textview);
        this.locateRightArrow = (ImageView) activity.findViewById(ResourceIds.id.group_address_locate_locatearea_rightarrow);
        // The retry arrow stays hidden until a failure or GPS-disabled state shows it.
        this.locateRightArrow.setVisibility(View.GONE);
        this.positionListTitle = (TextView) activity.findViewById(ResourceIds.id.address_title_poslist);
        this.addressListView = (BdListView) activity.findViewById(ResourceIds.id.group_address_locate_addresslist_listview);
        this.addressListView.setOnItemClickListener(this.activity);
        this.showOrHiddenSwitch = (SettingTextSwitchView) activity.findViewById(ResourceIds.id.address_showorhidden);
        // The switch starts in the state passed to the constructor; the activity hears about later
        // changes through the listener.
        if (this.addressVisible) {
            this.showOrHiddenSwitch.turnOn();
        } else {
            this.showOrHiddenSwitch.turnOff();
        }
        this.showOrHiddenSwitch.setSwitchStateChangeListener(this.activity);
        this.mNavigationBar = (NavigationBar) activity.findViewById(ResourceIds.id.view_navigation_bar);
        this.mNavigationBar.setTitleText(activity.getResources().getString(ResourceIds.string.group_address_edit));
        this.mNavigationBar.setSystemClickable(false);
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.rightButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, activity.getResources().getString(ResourceIds.string.save));
    }

    private void bindListeners(GroupAddressLocateActivity activity) {
        this.backButton.setOnClickListener(activity);
        this.rightButton.setOnClickListener(activity);
    }

    private void initData() {
        // The loader takes the activity's unique id before any load starts.
        this.locationLoader = new GroupInfoLoader(this.activity);
        this.locationLoader.setUniqueId(this.activity.getUniqueId());
        loadAddressList();
    }

    /**
     * Status 3 makes updateLoadingAnimation run the spinner and hides the retry arrow again.
     */
    public void showLocating() {
        this.positionListTitle.setText(ResourceIds.string.address_pos_list);
        this.locatingText.setText(ResourceIds.string.address_locating);
        this.locateRightArrow.setVisibility(View.GONE);
        this.locateStatus = 3;
        updateLoadingAnimation();
    }

    /**
     * Shows the retry arrow and, because status 2 is not 3, stops the spinner on its first frame.
     */
    public void showLocateFailed() {
        this.positionListTitle.setText(ResourceIds.string.address_locate_noaddresslist);
        this.locatingText.setText(ResourceIds.string.address_locate_failed_tryagain);
        this.locateRightArrow.setVisibility(View.VISIBLE);
        this.locateStatus = 2;
        updateLoadingAnimation();
    }

    /**
     * Hides the whole locate area whether or not any address came back. locateStatus is left as it
     * was, so updateLoadingAnimation acts on the status last set by another show method. A null or
     * empty array only changes the title and keeps any earlier adapter.
     */
    public void showAddresses(String[] addresses) {
        this.locateAreaLayout.setVisibility(View.GONE);
        if (addresses != null && addresses.length > 0) {
            this.positionListTitle.setText(ResourceIds.string.address_pos_list);
            // A new adapter replaces any earlier one, so refreshAddressList afterwards refreshes
            // this list.
            this.locateAdapter = new GroupAddressLocateAdapter(this.activity, addresses);
            this.addressListView.setAdapter(this.locateAdapter);
            this.addressListView.setVisibility(View.VISIBLE);
        } else {
            this.positionListTitle.setText(ResourceIds.string.address_locate_noaddresslist);
        }
        updateLoadingAnimation();
    }

    /**
     * Same layout as the failure state, but with the open-GPS text and status 1, which also stops
     * the spinner.
     */
    public void showGpsDisabled() {
        this.positionListTitle.setText(ResourceIds.string.address_pos_list);
        this.locatingText.setText(ResourceIds.string.address_locate_failed_opengps);
        this.locateRightArrow.setVisibility(View.VISIBLE);
        this.locateStatus = 1;
        updateLoadingAnimation();
    }

    /**
     * The spinner is the text view's left compound drawable and is picked up only here, so the
     * show methods leave it alone until the first onResume. Each resume then starts or stops it to
     * match the current status.
     */
    public void onResume() {
        Drawable[] compoundDrawables = this.locatingText.getCompoundDrawables();
        if (compoundDrawables != null && compoundDrawables.length > 0 && (compoundDrawables[0] instanceof AnimationDrawable)) {
            this.loadingAnimation = (AnimationDrawable) compoundDrawables[0];
            updateLoadingAnimation();
        }
    }

    /**
     * Status 3 starts the animation; any other status stops it and resets it to frame 0 so a still
     * first frame remains. Does nothing while no animation has been found.
     */
    private void updateLoadingAnimation() {
        if (this.loadingAnimation != null) {
            if (this.locateStatus == 3) {
                this.loadingAnimation.start();
                return;
            }
            this.loadingAnimation.stop();
            this.loadingAnimation.selectDrawable(0);
        }
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public View getRightButton() {
        return this.rightButton;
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
     * Returns 1, 2 or 3 as coded on the field; it starts at 3, and showAddresses leaves it
     * unchanged.
     */
    public int getLocateStatus() {
        return this.locateStatus;
    }

    public void setCancelCallBack(CustomAlertDialog.OnButtonClickListener mCancelCallBack) {
        this.mCancelCallBack = mCancelCallBack;
    }

    public void setConfirmCallBack(CustomAlertDialog.OnButtonClickListener mConfirmCallBack) {
        this.mConfirmCallBack = mConfirmCallBack;
    }

    /**
     * Because the dialog is not cancelable, the back key and outside touches do not close it. Its
     * buttons go through the forwarders, which read mCancelCallBack and mConfirmCallBack at click
     * time, so callbacks set after showDialog still apply.
     */
    public void showDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this.activity.getPageContext().getPageActivity());
        dialog.setCancelable(false);
        dialog.setMessageId(ResourceIds.string.group_update_alert_save);
        dialog.setNegativeButton(ResourceIds.string.group_update_canel, new CancelCallbackForwarder(this));
        dialog.setPositiveButton(ResourceIds.string.group_update_done, new ConfirmCallbackForwarder(this));
        dialog.create(this.activity.getPageContext());
        dialog.show();
    }

    /**
     * Skin type 1 switches the layout to night mode. The root view is updated for the mode and
     * skinned, the navigation bar follows, and the group info background is set on the root last.
     */
    public void onChangeSkinType(int currentSkinType) {
        this.activity.getLayoutMode().setNightMode(1 == currentSkinType);
        this.activity.getLayoutMode().onModeChanged(this.rootView);
        SkinHelper.applySkin(this.rootView, currentSkinType);
        this.mNavigationBar.onChangeSkinType(this.mContext, currentSkinType);
        SkinHelper.setBackground(this.rootView, ResourceIds.drawable.group_info_bg);
    }
}
