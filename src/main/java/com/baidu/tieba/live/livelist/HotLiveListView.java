/*
 * Builds the hot live list screen: navigation bar, tab radio buttons with underline views, and a
 * ViewPager with one list fragment per tab. Passing showReviewTab as false hides the review radio
 * and underline and leaves two pages instead of three. The view sizes its fragment, tag and
 * underline arrays to match. Fragments get the tags f1, f2 and f3 in page order, and
 * getFragTagByCurrentType maps request types to those tags so each fragment can tell which
 * responses are its own. The nested adapter tracks the primary page and flips setPrimary on the
 * fragments, and the activity receives page and radio events.
 */
package com.baidu.tieba.live.livelist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.adp.base.BdBaseView;
import com.baidu.tbadk.core.BaseFragment;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.R;

public class HotLiveListView extends BdBaseView {
    private static final String FRAGMENT_TAG1 = "f1";
    private static final String FRAGMENT_TAG2 = "f2";
    private static final String FRAGMENT_TAG3 = "f3";
    public static final int PAGE_THREE = 3;
    public static final int PAGE_TWO = 2;
    private String[] mFragTags;
    private HotLiveListFragment[] mFragments;
    private NavigationBar mNavigationBar;
    private NoNetworkView mNoNetworkView;
    private RadioButton mRadioForeshowButton;
    private ViewGroup mRadioForeshowLine;
    private ViewGroup[] mRadioLines;
    private RadioButton mRadioLivingButton;
    private ViewGroup mRadioLivingLine;
    private RadioButton mRadioReviewButton;
    private ViewGroup mRadioReviewLine;
    private RadioGroup mRadiosChangeLayout;
    private View mRootView;
    private ViewPager mViewPager;
    private HotLiveListActivity mActivity;
    private boolean mShowReview;

    /**
     * The order matters: the content view must be set before any lookup, and initRadiosAndList
     * allocates the arrays that initViewPager fills.
     */
    public HotLiveListView(HotLiveListActivity activity, boolean showReviewTab) {
        super(activity.getPageContext());
        this.mActivity = activity;
        this.mShowReview = showReviewTab;
        this.mActivity.setContentView(R.layout.live_hot_list_activity);
        initHeader(activity);
        initRadiosAndList(activity);
        initViewPager(activity);
    }

    public HotLiveListFragment getCurrentFragment() {
        // The pager index doubles as the array index, since the adapter serves mFragments in
        // order.
        int index = this.mViewPager.getCurrentItem();
        return this.mFragments[index];
    }

    private void initHeader(HotLiveListActivity activity) {
        this.mRootView = activity.findViewById(R.id.view_root);
        this.mNavigationBar = (NavigationBar) activity.findViewById(R.id.view_navigation_bar);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mNavigationBar.setTitleText(this.mActivity.getPageContext().getString(R.string.group_tab_living_btn));
        this.mNoNetworkView = (NoNetworkView) activity.findViewById(R.id.view_no_network);
    }

    private void initRadiosAndList(HotLiveListActivity activity) {
        this.mRadiosChangeLayout = (RadioGroup) activity.findViewById(R.id.raidos_change);
        this.mRadioLivingButton = (RadioButton) activity.findViewById(R.id.radio_living);
        this.mRadioLivingButton.setChecked(true);
        this.mRadioReviewButton = (RadioButton) activity.findViewById(R.id.radio_review);
        this.mRadioForeshowButton = (RadioButton) activity.findViewById(R.id.radio_foreshow);
        this.mRadioLivingLine = (ViewGroup) activity.findViewById(R.id.radio_living_line);
        this.mRadioReviewLine = (ViewGroup) activity.findViewById(R.id.radio_review_line);
        this.mRadioForeshowLine = (ViewGroup) activity.findViewById(R.id.radio_foreshow_line);
        // Without the review tab, the review radio and its underline are GONE, so the remaining
        // tabs close up.
        if (!this.mShowReview) {
            this.mRadioReviewButton.setVisibility(View.GONE);
            this.mRadioReviewLine.setVisibility(View.GONE);
        }
        // Array length is 3 with the review tab and 2 without. It must equal the page count used
        // in initViewPager and showCheckedLine.
        this.mFragments = new HotLiveListFragment[this.mShowReview ? 3 : 2];
        this.mFragTags = new String[this.mShowReview ? 3 : 2];
        this.mFragTags[0] = "f1";
        this.mFragTags[1] = "f2";
        if (this.mShowReview) {
            this.mFragTags[2] = "f3";
        }
        this.mRadioLines = new ViewGroup[this.mShowReview ? 3 : 2];
        if (this.mShowReview) {
            this.mRadioLines[0] = this.mRadioLivingLine;
            this.mRadioLines[1] = this.mRadioReviewLine;
            this.mRadioLines[2] = this.mRadioForeshowLine;
            return;
        }
        // Without the review tab, foreshow takes index 1, matching its page position.
        this.mRadioLines[0] = this.mRadioLivingLine;
        this.mRadioLines[1] = this.mRadioForeshowLine;
    }

