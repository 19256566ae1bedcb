/*
 * Builds and drives the post search screen for PostSearchActivity. initView inflates the layout
 * and wires the search box, history list and result list, and must run before any other method
 * because it sets the view fields. Searches go to activity.startSearch, and the activity answers
 * through showResult, showNoDataView, updateList and the loading methods. The progress view
 * doubles as the loading flag that gates paging, and the result adapter shares the posts list held
 * here.
 */
package com.baidu.tieba.postsearch;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The post search screen: a search box over two pages, the keyword history (page 0) and the
 * results (page 1, more pages load when the list is scrolled to its end), with a loading
 * indicator and a no-result view.
 */
public class PostSearchView {
    private final PostSearchActivity activity;
    /**
     * The same list object the result adapter holds, so changes here show only after
     * notifyDataSetChanged.
     */
    private final List<PostSearchData.PostInfo> posts = new ArrayList<>();
    private NavigationBar navigationBar;
    private EditText searchInput;
    private FrameLayout pages;
    private ListView historyList;
    private BdListView resultList;
    private View progress;
    private NoDataView noDataView;
    private ArrayAdapter<String> historyAdapter;
    private PostListAdapter resultAdapter;

    public PostSearchView(PostSearchActivity activity) {
        this.activity = activity;
    }

    public void initView() {
        this.activity.setContentView(R.layout.post_search_activity);
        this.navigationBar = (NavigationBar) this.activity.findViewById(R.id.post_search_navigation_bar);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setCenterTextTitle(this.activity.getString(R.string.post_search_title));
        this.searchInput = (EditText) this.activity.findViewById(R.id.post_search_input);
        // Only the keyboard's search action is consumed; other actions fall through to default
        // handling.
        this.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        this.activity.findViewById(R.id.post_search_button).setOnClickListener(v -> search());
        this.pages = (FrameLayout) this.activity.findViewById(R.id.post_search_pages);
        this.progress = this.activity.findViewById(R.id.post_search_progress);
        this.historyList = (ListView) this.activity.findViewById(R.id.post_search_history_list);
        this.historyAdapter = new ArrayAdapter<>(this.activity, R.layout.post_search_history_item, new ArrayList<>());
        this.historyList.setAdapter(this.historyAdapter);
        // Tapping a history keyword fills the box and searches at once, without the trim and empty
        // check of search().
        this.historyList.setOnItemClickListener((parent, view, position, id) -> {
            String keyword = this.historyAdapter.getItem(position);
            setSearchText(keyword);
            this.activity.startSearch(keyword);
        });
        this.resultList = (BdListView) this.activity.findViewById(R.id.post_search_result_list);
        this.resultAdapter = new PostListAdapter(this.activity, this.posts);
        this.resultList.setAdapter(this.resultAdapter);
        // Nothing happens while a load is shown; otherwise the model decides, and only when it
        // accepts is the loading view shown, which blocks further calls until hideLoadingView.
        this.resultList.setOnSrollToBottomListener(() -> {
            if (!isLoading() && this.activity.getSearchModel().requestMore()) {
                showLoadingView();
            }
        });
    }

    private void search() {
        // Input of only spaces trims to empty and starts no search.
        String keyword = this.searchInput.getText().toString().trim();
        if (keyword.length() > 0) {
            this.activity.startSearch(keyword);
        }
    }

    /** 0 shows the history, 1 the results. */
    public void switchPage(int page) {
        // Any value other than 0 or 1 hides both lists.
        this.historyList.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        this.resultList.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        // Going back to the history also hides the no-result view.
        if (page == 0) {
            hideNoDataView();
        }
    }

    public void showLoadingView() {
        this.progress.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        this.progress.setVisibility(View.GONE);
    }

    /**
     * Loading state is read from the progress view itself, so it must be hidden when a request
     * ends, or paging stays blocked.
     */
    public boolean isLoading() {
        return this.progress.getVisibility() == View.VISIBLE;
    }

    public void showNoDataView() {
        // Created on first need and reused after.
        if (this.noDataView == null) {
            this.noDataView = NoDataViewFactory.createView(this.activity, this.pages,
                    NoDataViewFactory.ImgOption.create(NoDataViewFactory.ImgType.NODATA),
                    NoDataViewFactory.TextOption.create(R.string.post_search_no_result), null);
        }
        // Clears the shown results, so the list behind the no-result view is empty.
        this.posts.clear();
        this.resultAdapter.notifyDataSetChanged();
        this.noDataView.setVisibility(View.VISIBLE);
    }

    public void hideNoDataView() {
        // Does nothing if the view was never created.
        if (this.noDataView != null) {
            this.noDataView.setVisibility(View.GONE);
        }
    }

    /** Shows a page of results; restart replaces the ones shown, else they are added after them. */
    public void showResult(int page, PostSearchData data, boolean restart) {
        switchPage(1);
        // A restart empties the list and scrolls back to the first row; otherwise the page is
        // appended, e.g. 20 shown plus 20 new gives 40.
        if (restart) {
            this.posts.clear();
            this.resultList.setSelection(0);
        }
        // A null page still switches to the results and refreshes them.
        if (data != null) {
            this.posts.addAll(data.postList);
        }
        this.resultAdapter.notifyDataSetChanged();
    }

    public void setSearchText(String keyword) {
        this.searchInput.setText(keyword);
        // Puts the cursor after the text; a null keyword sets the selection to 0.
        this.searchInput.setSelection(keyword == null ? 0 : keyword.length());
    }

    public void updateList(List<String> keywords) {
        // ArrayAdapter notifies its list on clear and addAll, so no extra refresh is needed; a
        // null list leaves the history empty.
        this.historyAdapter.clear();
        if (keywords != null) {
            this.historyAdapter.addAll(keywords);
        }
    }

    public void refreshPage() {
        this.historyAdapter.notifyDataSetChanged();
        this.resultAdapter.notifyDataSetChanged();
    }

    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        if (this.noDataView != null) {
            this.noDataView.onChangeSkinType(this.activity.getPageContext(), skinType);
        }
        // Refreshes both adapters so rows rebind with the new skin's colors.
        refreshPage();
    }

    public void onDestroy() {
        // Hides the soft keyboard tied to the search box so it does not stay up after the screen
        // goes.
        InputMethodManager input = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        }
    }
}
