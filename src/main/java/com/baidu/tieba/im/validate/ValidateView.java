/*
 * Builds and drives the validation page. It inflates validate_activity as the activity's content
 * and sets up a navigation bar whose back button finishes the activity. It also creates a list
 * backed by ValidateAdapter, whose scroll-to-bottom events go to the activity. The activity hands
 * loaded items in through setData and toggles the progress bar with setLoadingVisible.
 * onChangeSkinType restyles the layout, the navigation bar and the list dividers. destroy releases
 * the adapter and the activity reference, so onChangeSkinType must not be called after destroy.
 */
package com.baidu.tieba.im.validate;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.adp.base.BasePageView;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.im.data.ValidateItemData;

import java.util.List;

public class ValidateView extends BasePageView<ValidateActivity> {
    private ValidateActivity activity;
    private ValidateAdapter adapter;
    private View contentView;
    private ImageView emptyView;
    private BdListView listView;
    private ProgressBar loadingBar;
    private NavigationBar mNavigationBar;

    public ValidateView(ValidateActivity activity) {
        super(activity.getPageContext());
        this.activity = activity;
        // initView must run before the adapter is attached, because it is what finds listView.
        initView();
        this.adapter = new ValidateAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnSrollToBottomListener(this.activity);
    }

    void initView() {
        this.contentView = View.inflate(this.activity.getPageContext().getPageActivity(), AppResources.ResLayout.validate_activity, null);
        // The content view has to be set on the activity before this point. Otherwise the
        // activity-level findViewById on the next line could not find the navigation bar.
        this.activity.setContentView(this.contentView);
        this.mNavigationBar = (NavigationBar) this.activity.findViewById(AppResources.ResId.view_navigation_bar);
        this.mNavigationBar.setTitleText(this.activity.getPageContext().getString(AppResources.ResString.validate));
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateView.this.activity.finish();
            }
        });
        this.listView = (BdListView) this.contentView.findViewById(AppResources.ResId.validate_list);
        this.loadingBar = (ProgressBar) this.contentView.findViewById(AppResources.ResId.pro_load);
        // The progress bar starts hidden until the activity asks for it.
        setLoadingVisible(false);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.adapter != null) {
            this.adapter.destroy();
            this.adapter = null;
        }
        this.activity = null;
    }

    /**
     * Items are appended through the adapter. After destroy the adapter is null and this call does
     * nothing.
     */
    public void setData(List<ValidateItemData> memberDatas) {
        if (this.adapter != null) {
            this.adapter.setData(memberDatas);
        }
    }

    public void setLoadingVisible(boolean isShow) {
        this.loadingBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Type 1 counts as night mode. Any other value gets the day divider color. Both branches use
     * the same ds2 divider height.
     */
    public void onChangeSkinType(int type) {
        this.activity.getLayoutMode().setNightMode(type == 1);
        this.activity.getLayoutMode().onModeChanged(this.contentView);
        this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), type);
        if (type == 1) {
            this.listView.setDivider(new ColorDrawable(this.activity.getResources().getColor(AppResources.ColorRes.common_color_10179)));
            this.listView.setDividerHeight(this.activity.getResources().getDimensionPixelSize(AppResources.ResDimen.ds2));
            return;
        }
        this.listView.setDivider(new ColorDrawable(this.activity.getResources().getColor(AppResources.ColorRes.common_color_10241)));
        this.listView.setDividerHeight(this.activity.getResources().getDimensionPixelSize(AppResources.ResDimen.ds2));
    }

    public ImageView getEmptyView() {
        return this.emptyView;
    }

    public ValidateAdapter getValidateAdapter() {
        return this.adapter;
    }
}
