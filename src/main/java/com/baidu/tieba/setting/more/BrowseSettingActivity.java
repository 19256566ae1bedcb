/*
 * Routes taps on the browse settings rows to the controller, which owns the views and dialogs;
 * rows are told apart by comparing the tapped view with each tip the controller returns.
 */
package com.baidu.tieba.setting.more;

import android.os.Bundle;
import android.view.View;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.BaseActivity;

/**
 * Browse settings: each row opens the choice dialog of its setting; the eyeshield switch turns
 * the night skin on and off.
 */
public class BrowseSettingActivity extends BaseActivity<BrowseSettingActivity>
        implements View.OnClickListener, BdSwitchView.OnSwitchStateChangeListener {
    private BrowseSettingController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created right after super.onCreate; onClick and the switch callback reach everything
        // through it.
        this.controller = new BrowseSettingController(this);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.controller.onChangeSkinType(skinType);
    }

    @Override
    public void onClick(View v) {
        // A view that matches no tip is ignored.
        if (v == this.controller.getImageBrowserTip()) {
            this.controller.showImageQualityDialog();
        } else if (v == this.controller.getAddWaterTip()) {
            this.controller.showAddWaterDialog();
        } else if (v == this.controller.getShowImageTip()) {
            this.controller.showShowPhotoDialog();
        } else if (v == this.controller.getFontSizeTip()) {
            this.controller.showFontSizeDialog();
        } else if (v == this.controller.getVideoAutoPlayTip()) {
            this.controller.showVideoAutoPlayDialog();
        }
    }

    @Override
    public void onSwitchStateChange(View view, BdSwitchView.SwitchState state) {
        // Any switch change arriving here is taken as the eyeshield switch: on passes 1, off
        // passes 0.
        this.controller.setSkinType2(state == BdSwitchView.SwitchState.ON ? 1 : 0);
    }
}
