/*
 * Drives the browse settings screen: it inflates the layout into the owning activity, shows each
 * stored preference as tip text on its row, and opens single-choice dialogs that write the picked
 * value back to storage. The constructor must run initUI first, because refreshAllTips and
 * initListener dereference the views it finds. Row clicks and switch changes go to the activity,
 * which calls the public show*Dialog methods; each dialog listener stores the choice, dismisses
 * the dialog and refreshes the matching tip. Preferences live in BrowseSettings and
 * TbadkCoreApplication, and this class reads them back rather than caching them.
 */
package com.baidu.tieba.setting.more;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.baidu.adp.base.PageController;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.core.BrowseSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.dialog.SingleChoiceDialog;
import com.baidu.tbadk.core.dialog.SingleChoiceItem;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.view.TbSettingTextTipView;
import com.baidu.tieba.R;

import java.util.ArrayList;

public class BrowseSettingController extends PageController<BrowseSettingActivity> {
    /**
     * Rebuilt on every opening of the watermark dialog; item order is user name, forum name, none,
     * which is not the stored value order.
     */
    private ArrayList<SingleChoiceItem> addWaterItems;
    private TbSettingTextTipView addWaterTip;
    private BrowseSettingActivity activity = null;
    private View parentView = null;
    private NavigationBar mNavigationBar = null;
    private View divideView = null;
    private RelativeLayout eyeshieldLayout = null;
    private BdSwitchView itemSwitch = null;
    private TbSettingTextTipView imageBrowserTip = null;
    private TbSettingTextTipView showImageTip = null;
    private TbSettingTextTipView fontSizeTip = null;
    private TbSettingTextTipView videoAutoPlayTip = null;
    /**
     * Each dialog field stays null until its show method first runs and is replaced by a new
     * dialog on every later opening.
     */
    private SingleChoiceDialog imageQualityDialog = null;
    private SingleChoiceDialog addWaterDialog = null;
    private SingleChoiceDialog showPhotoDialog = null;
    private SingleChoiceDialog fontSizeDialog = null;
    private SingleChoiceDialog videoAutoPlayDialog = null;
    private ArrayList<SingleChoiceItem> imageQualityItems;
    private ArrayList<SingleChoiceItem> showPhotoItems;
    private ArrayList<SingleChoiceItem> fontSizeItems;
    private ArrayList<SingleChoiceItem> videoAutoPlayItems;

    public TbSettingTextTipView getAddWaterTip() {
        return this.addWaterTip;
    }

    public TbSettingTextTipView getImageBrowserTip() {
        return this.imageBrowserTip;
    }

    public TbSettingTextTipView getShowImageTip() {
        return this.showImageTip;
    }

    public TbSettingTextTipView getFontSizeTip() {
        return this.fontSizeTip;
    }

    public TbSettingTextTipView getVideoAutoPlayTip() {
        return this.videoAutoPlayTip;
    }

    /**
     * Rebuilding before showing makes the checked item match the value stored at this moment, not
     * the value from the last opening.
     */
    public void showAddWaterDialog() {
        initAddWaterDialog();
        this.addWaterDialog.show();
    }

    public void showImageQualityDialog() {
        initImageQualityDialog();
        this.imageQualityDialog.show();
    }

    public void showShowPhotoDialog() {
        initShowPhotoDialog();
        this.showPhotoDialog.show();
    }

    public void showFontSizeDialog() {
        initFontSizeDialog();
        this.fontSizeDialog.show();
    }

    public void showVideoAutoPlayDialog() {
        initVideoAutoPlayDialog();
        this.videoAutoPlayDialog.show();
    }

    /**
     * Field initializers, including the five click listeners, run before this body, so those
     * listeners are non-null by the time any dialog is built.
     */
    public BrowseSettingController(BrowseSettingActivity activity) {
        super(activity.getPageContext());
        this.activity = activity;
        initUI();
        refreshAllTips();
        initListener();
    }

