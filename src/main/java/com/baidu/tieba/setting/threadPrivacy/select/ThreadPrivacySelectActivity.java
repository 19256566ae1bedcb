/*
 * Runs the screen where the user picks which forums hide their threads, or hides all of them
 * through one header switch. onCreate starts the first page load and shows a loading view. Each
 * loaded page comes back through onForumInfoLoaded, which turns ForumInfo entries into
 * ForumItemModel rows plus one header model and passes them to the view. Row checks and the header
 * switch call back into this activity. saveForums turns the choice into a mask type and an id
 * string, sends it through the loader and keeps a result intent. onSaveResult returns that intent
 * only once the server reports success.
 */
package com.baidu.tieba.setting.threadPrivacy.select;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.setting.threadPrivacy.select.model.ForumItemModel;
import com.baidu.tieba.setting.threadPrivacy.select.model.ForumPrivacyData;
import com.baidu.tieba.setting.threadPrivacy.select.model.ForumPrivacyLoader;
import com.baidu.tieba.setting.threadPrivacy.select.model.ThreadPrivacyHeaderModel;
import com.baidu.tieba.setting.threadPrivacy.select.view.ThreadPrivacySelectView;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetForumPrivateInfo.DataRes;
import tbclient.GetForumPrivateInfo.ForumInfo;

public class ThreadPrivacySelectActivity extends BaseActivity implements ThreadPrivacySelectCallback {
    private ThreadPrivacySelectView selectView;
    private ForumPrivacyLoader presenter;
    /**
     * Built by saveForums and read by onSaveResult. It stays null until a save has started.
     */
    private Intent savedResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectView = new ThreadPrivacySelectView(this, this);
        setContentView(selectView.getRootView());
        presenter = new ForumPrivacyLoader(this, getUniqueId());
        presenter.loadFirstPage();
        // The loading view is shown here and hidden again at the start of every onForumInfoLoaded
        // call.
        selectView.showLoadingView();
    }

    @Override
    public void onForumInfoLoaded(int errorCode, String msg, DataRes data) {
        boolean hasMore = false;
        // Both overlays are hidden on every response, so each branch below only has to show the
        // view it needs.
        selectView.hideLoadingView();
        selectView.hideNoDataView();
        if (errorCode == 0) {
            if (data != null) {
                // The empty-state view appears only when this page is empty and nothing has been
                // shown yet. An empty later page goes to the else branch, which still advances the
                // page number.
                if (ListUtils.isEmpty(data.forum_list) && selectView.isForumListEmpty()) {
                    selectView.showNoDataView();
                } else {
                    // The page number is advanced only here, after a successful response with
                    // data.
                    presenter.increasePageNumber();
                    List<ForumItemModel> forumList = new ArrayList<>();
                    for (ForumInfo info : data.forum_list) {
                        if (info != null) {
                            ForumItemModel model = new ForumItemModel();
                            model.forumIcon = info.avatar;
                            model.forumName = info.forum_name;
                            model.forumId = info.forum_id;
                            // A forum starts checked only when is_hide is exactly "1". Any other
                            // value, null included, leaves it unchecked.
                            model.isSelect = "1".equals(info.is_hide);
                            forumList.add(model);
                        }
                    }
                    ForumPrivacyData forumData = new ForumPrivacyData();
                    ThreadPrivacyHeaderModel headerModel = new ThreadPrivacyHeaderModel();
                    // mask type 3 means all threads are hidden
                    if (data.mask_type == 3) {
                        headerModel.hideAll = true;
                    } else {
                        headerModel.hideAll = false;
                    }
                    forumData.forumList = forumList;
                    forumData.header = headerModel;
                    // has_more must equal 1; any other value ends paging.
                    if (data.has_more == 1) {
                        hasMore = true;
                    }
                    // isForumListEmpty is read before setForumData adds rows, so it is true for
                    // the batch of the first page.
                    selectView.setForumData(forumData, selectView.isForumListEmpty(), hasMore);
                }
            }
        } else if (selectView.isForumListEmpty()) {
            selectView.showNetRefreshView(msg);
        } else {
            selectView.startLoadMore();
        }
    }

    @Override
    public void onForumChecked(boolean isChecked) {
        if (isChecked) {
            // Only checking a forum is logged, but both directions mark a selection and refresh
            // the list.
            TiebaStatic.log(new StatisticItem("c12518"));
        }
        selectView.markSelectionMade();
        selectView.notifyDataSetChanged();
    }

    @Override
    public void onHideAllChecked(boolean isChecked) {
        // obj_type is 1 when the switch is turned on and 2 when it is turned off.
        StatisticItem item = new StatisticItem("c12517");
        selectView.markSelectionMade();
        if (isChecked) {
            item.addParam("obj_type", 1);
            selectView.showConfirmHideAllDialog();
        } else {
            item.addParam("obj_type", 2);
            selectView.restoreForumList();
        }
        TiebaStatic.log(item);
    }

    @Override
    public boolean isMaxSelectReached() {
        // ForumCard asks this before checking another forum. The limit itself is decided by the
        // view.
        return selectView.isSelectionOverLimit();
    }

    @Override
    public void onSaveResult(boolean isSuccess, String errMsg, int errorCode) {
        // The screen closes only on success, handing the saved choice back. On failure it stays
        // open and shows the error message.
        hideProgressBar();
        if (isSuccess) {
            setResult(-1, this.savedResult);
            finish();
        } else {
            DisplayUtils.showToast(this, errMsg);
        }
    }

    @Override
    public void saveForums(List<String> forumIds) {
        // A null list does nothing at all, not even the progress bar.
        if (forumIds != null) {
            // The network is checked before the progress bar is shown, so a failed check leaves no
            // spinner running.
            if (!NetworkUtils.isNetOk()) {
                DisplayUtils.showToast(this, AppResources.ResString.neterror);
                return;
            }
            showProgressBar();
            StringBuffer forumsStr = new StringBuffer();
            int maskType;
            int forumCount;
            // mask type: 3 hides all, 1 hides none, 4 hides the listed forums
            if (selectView.isHideAllSelected()) {
                maskType = 3;
                forumCount = 0;
            } else {
                forumCount = forumIds.size();
                if (forumCount == 0) {
                    maskType = 1;
                } else {
                    for (int i = 0; i < forumCount; i++) {
                        forumsStr.append(forumIds.get(i));
                        if (i != forumIds.size() - 1) {
                            forumsStr.append(",");
                        }
                    }
                    maskType = 4;
                }
            }
            // The result is kept until onSaveResult reports that the server saved it.
            presenter.setPrivacy(maskType, forumsStr.toString());
            Intent intent = new Intent();
            intent.putExtra("forum_count", forumCount);
            intent.putExtra("mask_type", maskType);
            this.savedResult = intent;
        }
    }

    @Override
    public void onRefreshClicked() {
        // Handled by the loader's reloadPage, unlike the retry button below, which restarts from
        // the first page.
        presenter.reloadPage();
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        // The retry view is swapped for the loading view, and loading starts again from the first
        // page.
        selectView.hideNetRefreshView();
        selectView.showLoadingView();
        presenter.loadFirstPage();
    }

    @Override
    protected void onChangeSkinType(int type) {
        super.onChangeSkinType(type);
        selectView.onChangeSkinType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loader together with the activity.
        presenter.onDestory();
    }
}
