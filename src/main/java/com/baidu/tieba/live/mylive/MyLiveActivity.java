/*
 * Shows two tabbed lists, index 0 for the mymark radio and 1 for the mylive radio, keeping a radio
 * group and a view pager in step through two guard flags so that neither listener re-triggers the
 * other. Switching to a tab whose list is empty turns edit mode off. Clicking a card opens its
 * live room chat for a result, and on return the card is dropped from the view if the room reports
 * it is no longer subscribed.
 */
package com.baidu.tieba.live.mylive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.atomData.LiveRoomChatActivityConfig;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tieba.R;

public class MyLiveActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final int REQUEST_LIVE_ROOM = 23001;
    private MyLiveView mView;
    /**
     * Set while a radio change drives the pager, so onPageSelected ignores the page event it
     * causes; isViewPagerSwitching guards the reverse direction.
     */
    private boolean isRadioSwitching = false;
    private boolean isViewPagerSwitching = false;
    /**
     * Remembers the card last opened, since onActivityResult receives only the result and not
     * which card it belongs to.
     */
    private LiveCardData currentClickedLiveCardData = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initUI(bundle);
    }

    private void initUI(Bundle bundle) {
        this.mView = new MyLiveView(this);
        this.mView.setOnRadiosCheckedChanged();
    }

    // Instance state is deliberately not saved.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    public MyLiveView getView() {
        return this.mView;
    }

    protected void onChangeSkinType(int i) {
        this.mView.onChangeSkinType(i);
    }

    public void onClick(View v) {
        if (v == this.mView.getEditBtn()) {
            this.mView.onEditBtnClicked();
        }
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!this.isViewPagerSwitching) {
            this.isRadioSwitching = true;
            // Each radio id selects both the tab and the pager page; an empty list leaves edit
            // mode because there is nothing to edit.
            if (checkedId == R.id.mylive_activity_radio_mymark) {
                this.mView.setTabChecked(0);
                this.mView.showSelectedPager(0);
                if (this.mView.isLiveListEmpty(0)) {
                    this.mView.changeEditState(false);
                }
            } else if (checkedId == R.id.mylive_activity_radio_mylive) {
                this.mView.setTabChecked(1);
                this.mView.showSelectedPager(1);
                if (this.mView.isLiveListEmpty(1)) {
                    this.mView.changeEditState(false);
                }
            }
            this.isRadioSwitching = false;
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
        // A swipe to page 1 checks tab 1; the flag makes the resulting onCheckedChanged return
        // without moving the pager again.
        if (!this.isRadioSwitching) {
            this.isViewPagerSwitching = true;
            this.mView.setTabChecked(position);
            if (this.mView.isLiveListEmpty(position)) {
                this.mView.changeEditState(false);
            }
            this.isViewPagerSwitching = false;
        }
    }

    public void onCardClicked(LiveCardData cardData) {
        this.currentClickedLiveCardData = cardData;
        LiveRoomChatActivityConfig config = new LiveRoomChatActivityConfig(getPageContext().getPageActivity(), cardData.getGroupId());
        // Started for its result, which onActivityResult reads.
        config.setRequestCode(REQUEST_LIVE_ROOM);
        // The chat screen is opened by sending the config as a custom message through
        // MessageManager rather than by starting an intent here.
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK; the extra defaults to true, so only an explicit false removes the card,
        // and a missing flag keeps it.
        if (this.currentClickedLiveCardData != null && resultCode == -1 && !data.getBooleanExtra("subcribed", true)) {
            this.mView.removeMarkItem(this.currentClickedLiveCardData);
        }
    }
}