    private void initViewPager(HotLiveListActivity activity) {
        int column = this.mShowReview ? 3 : 2;
        for (int i = 0; i < column; i++) {
            // Tags are set before the adapter is attached, so each fragment carries its tag by the
            // time it first becomes primary.
            this.mFragments[i] = new HotLiveListFragment();
            this.mFragments[i].setBaseTag(this.mFragTags[i]);
        }
        this.mViewPager = (ViewPager) this.mActivity.findViewById(R.id.viewpage);
        this.mViewPager.setAdapter(new PagerAdapter(this.mActivity.getSupportFragmentManager(), this.mFragments));
        this.mViewPager.setOnPageChangeListener(this.mActivity);
        // With a limit of 2, a three-page pager keeps every tab's fragment alive, so tabs keep
        // their loaded rows when switched.
        this.mViewPager.setOffscreenPageLimit(2);
    }

    public void showCheckedLine(int position) {
        int column = this.mShowReview ? 3 : 2;
        // Exactly one line is VISIBLE, and the rest are INVISIBLE so they keep their
        // space. A position outside the range leaves all of them invisible.
        for (int i = 0; i < column; i++) {
            if (position == i) {
                this.mRadioLines[i].setVisibility(View.VISIBLE);
            } else {
                this.mRadioLines[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    // without the review tab, type 3 (foreshow) sits at index 1
    public String getFragTagByCurrentType(int type) {
        // For example, with the review tab, type 3 gives index 2, which is "f3". Without it, type
        // 3 gives "f2", and types 1 and 2 give "f1". With the review tab, type must be 1 to 3 to
        // stay inside the array.
        int index = 0;
        if (this.mShowReview) {
            index = type - 1;
        } else if (type != 1 && type == 3) {
            index = 1;
        }
        return this.mFragTags[index];
    }

    public void setChecked(int type) {
        // Types 1 living, 2 review and 3 foreshow check their radio. Other values change nothing.
        switch (type) {
            case 1:
                this.mRadioLivingButton.setChecked(true);
                return;
            case 2:
                this.mRadioReviewButton.setChecked(true);
                return;
            case 3:
                this.mRadioForeshowButton.setChecked(true);
                return;
            default:
                return;
        }
    }

    public void setOnRadiosCheckedChanged() {
        // Check changes go to the activity, so programmatic checks made after this call also reach
        // it.
        this.mRadiosChangeLayout.setOnCheckedChangeListener(this.mActivity);
    }

    public void onChangeSkinType(int skinType) {
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mRootView);
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), skinType);
        // The no-network view is null-checked before its skin is changed.
        if (this.mNoNetworkView != null) {
            this.mNoNetworkView.onChangeSkinType(this.mActivity.getPageContext(), skinType);
        }
    }

    @Override // com.baidu.adp.base.g
    public void destroy() {
        super.destroy();
    }

    public Fragment[] getFragments() {
        return this.mFragments;
    }

    public void setInitChecked() {
        // Selects the living tab through the group, which also unchecks the other radios.
        this.mRadiosChangeLayout.check(R.id.radio_living);
    }

    public RadioButton getRadioRecommendButton() {
        return this.mRadioLivingButton;
    }

    public RadioButton getRadioHotButton() {
        return this.mRadioReviewButton;
    }

    public RadioButton getRadioOfficialButton() {
        return this.mRadioForeshowButton;
    }

    public ViewPager getViewPager() {
        return this.mViewPager;
    }

    static class PagerAdapter extends FragmentPagerAdapter {
        /**
         * A value of -1 means no page has been primary yet, so the first call has no previous
         * fragment to clear.
         */
        private int mPrimaryPosition = -1;
        private Fragment[] fragmentsList;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public PagerAdapter(FragmentManager fm, Fragment[] fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

        @Override // android.support.v4.view.PagerAdapter
        public int getCount() {
            return this.fragmentsList.length;
        }

        @Override // android.support.v4.app.FragmentPagerAdapter
        public Fragment getItem(int position) {
            return this.fragmentsList[position];
        }

        @Override // android.support.v4.view.PagerAdapter
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override // android.support.v4.app.FragmentPagerAdapter, android.support.v4.view.PagerAdapter
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this often. The flags change only when the position really changes:
            // the old fragment gets setPrimary(false), then the new one gets setPrimary(true).
            if (this.mPrimaryPosition != position) {
                if (this.mPrimaryPosition != -1) {
                    // The previous fragment is looked up by position through getItem, which needs
                    // every entry to be a BaseFragment.
                    BaseFragment fragment = (BaseFragment) getItem(this.mPrimaryPosition);
                    fragment.setPrimary(false);
                }
                this.mPrimaryPosition = position;
                BaseFragment fragment2 = (BaseFragment) object;
                fragment2.setPrimary(true);
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override // android.support.v4.app.FragmentPagerAdapter, android.support.v4.view.PagerAdapter
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
