/*
 * Builds the live-broadcast screen: it inflates the layout into the activity and sets up a
 * navigation bar with back and edit buttons, two radio tabs, and a ViewPager over two
 * MyLiveFragment pages. Page 0 is created with fragment type 2 and page 1 with type 1, and
 * setTabChecked pairs index 0 with the mymark radio and index 1 with the mylive radio. The
 * activity receives edit-button clicks, page changes and, once setOnRadiosCheckedChanged is
 * called, radio changes, then calls back here. Its calls toggle edit mode, which is pushed to both
 * fragments and restyles the button, or start a page's first load. The constructor sets the
 * content view before any view lookup.
 */
package com.baidu.tieba.live.mylive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseView;
import com.baidu.tbadk.core.BaseFragment;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.R;

public class MyLiveView extends BdBaseView {
    /**
     * These values match the KeyOfFragmentType arguments: 1 is given to pager page 1 and 2 to
     * pager page 0.
     */
    public static final int TAB_MYLIVE = 1;
    public static final int TAB_MYMARK = 2;
    private TextView mEditBtn;
    private MyLiveFragment[] mFragments;
    /**
     * Mirrors the edit mode last pushed to both fragments and to the edit button.
     */
    private boolean isEditState = false;
    private MyLiveActivity mActivity = null;
    private NavigationBar mNavigationBar = null;
    private NoNetworkView mNoNetworkView = null;
    private RadioGroup mRadiosChangeLayout = null;
    private RadioButton mRadioMyLive = null;
    private RadioButton mRadioMyMark = null;
    private ViewGroup mRadioLineMyLive = null;
    private ViewGroup mRadioLineMyMark = null;
    private ViewPager mViewPager = null;
    private View mRootView = null;

    public MyLiveView(MyLiveActivity myLiveActivity) {
        super(myLiveActivity.getPageContext());
        this.mActivity = myLiveActivity;
        // Must come before the init methods, because each of them looks up views in this layout.
        this.mActivity.getPageContext().getPageActivity().setContentView(R.layout.mylive_activity);
        initHeader();
        initRadiosAndList();
        initViewPager();
    }