    private void initUI() {
        this.activity.setContentView(R.layout.browse_setting_activity);
        this.mNavigationBar = (NavigationBar) this.activity.findViewById(R.id.view_navigation_bar);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mNavigationBar.setTitleText(this.activity.getPageContext().getString(R.string.browse_setting));
        this.eyeshieldLayout = (RelativeLayout) this.activity.findViewById(R.id.eyeshield_mode);
        this.itemSwitch = (BdSwitchView) this.activity.findViewById(R.id.item_switch);
        // Enlarges the switch's touch area by 10 on each side so the small toggle is easier to
        // hit.
        DisplayUtils.expandTouchArea(this.activity.getPageContext().getPageActivity(), this.itemSwitch, 10, 10, 10, 10);
        this.divideView = this.activity.findViewById(R.id.divide_view2);
        this.imageBrowserTip = (TbSettingTextTipView) this.activity.findViewById(R.id.img_browser);
        this.imageBrowserTip.setBottomLineVisibility(true);
        this.addWaterTip = (TbSettingTextTipView) this.activity.findViewById(R.id.add_img_water);
        this.addWaterTip.setBottomLineVisibility(true);
        this.showImageTip = (TbSettingTextTipView) this.activity.findViewById(R.id.show_image);
        this.showImageTip.setBottomLineVisibility(true);
        this.fontSizeTip = (TbSettingTextTipView) this.activity.findViewById(R.id.font_size);
        this.fontSizeTip.setBottomLineVisibility(true);
        this.videoAutoPlayTip = (TbSettingTextTipView) this.activity.findViewById(R.id.video_auto_play);
        this.videoAutoPlayTip.setBottomLineVisibility(true);
        this.parentView = this.activity.findViewById(R.id.parent);
        // The eyeshield row and its divider are gone, taking no space, when the mode is
        // unsupported.
        if (!isEyeshieldModeSupported()) {
            this.divideView.setVisibility(View.GONE);
            this.eyeshieldLayout.setVisibility(View.GONE);
            return;
        }
        this.divideView.setVisibility(View.VISIBLE);
        this.eyeshieldLayout.setVisibility(View.VISIBLE);
    }

    public boolean isEyeshieldModeSupported() {
        // The task only yields a result when a module providing eyeshield mode is registered.
        Object result = MessageManager.getInstance().runTask(2001281, Boolean.class);
        return result != null;
    }

    /**
     * The activity is the one handler for every row click and for the switch, so it must tell the
     * sources apart itself; the public getters expose the rows it will receive.
     */
    private void initListener() {
        this.imageBrowserTip.setOnClickListener(this.activity);
        this.addWaterTip.setOnClickListener(this.activity);
        this.itemSwitch.setOnSwitchStateChangeListener(this.activity);
        this.showImageTip.setOnClickListener(this.activity);
        this.fontSizeTip.setOnClickListener(this.activity);
        this.videoAutoPlayTip.setOnClickListener(this.activity);
    }

