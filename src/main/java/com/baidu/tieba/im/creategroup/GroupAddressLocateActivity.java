/*
 * Drives a location-based picker: the view's loader answers through onLocated or onLocateFailed,
 * the user picks a business district and switches visibility, and save returns the area, the
 * district, the coordinates and the flag to the caller. onCreate seeds the area, district and flag
 * from the intent and wires the view's leave dialog, whose cancel goes to LocateExitClickListener
 * and whose confirm saves. The changed flag decides whether Back asks before leaving. onResume
 * passes through to the view, and onDestroy lets go of the view's loader before the base teardown.
 */
package com.baidu.tieba.im.creategroup;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.GroupAddressLocateActivityConfig;
import com.baidu.tbadk.core.dialog.CustomAlertDialog;
import com.baidu.tieba.R;
import com.baidu.tieba.im.util.GroupInfoLoader;

import java.util.List;

/**
 * A group's place found where the user is (GroupAddressLocateActivityConfig, for a result): the
 * business districts near them to choose from, and whether the place shows. Save gives the area,
 * the chosen district, where it is and the switch back; leaving with changes asks to save them.
 */
public class GroupAddressLocateActivity extends BaseActivity<GroupAddressLocateActivity> implements AdapterView.OnItemClickListener,
        BdSwitchView.OnSwitchStateChangeListener, GroupInfoLoader.Callback {
    private GroupAddressLocateView locateView;
    /**
     * Starts at -1, meaning no district has been picked in this session.
     */
    private int selectedPosition = -1;
    private boolean visible;
    /**
     * Set only by onItemClick and onSwitchStateChange; a new location arriving does not set it.
     */
    private boolean changed;
    private String position;
    private String business;
    /**
     * The coordinates stay null until onLocated runs, so a save made before that returns null LNG
     * and LAT.
     */
    private String lng;
    private String lat;
    private List<String> businesses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.position = getIntent().getStringExtra(GroupAddressLocateActivityConfig.POSITION);
        this.business = getIntent().getStringExtra(GroupAddressLocateActivityConfig.BUSINESS);
        this.visible = getIntent().getBooleanExtra(GroupAddressLocateActivityConfig.IS_VISIBLE, true);
        this.locateView = new GroupAddressLocateView(this, this.position, this.business, this.visible);
        this.locateView.setCancelCallBack(new LocateExitClickListener(this));
        // Confirm in the leave dialog dismisses the dialog first, then saves and finishes with the
        // current choice.
        this.locateView.setConfirmCallBack(dialog -> {
            dialog.dismiss();
            save();
        });
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onLocated(String lng, String lat, String position, List<String> business) {
        this.lng = lng;
        this.lat = lat;
        this.locateView.setLongitude(lng);
        this.locateView.setLatitude(lat);
        this.position = position;
        // The list is kept in the same order as the array given to showAddresses, so a tapped
        // row's index picks the matching name in onItemClick.
        this.businesses = business;
        this.locateView.showAddresses(business.toArray(new String[0]));
    }

    @Override
    public void onLocateFailed(int status) {
        // Location switched off gets its own view state; every other status is shown as a general
        // failure.
        if (status == GroupInfoLoader.STATUS_LOCATION_OFF) {
            this.locateView.showGpsDisabled();
        } else {
            this.locateView.showLocateFailed();
        }
    }

    /** Looks for the place again. */
    void retryLocate() {
        // Puts the view into its locating state before asking it to load the list again.
        this.locateView.showLocating();
        this.locateView.loadAddressList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.selectedPosition = position;
        // Takes the district's name from the list stored by onLocated, using the tapped row's
        // index.
        this.business = this.businesses.get(position);
        this.changed = true;
        this.locateView.refreshAddressList();
    }

    @Override
    public void onSwitchStateChange(View view, BdSwitchView.SwitchState state) {
        this.visible = state == BdSwitchView.SwitchState.ON;
        this.changed = true;
    }

    @Override
    public void onClick(View v) {
        if (v == this.locateView.getRightButton()) {
            // The right button saves at once, with no confirm dialog.
            save();
        } else if (v == this.locateView.getBackButton()) {
            if (this.changed) {
                this.locateView.showDialog();
            } else {
                finish();
            }
        } else if (v == this.locateView.getLocateAreaLayout()) {
            // Status 1 opens the system location settings, status 2 offers a retry dialog, and any
            // other status ignores the tap.
            if (this.locateView.getLocateStatus() == 1) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else if (this.locateView.getLocateStatus() == 2) {
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                dialog.setMessageId(R.string.address_locate_failed_tryagain);
                // Retry is handled by LocateRetryClickListener; cancel only dismisses the dialog.
                dialog.setPositiveButton(R.string.retry, new LocateRetryClickListener(this));
                dialog.setNegativeButton(R.string.cancel, (CustomAlertDialog.OnButtonClickListener) CustomAlertDialog::dismiss);
                dialog.create(getPageContext());
                dialog.show();
            }
        }
    }

    private void save() {
        Intent result = new Intent();
        // The area and district may still be the values from the starting intent when no location
        // arrived or no district was picked.
        result.putExtra(GroupAddressLocateActivityConfig.POSITION, this.position);
        result.putExtra(GroupAddressLocateActivityConfig.BUSINESS, this.business);
        result.putExtra(GroupAddressLocateActivityConfig.LNG, this.lng);
        result.putExtra(GroupAddressLocateActivityConfig.LAT, this.lat);
        result.putExtra(GroupAddressLocateActivityConfig.IS_VISIBLE, this.visible);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.locateView.onResume();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.locateView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        this.locateView.releaseLoader();
        super.onDestroy();
    }
}
