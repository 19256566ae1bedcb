/*
 * Screen for searching posts. onCreate builds and initialises the view first, then creates the
 * model, reads the forum name from the launching intent and asks the model for its initial data.
 * startSearch stores the keyword, switches to page 1, starts the model's request and shows the
 * loading view. Results are handed to showResult, which chooses between the result view and the
 * no-data view. The view and model are reachable through getters, and the keyword and forum name
 * are public fields.
 */
package com.baidu.tieba.postsearch;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.tbadk.core.BaseFragmentActivity;

public class PostSearchActivity extends BaseFragmentActivity {
    private PostSearchModel searchModel;
    private PostSearchView searchView;
    public String mForumName;
    public String keyword;

    @Override // com.baidu.tbadk.core.BaseFragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.searchView = new PostSearchView(this);
        this.searchView.initView();
        this.searchModel = new PostSearchModel(this);
        // Called last because it uses the model, which must already exist.
        initData();
    }

    public void startSearch(String keyword2) {
        // The keyword is stored before requestSearch runs, so anything reading it during the
        // request sees the new value.
        this.keyword = keyword2;
        this.searchView.switchPage(1);
        this.searchModel.requestSearch();
        this.searchView.showLoadingView();
    }

    public void setSearchText(String keyword2) {
        this.searchView.setSearchText(keyword2);
    }

    public void refreshResults() {
        this.searchView.updateList(this.searchModel.listData);
    }

    public void showResult(int type, PostSearchData data, boolean restart) {
        // Only type 1 is checked for empty data. For example, type 1 with null data, or data whose
        // hasData is false, shows the no-data view. Any other type goes to showResult even when
        // data is null.
        if (type != 1 || (data != null && data.hasData())) {
            this.searchView.hideLoadingView();
            this.searchView.hideNoDataView();
            this.searchView.showResult(type, data, restart);
            return;
        }
        this.searchView.hideLoadingView();
        this.searchView.showNoDataView();
    }

    public boolean isLoading() {
        return this.searchView.isLoading();
    }

    public void refreshPage() {
        this.searchView.refreshPage();
    }

    public PostSearchModel getSearchModel() {
        return this.searchModel;
    }

    public PostSearchView getSearchView() {
        return this.searchView;
    }

    protected void onChangeSkinType(int skinType) {
        this.searchView.onChangeSkinType(skinType);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // mForumName stays null when the intent is missing or has no "forum_name" extra; the
            // initial load still runs.
            this.mForumName = intent.getStringExtra("forum_name");
        }
        this.searchModel.loadInitialData();
    }

    @Override // com.baidu.tbadk.core.BaseFragmentActivity
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate has created the view.
        if (this.searchView != null) {
            this.searchView.onDestroy();
        }
        super.onDestroy();
    }
}
