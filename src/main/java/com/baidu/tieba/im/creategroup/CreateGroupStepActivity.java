/*
 * Runs the create-group wizard's navigation and its results, while the step view owns the pages.
 * Button taps, the back key and text edits all go back to the step view, which moves pages or
 * rechecks the current one. The location callbacks fill the list of districts that the chooser
 * shows, and onActivityResult takes the portrait from the photo flow and the district choice. The
 * last Next collects every page's values into one add-group request.
 */
package com.baidu.tieba.im.creategroup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.CreateGroupStepActivityConfig;
import com.baidu.tbadk.core.atomData.EditHeadActivityConfig;
import com.baidu.tbadk.core.atomData.GroupAddressEditActivityConfig;
import com.baidu.tbadk.core.util.PhotoHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.im.message.RequestAddGroupMessage;
import com.baidu.tieba.im.util.GroupInfoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The create-group wizard (CreateGroupStepActivityConfig): name, intro, portrait and place, one
 * step a page; the place is found where the user is. The last step creates the group (103101);
 * CreateGroupResponseListener shows the result.
 */
public class CreateGroupStepActivity extends BaseActivity<CreateGroupStepActivity> implements TextWatcher, GroupInfoLoader.Callback {
    /**
     * Request code for the district chooser, matched again in onActivityResult.
     */
    static final int REQUEST_BUSINESS = 12010;
    int sourceFrom;
    private CreateGroupStepView stepView;
    /**
     * The located place; sent with the group unless the user hides the place.
     */
    private String position;
    /**
     * Replaced on each location; the chooser's selected index points into this list.
     */
    private final List<String> businesses = new ArrayList<>();
    /**
     * -1 means no district chosen yet.
     */
    private int selectedBusiness = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sourceFrom = getIntent().getIntExtra(CreateGroupStepActivityConfig.SOURCE_FROM, 0);
        this.stepView = new CreateGroupStepView(this, getIntent().getIntExtra(CreateGroupStepActivityConfig.FLOW_TYPE, 0),
                R.drawable.create_group_welcome, R.drawable.create_group_welcome, R.drawable.icon_group_portrait_add);
        // Group type defaults to 4 and forum id to 0 when the intent lacks them.
        this.stepView.setData(getIntent().getIntExtra(CreateGroupStepActivityConfig.GROUP_TYPE, 4),
                getIntent().getIntExtra(CreateGroupStepActivityConfig.FORUM_ID, 0));
        registerListener(new CreateGroupResponseListener(this, 103101));
    }

    void setIsLoading(boolean loading) {
        this.stepView.setIsLoading(loading);
    }

    /** The server's reason the group was not made, or the code's generic one. */
    void showErrorMessage(String message, int errorCode) {
        // With no message, e.g. error code 5, the toast is the generic failure text followed by
        // "(5)".
        showToast(TextUtils.isEmpty(message) ? getString(R.string.group_create_fail) + "(" + errorCode + ")" : message);
    }

    @Override
    public void onClick(View v) {
        if (v == this.stepView.getBackButton()) {
            back();
        } else if (v == this.stepView.getNextButton()) {
            next();
        } else if (v == this.stepView.getFirstPageView()) {
            this.stepView.nextPage();
        } else if (v == this.stepView.getPortraitTipView() || v == this.stepView.getPortraitView()) {
            this.stepView.showPhotoDialog();
        } else if (v == this.stepView.getBusinessView()) {
            // A failed lookup makes the tap retry locating; otherwise the chooser opens only when
            // districts exist, with visibility passed as true unless the place is hidden.
            if (this.stepView.getBusinessState() == BusinessPage.STATE_FAILED) {
                this.stepView.loadGroupData();
            } else if (!this.businesses.isEmpty()) {
                sendMessage(new CustomMessage<>(2002001, new GroupAddressEditActivityConfig(this, REQUEST_BUSINESS,
                        this.businesses.toArray(new String[0]), this.selectedBusiness, this.stepView.getBusinessState() != BusinessPage.STATE_HIDDEN)));
            }
        }
    }

    private void back() {
        // Pages above 1 step back; on page 1 or lower the wizard closes.
        if (this.stepView.getCurrentPage() > 1) {
            this.stepView.prevPage();
        } else {
            finish();
        }
    }

    private void next() {
        // A disabled Next only explains itself; the business page, for one, always offers its
        // retry text.
        if (!this.stepView.isButtonEnabled()) {
            String error = this.stepView.getErrMsg();
            if (error != null) {
                showToast(error);
            }
            return;
        }
        if (!this.stepView.isLastPage()) {
            this.stepView.nextPage();
            return;
        }
        // Hiding the place drops the position and district but still sends longitude and latitude.
        boolean hidden = this.stepView.getBusinessState() == BusinessPage.STATE_HIDDEN;
        RequestAddGroupMessage request = new RequestAddGroupMessage();
        request.setForumId(this.stepView.getForumId());
        request.setGroupType(this.stepView.getGroupType());
        request.setName(this.stepView.getName());
        request.setIntro(this.stepView.getIntro());
        request.setPortrait(this.stepView.getPortrait());
        request.setPosition(hidden ? null : this.position);
        request.setBusiness(hidden ? null : this.stepView.getBusiness());
        request.setLng(this.stepView.getLongitude());
        request.setLat(this.stepView.getLatitude());
        setIsLoading(true);
        sendMessage(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and acts like the back button, so it steps back through pages
        // before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocated(String lng, String lat, String position, List<String> business) {
        this.stepView.setLongitude(lng);
        this.stepView.setLatitude(lat);
        this.position = position;
        this.businesses.clear();
        this.businesses.addAll(business);
        // Marks the business page found and shows the new place.
        this.stepView.setAddress(position);
    }

    @Override
    public void onLocateFailed(int status) {
        // The status is not used; any failure clears the place and district.
        this.stepView.clearAddress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 12002) {
            this.stepView.onPhotoResult(data);
        } else if (requestCode == PhotoHelper.REQUEST_TAKE_PHOTO) {
            // A taken photo goes to the head editor with the photo file, asking for results 12002
            // and 12009.
            sendMessage(new CustomMessage<>(2002001, new EditHeadActivityConfig(this, 12002, 12009, Uri.fromFile(PhotoHelper.getPhotoFile()),
                    TbadkCoreApplication.getCurrentAccountObj(), 1, PhotoHelper.getPhotoFile().getPath(), 1.0f)));
        } else if (requestCode == 12009 && data != null) {
            // The editor returns the portrait as a string extra, which the create request later
            // sends.
            this.stepView.setPortrait(data.getStringExtra("portrait"));
            this.stepView.showModifyPhotoTip();
        } else if (requestCode == REQUEST_BUSINESS && data != null) {
            this.selectedBusiness = data.getIntExtra(GroupAddressEditActivityConfig.SELECTED, -1);
            // Hidden when the chooser says not visible; otherwise the place is restored and the
            // district set only for an index in range, e.g. with three districts an index of 3 or
            // -1 leaves it unchanged.
            if (!data.getBooleanExtra(GroupAddressEditActivityConfig.IS_VISIBLE, true)) {
                this.stepView.suspendBusinessPage();
            } else {
                this.stepView.restoreBusinessPage();
                if (this.selectedBusiness >= 0 && this.selectedBusiness < this.businesses.size()) {
                    this.stepView.setBusiness(this.businesses.get(this.selectedBusiness));
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit rechecks the current page, so Next follows the typed text.
        this.stepView.updatePageValidation();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.stepView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        // Stops any pending location lookup before the activity is torn down.
        this.stepView.cancelLoad();
        super.onDestroy();
    }
}