    private void initHeader() {
        this.mRootView = this.mActivity.findViewById(R.id.mylive_activity_root);
        this.mNavigationBar = (NavigationBar) this.mActivity.findViewById(R.id.mylive_activity_navigationbar);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mNavigationBar.setTitleText(this.mActivity.getPageContext().getString(R.string.live_mylive));
        this.mEditBtn = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, this.mActivity.getPageContext().getString(R.string.members_edit));
        // The activity handles edit-button clicks and is expected to call onEditBtnClicked.
        this.mEditBtn.setOnClickListener(this.mActivity);
        this.mNoNetworkView = (NoNetworkView) this.mActivity.findViewById(R.id.mylive_activity_view_no_network);
    }

    private void initRadiosAndList() {
        this.mRadiosChangeLayout = (RadioGroup) this.mActivity.findViewById(R.id.mylive_activity_raidos_change);
        this.mRadioMyLive = (RadioButton) this.mActivity.findViewById(R.id.mylive_activity_radio_mylive);
        this.mRadioMyMark = (RadioButton) this.mActivity.findViewById(R.id.mylive_activity_radio_mymark);
        this.mRadioLineMyLive = (ViewGroup) this.mActivity.findViewById(R.id.mylive_activity_radio_mylive_line);
        this.mRadioLineMyMark = (ViewGroup) this.mActivity.findViewById(R.id.mylive_activity_radio_mymark_line);
        // Starts on the mark tab at index 0; no radio listener is attached yet, so this does not
        // notify the activity.
        setTabChecked(0);
    }

    private void initViewPager() {
        // Index 0 holds the type-2 fragment and index 1 the type-1 fragment, matching
        // setTabChecked and the labels in showEditingState.
        this.mFragments = new MyLiveFragment[2];
        this.mFragments[0] = new MyLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KeyOfFragmentType", 2);
        this.mFragments[0].setArguments(bundle);
        this.mFragments[1] = new MyLiveFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("KeyOfFragmentType", 1);
        this.mFragments[1].setArguments(bundle2);
        this.mViewPager = (ViewPager) this.mActivity.findViewById(R.id.mylive_activity_fragment);
        this.mViewPager.setAdapter(new MyLiveFragmentPagerAdapter(this.mActivity.getSupportFragmentManager(), this.mFragments));
        this.mViewPager.setOnPageChangeListener(this.mActivity);
    }

    /**
     * An out-of-range page index or missing fragments count as not empty.
     */
    public boolean isLiveListEmpty() {
        int currentItem = this.mViewPager.getCurrentItem();
        if (currentItem < 0 || this.mFragments == null || this.mFragments.length <= currentItem) {
            return false;
        }
        return this.mFragments[currentItem].isLiveListEmpty();
    }

    public boolean isLiveListEmpty(int i) {
        if (i < 0 || this.mFragments == null || this.mFragments.length <= i) {
            return false;
        }
        return this.mFragments[i].isLiveListEmpty();
    }

    /**
     * Toggles only while the current page has items, so an empty current page blocks both entering
     * and leaving edit mode through this button.
     */
    public void onEditBtnClicked() {
        if (!isLiveListEmpty()) {
            changeEditState(this.isEditState ? false : true);
        }
    }

    /**
     * Unlike onEditBtnClicked, this applies the state with no empty-list check.
     */
    public void changeEditState(boolean editState) {
        this.isEditState = editState;
        changeEditBtnText(this.isEditState);
        showEditingState(this.isEditState);
    }

    private void changeEditBtnText(boolean editing) {
        String string;
        if (editing) {
            string = this.mActivity.getPageContext().getString(R.string.group_create_step_done_tip);
        } else {
            string = this.mActivity.getPageContext().getString(R.string.members_edit);
        }
        this.mEditBtn.setText(string);
    }

    private void showEditingState(boolean editing) {
        // Both pages switch together; page 1 gets the dismiss label and page 0 the delete label
        // for their delete buttons.
        if (this.mFragments != null && this.mFragments.length > 1) {
            this.mFragments[1].showEditState(editing, this.mActivity.getResources().getString(R.string.live_mylive_dismiss));
            this.mFragments[0].showEditState(editing, this.mActivity.getResources().getString(R.string.del_post));
        }
        if (this.mEditBtn != null) {
            // Restores the normal button style and returns early; the done style below applies
            // only while editing.
            if (!editing) {
                SkinManager.setBackgroundResource(this.mEditBtn, R.drawable.navi_op_text_bg);
                SkinManager.setViewTextColor(this.mEditBtn, R.color.navi_op_text, 1);
                return;
            }
            SkinManager.setBackgroundResource(this.mEditBtn, R.drawable.navi_done_text_bg);
            SkinManager.setViewTextColor(this.mEditBtn, R.color.navi_done_text, 1);
        }
    }

    /**
     * No bounds check here, so i must be 0 or 1; the page loads only when its fragment reports a
     * first load is due and has not yet happened.
     */
    public void checkLoadDataIfIsFirstShow(int i) {
        MyLiveFragment myLiveFragment = this.mFragments[i];
        if (myLiveFragment != null && myLiveFragment.isFirstLoad() && !myLiveFragment.hasFirstLoaded()) {
            myLiveFragment.firstLoadData();
        }
    }

    public void removeMarkItem(LiveCardData liveCardData) {
        // Removes the item only if page 0 still holds the type-2 fragment.
        if (this.mFragments != null && this.mFragments[0] != null && this.mFragments[0].getFragmentType() == 2) {
            this.mFragments[0].removeItem(liveCardData);
        }
    }

    /**
     * Indices other than 0 and 1 leave the tabs unchanged.
     */
    public void setTabChecked(int i) {
        if (i == 0) {
            this.mRadioMyMark.setChecked(true);
            this.mRadioLineMyMark.setVisibility(View.VISIBLE);
            this.mRadioMyLive.setChecked(false);
            // The inactive tab's underline is set to INVISIBLE rather than GONE, so it still
            // takes up space and the header does not shift when tabs change.
            this.mRadioLineMyLive.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            this.mRadioMyMark.setChecked(false);
            this.mRadioLineMyMark.setVisibility(View.INVISIBLE);
            this.mRadioMyLive.setChecked(true);
            this.mRadioLineMyLive.setVisibility(View.VISIBLE);
        }
    }

    public void showSelectedPager(int i) {
        // Only pages 0 and 1 exist, so other indices are ignored.
        if (i >= 0 && i <= 1) {
            this.mViewPager.setCurrentItem(i);
        }
    }

    /**
     * Must be called after construction for tab taps to reach the activity.
     */
    public void setOnRadiosCheckedChanged() {
        this.mRadiosChangeLayout.setOnCheckedChangeListener(this.mActivity);
    }

    public void onChangeSkinType(int i) {
        // A skin type of 1 means night mode; the whole root view is then restyled.
        this.mActivity.getLayoutMode().setNightMode(i == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mRootView);
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), i);
        if (this.mNoNetworkView != null) {
            this.mNoNetworkView.onChangeSkinType(this.mActivity.getPageContext(), i);
        }
    }

    public TextView getEditBtn() {
        return this.mEditBtn;
    }

    /**
     * A pager adapter over a fixed fragment array that also tracks which page is primary, so it
     * can switch each BaseFragment's primary flag.
     */
    static class MyLiveFragmentPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] fragmentsList;
        private int mPrimaryPosition;

        public MyLiveFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // -1 means no page has been primary yet, so the first call has no previous page to
            // clear.
            this.mPrimaryPosition = -1;
        }

        public MyLiveFragmentPagerAdapter(FragmentManager fragmentManager, Fragment[] fragments) {
            super(fragmentManager);
            this.mPrimaryPosition = -1;
            this.fragmentsList = fragments;
        }

        @Override
        public int getCount() {
            return this.fragmentsList.length;
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragmentsList[i];
        }

        @Override
        public int getItemPosition(Object obj) {
            return super.getItemPosition(obj);
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
            // Runs only when the primary page changes: the previous page is marked not primary
            // before the new one is marked primary.
            if (this.mPrimaryPosition != i) {
                if (this.mPrimaryPosition != -1) {
                    ((BaseFragment) getItem(this.mPrimaryPosition)).setPrimary(false);
                }
                this.mPrimaryPosition = i;
                ((BaseFragment) obj).setPrimary(true);
            }
            // The base class is still called on every call, including when the primary page has
            // not changed.
            super.setPrimaryItem(viewGroup, i, obj);
        }
    }
}
