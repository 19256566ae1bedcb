/*
 * Builds the forum-selection screen and keeps all forum rows loaded so far, plus the header row.
 * setForumData appends each page to forumItems and redraws the list. In hide-all mode, the list
 * shows only the header; restoreForumList brings the rows back. Scrolling to the bottom asks the
 * callback for more rows while more exist. The done button collects the ids of the selected rows
 * and hands them to saveForums. The show and hide methods swap the list for the no-data, loading
 * or network-retry views and toggle the navigation bar's bottom line.
 */
package com.baidu.tieba.setting.threadPrivacy.select.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.adp.widget.ListView.TypeListAdapter;
import com.baidu.adp.widget.ListView.TypeListItem;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.dialog.ConfirmDialog;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.PbListView;
import com.baidu.tbadk.util.BdListViewHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.setting.threadPrivacy.select.ThreadPrivacySelectCallback;
import com.baidu.tieba.setting.threadPrivacy.select.model.ForumItemModel;
import com.baidu.tieba.setting.threadPrivacy.select.model.ForumPrivacyData;
import com.baidu.tieba.setting.threadPrivacy.select.model.ThreadPrivacyHeaderModel;

import java.util.ArrayList;
import java.util.List;

public class ThreadPrivacySelectView {
    /**
     * Starts false, and only markSelectionMade sets it, to true. This class never resets it.
     */
    private boolean confirmEnabled; // 是否已允许点击完成按钮
    private final TextView cancelButton;
    private final TextView doneButton;
    private final ViewGroup mRootView;
    private final BdTypeListView mListView;
    private final BaseActivity mBaseActivity;
    private ThreadPrivacyAdapters adapter;
    private final PbListView loadMoreView;
    private final NavigationBar mNavigationBar;
    private ThreadPrivacySelectCallback listener;
    /**
     * Set from the hasMore argument of setForumData, and checked before a scroll-to-bottom load
     * starts.
     */
    private boolean mHasMore;
    private final NoDataView mNoDataView;
    /**
     * Collects rows across pages. It is cleared only when setForumData is called with reset, and
     * it is kept in hide-all mode so restoreForumList can show the rows again.
     */
    private List<ForumItemModel> forumItems = new ArrayList<>();
    /**
     * Replaced by data.header on each accepted setForumData call. Its hideAll flag decides whether
     * forum rows are shown.
     */
    private ThreadPrivacyHeaderModel headerModel = new ThreadPrivacyHeaderModel();
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cancel button is also built with this listener, but initListener gives it its
            // own finish handler, so only the done button matters here.
            if (v == doneButton) {
                List<String> selLists = new ArrayList<>();
                for (int i = 0; i < forumItems.size(); i++) {
                    ForumItemModel itemModel = forumItems.get(i);
                    if (itemModel != null && itemModel.isSelect) {
                        // Ids are turned into strings by concatenation. For example, selected ids
                        // 12 and 34 give ["12", "34"]. Every loaded row is scanned, not only the
                        // visible ones.
                        selLists.add("" + itemModel.forumId);
                    }
                }
                listener.saveForums(selLists);
            }
        }

    };


    /**
     * The buttons, list and footer must exist before initListener runs at the end. The adapter
     * receives the list view and the callback. The empty-state image size and margin come from
     * dimension resources.
     */
    public ThreadPrivacySelectView(BaseActivity activity, ThreadPrivacySelectCallback listener) {
        this.listener = listener;
        this.mBaseActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(this.mBaseActivity);
        mRootView = (ViewGroup) inflater.inflate(R.layout.thread_privacy_select_activity_layout, null);
        mNavigationBar = (NavigationBar) mRootView.findViewById(R.id.view_navigation_bar);
        cancelButton = mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, this.mBaseActivity.getString(R.string.cancel), mOnClickListener, true);
        doneButton = mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, this.mBaseActivity.getString(R.string.done), mOnClickListener, true);
        mNavigationBar.setCenterTextTitle(activity.getResources().getString(R.string.thread_privacy_choose_the_forum_to_hide));
        mNavigationBar.setBottomLineColor(R.color.cp_bg_line_c);
        mListView = (BdTypeListView) mRootView.findViewById(R.id.thread_privacy_list_view);
        adapter =  new ThreadPrivacyAdapters(activity,mListView, this.listener);
        loadMoreView = new PbListView(this.mBaseActivity);
        loadMoreView.createView();
        loadMoreView.setContainerBackgroundColorResId(R.color.cp_bg_line_e);
        loadMoreView.applyDefaultStyle();

        int imageWidth = DisplayUtils.getDimens(activity, R.dimen.ds480);
        int imageMarginTop = DisplayUtils.getDimens(activity, R.dimen.ds360);
        int imageHeight = DisplayUtils.getDimens(activity, R.dimen.ds300);
        String tipText = activity.getResources().getString(R.string.thread_privacy_select_no_data);
        NoDataViewFactory.TextOption dataViewFactory = new NoDataViewFactory.TextOption.Builder().setText(tipText).build();
        mNoDataView = NoDataViewFactory.createView(mBaseActivity, mRootView, NoDataViewFactory.ImageOption.create(NoDataViewFactory.ImgType.LOCAL, R.drawable.mv_no_data_image, imageHeight, imageMarginTop, imageWidth),
                dataViewFactory, null);
        mBaseActivity.setNetRefreshViewTopMargin(BdListViewHelper.NET_REFRESH_TOP_MARGIN);
        initListener();
    }


    public View getRootView() {
        return mRootView;
    }

    public void showNoDataView(){
        mNavigationBar.showBottomLine();
        // Hides the done button, so no save can start while the empty state is shown.
        doneButton.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
        SkinManager.setBackgroundColor(mRootView, R.color.cp_bg_line_d);
    }

    public void hideNoDataView(){
        mNavigationBar.hideBottomLine();
        doneButton.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
        SkinManager.setBackgroundColor(mRootView, R.color.cp_bg_line_d);
    }

    public void showLoadingView() {
        mNavigationBar.showBottomLine();
        // The list is hidden while the activity's loading overlay covers the root view.
        // hideLoadingView reverses both steps.
        mListView.setVisibility(View.GONE);
        mBaseActivity.showLoadingView(mRootView, true);
    }

    public void hideLoadingView() {
        mNavigationBar.hideBottomLine();
        mListView.setVisibility(View.VISIBLE);
        mBaseActivity.hideLoadingView(mRootView);
    }

    public void showNetRefreshView(String string) {
        mNavigationBar.showBottomLine();
        // The activity shows the network-retry view with the given text. The list stays hidden
        // until hideNetRefreshView makes it visible again.
        mListView.setVisibility(View.GONE);
        mBaseActivity.showNetRefreshView(mRootView, string, true);
    }

    public void hideNetRefreshView() {
        mNavigationBar.hideBottomLine();
        mListView.setVisibility(View.VISIBLE);
        mBaseActivity.hideNetRefreshView(mRootView);
    }

    public void initListener(){
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.finish();
            }
        });

        doneButton.setOnClickListener(mOnClickListener);

        mListView.setOnSrollToBottomListener(new BdListView.OnScrollToBottomListener() {
            public void onScrollToBottom() {
                // The isLoading check keeps repeated scroll events from firing more requests while
                // one page is still loading. The callback's onRefreshClicked is what fetches the
                // next page.
                if (!loadMoreView.isLoading() && mHasMore) {
                    loadMoreView.startLoadData();
                    listener.onRefreshClicked();
                }
            }
        });
    }

    public void setForumData(ForumPrivacyData data, boolean reset, boolean hasMore){
        // Input missing data, a header or a list is ignored, and the screen keeps its previous
        // rows.
        if(data == null || data.header == null || data.forumList == null){
            return;
        }
        mHasMore = hasMore;
        headerModel = data.header;
        // Pages accumulate. For example, a reset page of 20 rows followed by a non-reset page of
        // 20 rows leaves 40 rows, shown below the header.
        if(reset){
            forumItems.clear();
        }
        forumItems.addAll(data.forumList);
        List<TypeListItem> models = new ArrayList<>();
        models.add(headerModel);
        // In hide-all mode, only the header is shown, and the loaded rows stay in forumItems.
        if(headerModel.hideAll){
            headerModel.nextPageEnabled = false;
        }else{
            mListView.setNextPage(loadMoreView);
            headerModel.nextPageEnabled = true;
            models.addAll(forumItems);
        }
        mListView.setData(models);
        // The footer leaves its loading state, then shows "more" or "no more" according to
        // hasMore.
        loadMoreView.endLoadData();
        if (hasMore) {
            loadMoreView.showHasMore();
        } else {
            loadMoreView.showNoMore();
        }
    }

    public void showConfirmHideAllDialog(){
        // Hide-all mode is shown before the dialog opens. The confirm button keeps that mode and
        // logs a statistic. The cancel button dismisses the dialog and restores the forum list.
        showHideAllMode();
        ConfirmDialog dialog = new ConfirmDialog(mBaseActivity);
        dialog.setMessageId(R.string.thread_privacy_confirm_hide_all_forum);
        dialog.setPositiveButton(R.string.confirm, new ConfirmDialog.OnButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                TiebaStatic.log(new StatisticItem("c12519"));
                confirmDialog.dismiss();
            }
        });

        dialog.setNegativeButton(R.string.cancel, new ConfirmDialog.OnButtonClickListener(){
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                restoreForumList();
            }
        });

        // setCancelable(false) and the key listener, which swallows key code 4 (Android's back
        // key), leave the two buttons as the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (4 == keyCode) {
                    return true;
                }
                return false;
            }
        });
        dialog.create(mBaseActivity.getPageContext()).show();
    }

    /**
     * Reverses showHideAllMode. It re-adds every collected row below the header, reattaches the
     * paging footer and restores the normal background.
     */
    public void restoreForumList(){
        headerModel.hideAll = false;
        headerModel.nextPageEnabled = true;
        List<TypeListItem> models = new ArrayList<>();
        models.add(headerModel);
        models.addAll(forumItems);
        mListView.setData(models);
        mListView.setNextPage(loadMoreView);
        SkinManager.setBackgroundColor(mRootView, R.color.cp_bg_line_d);
    }

    public void onChangeSkinType() {
        mNoDataView.onChangeSkinType(mBaseActivity.getPageContext(), TbadkCoreApplication.getInst().getSkinType());
        loadMoreView.setLineColorResId(R.color.cp_bg_line_d);
        doneButton.setBackgroundDrawable(null);
        cancelButton.setBackgroundDrawable(null);
        cancelButton.setTextColor(SkinManager.getColorList(R.drawable.navi_confirm_btn_selector));
        mNavigationBar.onChangeSkinType(mBaseActivity.getPageContext(), TbadkCoreApplication.getInst().getSkinType());
        loadMoreView.changeSkin(TbadkCoreApplication.getInst().getSkinType());
        // Runs last so that the done button's color follows the new skin and still matches
        // confirmEnabled.
        updateConfirmButton();
    }

    public void markSelectionMade(){
        // Only the first call changes state and restyles the done button; later calls do nothing.
        if (!this.confirmEnabled) {
            this.confirmEnabled = true;
            updateConfirmButton();
        }
    }

    public void notifyDataSetChanged(){
        if(mListView.getAdapter() instanceof TypeListAdapter){
            ((TypeListAdapter) mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Returns false for an empty list. Otherwise the count starts at 1 and rises by one per
     * selected row, and the method returns true once the count passes 50. So 50 selected rows
     * reach 51 and return true, while 49 selected rows reach 50 and return false. Null rows are
     * skipped.
     */
    public boolean isSelectionOverLimit(){
        if(ListUtils.isEmpty(forumItems)){
            return  false;
        }
        int selectCnt = 1;
        for(ForumItemModel itemModel : forumItems){
            if(itemModel != null){
                if(itemModel.isSelect){
                    selectCnt++;
                }
                if(selectCnt > 50){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHideAllSelected(){
        return headerModel.hideAll;
    }


    public boolean isForumListEmpty(){
        return ListUtils.isEmpty(forumItems);
    }

    /**
     * Changes only the footer's display to "has more". It sends no request.
     */
    public void startLoadMore(){
        loadMoreView.showHasMore();
    }

    /**
     * Shows only the header, removes the paging footer and switches to a different background
     * color than the normal list uses.
     */
    private void showHideAllMode(){
        headerModel.hideAll = true;
        headerModel.nextPageEnabled = false;
        List<TypeListItem> models = new ArrayList<>();
        models.add(headerModel);
        mListView.setData(models);
        mListView.setNextPage(null);
        SkinManager.setBackgroundColor(mRootView, R.color.cp_bg_line_e);
    }

    /**
     * 根据 confirmEnabled 更新完成按钮的可点击状态和颜色。
     */
    private void updateConfirmButton(){
        if(confirmEnabled){
            doneButton.setClickable(true);
            doneButton.setTextColor(SkinManager.getColorList(R.drawable.navi_confirm_btn_selector));
        }else{
            doneButton.setClickable(false);
            SkinManager.setViewTextColor(doneButton, R.color.cp_cont_e);
        }
    }
}