    /**
     * Four items in order auto, high, low, close; the first three match stored qualities 0, 1 and
     * 2. Close is checked whenever images are disabled, and a quality item only when images are
     * enabled, so exactly one is checked when quality is 0 to 2. Example: enabled with quality 2
     * checks only "low"; disabled with quality 2 checks only "close".
     */
    private void initImageQualityDialog() {
        this.imageQualityItems = new ArrayList<>();
        int curIndex = BrowseSettings.getInstance().getViewImageQuality();
        boolean isWifiImgSwitchChecked = BrowseSettings.getInstance().isShowImagesEnabled();
        this.imageQualityItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.view_image_quality_auto_menu), this.activity.getPageContext().getString(R.string.view_image_quality_auto_menu_desc), isWifiImgSwitchChecked && curIndex == 0));
        this.imageQualityItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.view_high), this.activity.getPageContext().getString(R.string.view_image_quality_high_menu_desc), isWifiImgSwitchChecked && curIndex == 1));
        this.imageQualityItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.view_low), this.activity.getPageContext().getString(R.string.view_image_quality_low_menu_desc), isWifiImgSwitchChecked && curIndex == 2));
        this.imageQualityItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.close), this.activity.getPageContext().getString(R.string.view_image_quality_close_menu_desc), isWifiImgSwitchChecked ? false : true));
        this.imageQualityDialog = new SingleChoiceDialog(this.activity.getPageContext());
        this.imageQualityDialog.setTitle(R.string.browser_image_quality);
        this.imageQualityDialog.setItems(this.imageQualityItems, this.imageQualityClickListener).create();
    }

    /**
     * Stored type 1 is checked on the first item, 2 on the second and 0 on the third; any other
     * stored type leaves nothing checked.
     */
    private void initAddWaterDialog() {
        this.addWaterItems = new ArrayList<>();
        int curIndex = BrowseSettings.getInstance().getImageWaterType();
        this.addWaterItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.image_water_show_user_name), null, curIndex == 1));
        this.addWaterItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.image_water_show_forum_name), null, curIndex == 2));
        this.addWaterItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.image_water_show_none), null, curIndex == 0));
        this.addWaterDialog = new SingleChoiceDialog(this.activity.getPageContext()).setTitle(R.string.add_image_water);
        this.addWaterDialog.setItems(this.addWaterItems, this.addWaterClickListener).create();
    }

    /**
     * Positions equal the stored mode (0 auto, 1 always, 2 closed); only the auto item carries a
     * description line.
     */
    private void initShowPhotoDialog() {
        this.showPhotoItems = new ArrayList<>();
        int curIndex = BrowseSettings.getInstance().getShowPhotoMode();
        this.showPhotoItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.view_image_quality_auto_menu), this.activity.getPageContext().getString(R.string.is_wifiopen_dialog), curIndex == 0));
        this.showPhotoItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.is_alwaysopen), null, curIndex == 1));
        this.showPhotoItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.is_close), null, curIndex == 2));
        this.showPhotoDialog = new SingleChoiceDialog(this.activity.getPageContext()).setTitle(R.string.show_photo);
        this.showPhotoDialog.setItems(this.showPhotoItems, this.showPhotoClickListener).create();
    }

    /**
     * Positions 0 to 3 equal the stored font size, from extra large down to small.
     */
    private void initFontSizeDialog() {
        this.fontSizeDialog = new SingleChoiceDialog(this.activity.getPageContext());
        this.fontSizeItems = new ArrayList<>();
        int curIndex = TbadkCoreApplication.getInst().getFontSize();
        this.fontSizeItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.font_size_xlarge), null, curIndex == 0));
        this.fontSizeItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.font_size_big), null, curIndex == 1));
        this.fontSizeItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.font_size_mid), null, curIndex == 2));
        this.fontSizeItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.font_size_small), null, curIndex == 3));
        this.fontSizeDialog.setTitle(R.string.font_size);
        this.fontSizeDialog.setItems(this.fontSizeItems, this.fontSizeClickListener);
        this.fontSizeDialog.create();
    }

    /**
     * Item order is always, wifi only, off, which checks stored values 2, 0 and 1 respectively.
     */
    private void initVideoAutoPlayDialog() {
        this.videoAutoPlayDialog = new SingleChoiceDialog(this.activity.getPageContext());
        this.videoAutoPlayItems = new ArrayList<>();
        int videoAutoPlay = TbadkCoreApplication.getInst().getVideoAutoPlay();
        this.videoAutoPlayItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.video_auto_play_always), null, videoAutoPlay == 2));
        this.videoAutoPlayItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.video_auto_play_in_wifi), null, videoAutoPlay == 0));
        this.videoAutoPlayItems.add(new SingleChoiceItem(this.activity.getPageContext().getString(R.string.close), null, videoAutoPlay == 1));
        this.videoAutoPlayDialog.setTitle(R.string.video_auto_play);
        this.videoAutoPlayDialog.setItems(this.videoAutoPlayItems, this.videoAutoPlayClickListener);
        this.videoAutoPlayDialog.create();
    }

    /**
     * Night mode is on only for skin type 1; the switch frames are fetched again through
     * SkinManager after the change, and the navigation bar restyles itself.
     */
    protected void onChangeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().applySkin(this.parentView);
        this.itemSwitch.setSwitchFrames(SkinManager.getBitmap(R.drawable.bg_switch_open), SkinManager.getBitmap(R.drawable.bg_switch_close), SkinManager.getBitmap(R.drawable.btn_handle));
        this.mNavigationBar.onChangeSkinType(getPageContext(), skinType);
    }

    /**
     * Only values 1 and 0 change anything; setting the same type that is already active returns
     * before any work, including the bitmap cache clear. The new skin is applied to the views
     * before it is stored in the application. Any other value skips both branches but still clears
     * the bitmap cache.
     */
    public void setSkinType2(int skinTypeValue) {
        if (skinTypeValue == 1) {
            if (TbadkCoreApplication.getInst().getSkinType() == 1) {
                return;
            }
            onChangeSkinType(skinTypeValue);
            TbadkCoreApplication.getInst().setSkinType(skinTypeValue);
            // Type 1 records an extra eyeshield event that type 0 does not.
            TiebaStatic.eventStat(TbadkCoreApplication.getInst().getApp(), "eyeshield", null, 1, new Object[0]);
            TiebaStatic.log(new StatisticItem("c10647").addStringParam("obj_type", "1").addStringParam("obj_source", "0"));
        } else if (skinTypeValue == 0) {
            if (TbadkCoreApplication.getInst().getSkinType() == 0) {
                return;
            }
            onChangeSkinType(skinTypeValue);
            TbadkCoreApplication.getInst().setSkinType(skinTypeValue);
            TiebaStatic.log(new StatisticItem("c10647").addStringParam("obj_type", "0").addStringParam("obj_source", "0"));
        }
        BitmapHelper.clearCashBitmap();
    }

    /**
     * Reads every preference afresh so all rows match storage; called from the constructor and
     * public so it can be run again.
     */
    public void refreshAllTips() {
        updateEyeshieldSwitch();
        updateImageQualityTip();
        refreshAddWaterTip();
        updateFontSizeTip();
        updateVideoAutoPlayTip();
        updateShowPhotoTip();
    }

    /**
     * The switch is on only for skin type 1; every other type shows it off.
     */
    public void updateEyeshieldSwitch() {
        if (TbadkCoreApplication.getInst().getSkinType() == 1) {
            this.itemSwitch.turnOn();
        } else {
            this.itemSwitch.turnOff();
        }
    }

    /**
     * Images disabled wins over any stored quality, so "close" shows even if a quality value
     * remains stored. Any quality other than 1 or 2, including 0, shows "auto".
     */
    private void updateImageQualityTip() {
        boolean isWifiImgSwitch = BrowseSettings.getInstance().isShowImagesEnabled();
        if (!isWifiImgSwitch) {
            this.imageBrowserTip.setTip(this.mContext.getString(R.string.close));
        } else if (BrowseSettings.getInstance().getViewImageQuality() == 1) {
            this.imageBrowserTip.setTip(this.mContext.getString(R.string.view_high));
        } else if (BrowseSettings.getInstance().getViewImageQuality() == 2) {
            this.imageBrowserTip.setTip(this.mContext.getString(R.string.view_low));
        } else {
            this.imageBrowserTip.setTip(this.mContext.getString(R.string.view_image_quality_auto_menu));
        }
    }

    private void refreshAddWaterTip() {
        updateAddWaterTip(BrowseSettings.getInstance().getImageWaterType());
    }

    /**
     * Takes the type as a parameter so the click listener can pass the value it just stored
     * without reading it back; unknown types leave the previous tip text in place.
     */
    private void updateAddWaterTip(int type) {
        switch (type) {
            case 0:
                this.addWaterTip.setTip(this.mContext.getString(R.string.image_water_show_none));
                return;
            case 1:
                this.addWaterTip.setTip(this.mContext.getString(R.string.image_water_show_user_name));
                return;
            case 2:
                this.addWaterTip.setTip(this.mContext.getString(R.string.image_water_show_forum_name));
                return;
            default:
                return;
        }
    }

    /**
     * Marks the clicked item before dismissing. Positions 0 to 2 enable images and store that
     * position as quality; position 3 only disables images and leaves the stored quality
     * untouched, so a later re-enable is shown from the enabled flag first.
     */
    private final AdapterView.OnItemClickListener imageQualityClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            BrowseSettingController.this.imageQualityDialog.setSelectedPosition(position);
            switch (position) {
                case 0:
                    BrowseSettings.getInstance().setShowImagesEnabled(true);
                    BrowseSettings.getInstance().setViewImageQuality(0);
                    break;
                case 1:
                    BrowseSettings.getInstance().setShowImagesEnabled(true);
                    BrowseSettings.getInstance().setViewImageQuality(1);
                    // Only high and low choices are logged; auto and close record no statistic.
                    TiebaStatic.log(new StatisticItem("c10415").addIntParam("obj_type", 1));
                    break;
                case 2:
                    BrowseSettings.getInstance().setShowImagesEnabled(true);
                    BrowseSettings.getInstance().setViewImageQuality(2);
                    TiebaStatic.log(new StatisticItem("c10415").addIntParam("obj_type", 3));
                    break;
                case 3:
                    BrowseSettings.getInstance().setShowImagesEnabled(false);
                    break;
            }
            BrowseSettingController.this.imageQualityDialog.dismiss();
            BrowseSettingController.this.updateImageQualityTip();
        }
    };
    /**
     * Maps dialog position back to the stored type: 0 to 1, 1 to 2, 2 to 0; the initial value 1 is
     * overwritten on every path, and any other position stores 0.
     */
    private final AdapterView.OnItemClickListener addWaterClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            int selectedAddWater = 1;
            BrowseSettingController.this.addWaterDialog.setSelectedPosition(position);
            switch (position) {
                case 0:
                    selectedAddWater = 1;
                    TiebaStatic.log(new StatisticItem("c10411").addIntParam("obj_type", 1));
                    break;
                case 1:
                    selectedAddWater = 2;
                    TiebaStatic.log(new StatisticItem("c10411").addIntParam("obj_type", 2));
                    break;
                case 2:
                    selectedAddWater = 0;
                    TiebaStatic.log(new StatisticItem("c10411").addIntParam("obj_type", 3));
                    break;
                default:
                    selectedAddWater = 0;
                    break;
            }
            // The value stored here is also the one handed to updateAddWaterTip, so tip and
            // storage cannot disagree.
            BrowseSettings.getInstance().setImageWaterType(selectedAddWater);
            BrowseSettingController.this.addWaterDialog.dismiss();
            BrowseSettingController.this.updateAddWaterTip(selectedAddWater);
        }
    };
    /**
     * Position equals the stored mode; the logged index uses a different numbering (2, 1, 3) from
     * the position. An unexpected position stores nothing but still closes the dialog and
     * refreshes the tip.
     */
    private final AdapterView.OnItemClickListener showPhotoClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            BrowseSettingController.this.showPhotoDialog.setSelectedPosition(position);
            switch (position) {
                case 0:
                    TiebaStatic.log(new StatisticItem("set_viewnophoto").addIntParam("obj_index", 2));
                    BrowseSettings.getInstance().setShowPhotoMode(0);
                    break;
                case 1:
                    TiebaStatic.log(new StatisticItem("set_viewnophoto").addIntParam("obj_index", 1));
                    BrowseSettings.getInstance().setShowPhotoMode(1);
                    break;
                case 2:
                    TiebaStatic.log(new StatisticItem("set_viewnophoto").addIntParam("obj_index", 3));
                    BrowseSettings.getInstance().setShowPhotoMode(2);
                    break;
                default:
                    break;
            }
            BrowseSettingController.this.showPhotoDialog.dismiss();
            BrowseSettingController.this.updateShowPhotoTip();
        }
    };
    /**
     * Position is stored directly as the font size; positions outside 0 to 3 store nothing, and
     * the dialog still closes and the tip refreshes from the unchanged value.
     */
    private final AdapterView.OnItemClickListener fontSizeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            BrowseSettingController.this.fontSizeDialog.setSelectedPosition(position);
            switch (position) {
                case 0:
                    TbadkCoreApplication.getInst().setFontSize(0);
                    break;
                case 1:
                    TbadkCoreApplication.getInst().setFontSize(1);
                    break;
                case 2:
                    TbadkCoreApplication.getInst().setFontSize(2);
                    break;
                case 3:
                    TbadkCoreApplication.getInst().setFontSize(3);
                    break;
            }
            BrowseSettingController.this.fontSizeDialog.dismiss();
            BrowseSettingController.this.updateFontSizeTip();
        }
    };
    private final AdapterView.OnItemClickListener videoAutoPlayClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            BrowseSettingController.this.videoAutoPlayDialog.setSelectedPosition(position);
            // Dialog order is always, wifi only, off; the stored values are 2, 0, 1.
            switch (position) {
                case 0:
                    TbadkCoreApplication.getInst().setVideoAutoPlay(2);
                    break;
                case 1:
                    TbadkCoreApplication.getInst().setVideoAutoPlay(0);
                    break;
                case 2:
                    TbadkCoreApplication.getInst().setVideoAutoPlay(1);
                    break;
            }
            BrowseSettingController.this.videoAutoPlayDialog.dismiss();
            BrowseSettingController.this.updateVideoAutoPlayTip();
        }
    };

    /**
     * Unknown modes leave the previous tip text unchanged rather than clearing it.
     */
    public void updateShowPhotoTip() {
        switch (BrowseSettings.getInstance().getShowPhotoMode()) {
            case 0:
                this.showImageTip.setTip(this.mContext.getString(R.string.view_image_quality_auto_menu));
                return;
            case 1:
                this.showImageTip.setTip(this.mContext.getString(R.string.is_alwaysopen));
                return;
            case 2:
                this.showImageTip.setTip(this.mContext.getString(R.string.is_close));
                return;
            default:
                return;
        }
    }

    /**
     * Any size other than 0, 1 or 2 falls through to "small", so an out-of-range stored value
     * still gets a label.
     */
    public void updateFontSizeTip() {
        if (TbadkCoreApplication.getInst().getFontSize() == 0) {
            this.fontSizeTip.setTip(this.mContext.getString(R.string.font_size_xlarge));
        } else if (TbadkCoreApplication.getInst().getFontSize() == 1) {
            this.fontSizeTip.setTip(this.mContext.getString(R.string.font_size_big));
        } else if (TbadkCoreApplication.getInst().getFontSize() == 2) {
            this.fontSizeTip.setTip(this.mContext.getString(R.string.font_size_mid));
        } else {
            this.fontSizeTip.setTip(this.mContext.getString(R.string.font_size_small));
        }
    }

    /**
     * Values outside 0 to 2 match no branch and leave the existing tip text as it was.
     */
    public void updateVideoAutoPlayTip() {
        if (TbadkCoreApplication.getInst().getVideoAutoPlay() == 0) {
            this.videoAutoPlayTip.setTip(this.mContext.getString(R.string.video_auto_play_in_wifi));
        } else if (TbadkCoreApplication.getInst().getVideoAutoPlay() == 1) {
            this.videoAutoPlayTip.setTip(this.mContext.getString(R.string.close));
        } else if (TbadkCoreApplication.getInst().getVideoAutoPlay() == 2) {
            this.videoAutoPlayTip.setTip(this.mContext.getString(R.string.video_auto_play_always));
        }
    }
}
