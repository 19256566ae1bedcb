/*
 * Lets the user pick one entry from an array of addresses passed in the starting intent, and
 * switch whether the place is shown, then hands both back to the caller. onCreate reads the
 * preselected index and the visibility from the intent and builds the view, and the taps and
 * switch changes arrive through onItemClick, onSwitchStateChange and onClick. The chosen index and
 * flag live only in this activity's fields until Save copies them into the result intent.
 */
package com.baidu.tieba.im.creategroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.GroupAddressEditActivityConfig;

/**
 * The choice of a group's business district among those near it, and whether the place shows
 * (GroupAddressEditActivityConfig, for a result). Save gives the chosen one and the switch back.
 */
public class GroupAddressEditActivity extends BaseActivity<GroupAddressEditActivity> implements AdapterView.OnItemClickListener,
        BdSwitchView.OnSwitchStateChangeListener {
    private GroupAddressEditView editView;
    /**
     * Index into the addresses array; it is -1 when the intent names none, and Save then returns
     * -1 unchanged.
     */
    private int selectedPosition;
    private boolean visible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.selectedPosition = getIntent().getIntExtra(GroupAddressEditActivityConfig.SELECTED, -1);
        // Visibility defaults to true when the caller leaves the extra out.
        this.visible = getIntent().getBooleanExtra(GroupAddressEditActivityConfig.IS_VISIBLE, true);
        this.editView = new GroupAddressEditView(getPageContext(), getIntent().getStringArrayExtra(GroupAddressEditActivityConfig.ADDRESSES), this.visible);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.selectedPosition = position;
        // The list is redrawn only after the index is stored, so anything that reads
        // getSelectedPosition during the refresh sees the new choice.
        this.editView.refreshList();
    }

    @Override
    public void onSwitchStateChange(View view, BdSwitchView.SwitchState state) {
        this.visible = state == BdSwitchView.SwitchState.ON;
    }

    @Override
    public void onClick(View v) {
        if (v == this.editView.getBackButton()) {
            // Back finishes without setResult, so the caller gets RESULT_CANCELED and no extras.
            finish();
        } else if (v == this.editView.getSaveButton()) {
            Intent result = new Intent();
            result.putExtra(GroupAddressEditActivityConfig.SELECTED, this.selectedPosition);
            result.putExtra(GroupAddressEditActivityConfig.IS_VISIBLE, this.visible);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.editView.onChangeSkinType(skinType);
    }
}
