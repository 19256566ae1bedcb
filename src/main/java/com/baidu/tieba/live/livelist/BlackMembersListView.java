/*
 * Builds the black-list screen inside the given activity. It sets the activity's layout and fills
 * the navigation bar with a title, a back button and an edit text button, whose clicks go to the
 * activity's onClick. It then creates the adapter for the list and a no-data view placed in the
 * root layout. The activity reaches these widgets through the getters and switches between the
 * list and the empty-state view with showNoDataTip.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseView;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tieba.R;

public class BlackMembersListView extends BdBaseView {
    private BdListView mBdListView;
    private View mBackButtom;
    private BlackMembersListAdapter mAdapter;
    private NavigationBar mNavigationBar;
    private BlackMembersListActivity mActivity;
    private TextView mEditBtn;
    private NoDataView mNoDataView;
    private ViewGroup mRootView;

    /**
     * The order is required. setContentView must come first because both init methods look up
     * views in that layout. initHeader must run before initList, because it sets mRootView, which
     * becomes the no-data view's parent.
     */
    public BlackMembersListView(BlackMembersListActivity activity) {
        super(activity.getPageContext());
        this.mActivity = activity;
        this.mActivity.setContentView(R.layout.live_black_members_activity);
        initHeader(this.mActivity);
        initList(this.mActivity);
    }

    private void initHeader(BlackMembersListActivity activity) {
        this.mRootView = (ViewGroup) this.mActivity.findViewById(R.id.rootView);
        this.mNavigationBar = (NavigationBar) this.mActivity.findViewById(R.id.view_navigation_bar);
        this.mNavigationBar.setTitleText(this.mActivity.getPageContext().getString(R.string.live_black_members_title));
        this.mBackButtom = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mBackButtom.setOnClickListener(this.mActivity);
        this.mEditBtn = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, this.mActivity.getPageContext().getString(R.string.members_edit));
        this.mEditBtn.setOnClickListener(this.mActivity);
    }

    public View getBackButtom() {
        return this.mBackButtom;
    }

    public TextView getEditBtn() {
        return this.mEditBtn;
    }

    private void initList(BlackMembersListActivity activity) {
        // The no-data view is created for mRootView with a fixed image and text. Its visibility is
        // controlled only through showNoDataTip.
        this.mNoDataView = NoDataViewFactory.createView(TbadkApplication.getInst(), this.mRootView, NoDataViewFactory.ImageOption.create(NoDataViewFactory.ImgType.NODATA), NoDataViewFactory.TextOption.create(activity.getPageContext().getString(R.string.live_black_members_no_data)), null);
        this.mBdListView = (BdListView) this.mActivity.findViewById(R.id.black_list);
        this.mAdapter = new BlackMembersListAdapter(this.mActivity);
        this.mBdListView.setAdapter(this.mAdapter);
    }

    /**
     * Skin type 1 turns on night mode for everything under the root view. The navigation bar and
     * the no-data view are then restyled through their own handlers.
     */
    public void onChangeSkinType(int skinType) {
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mRootView);
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), skinType);
        this.mNoDataView.onChangeSkinType(this.mActivity.getPageContext(), skinType);
    }

    public void refreshList() {
        this.mAdapter.notifyDataSetChanged();
    }

    public BdListView getBdListView() {
        return this.mBdListView;
    }

    public void setBdListView(BdListView mBdListView) {
        this.mBdListView = mBdListView;
    }

    public BlackMembersListAdapter getAdapter() {
        return this.mAdapter;
    }

    /**
     * Shows exactly one of the two: true hides the list and shows the tip, and false does the
     * reverse.
     */
    public void showNoDataTip(boolean show) {
        if (show) {
            this.mBdListView.setVisibility(View.GONE);
            this.mNoDataView.setVisibility(View.VISIBLE);
            return;
        }
        this.mBdListView.setVisibility(View.VISIBLE);
        this.mNoDataView.setVisibility(View.GONE);
    }
}
