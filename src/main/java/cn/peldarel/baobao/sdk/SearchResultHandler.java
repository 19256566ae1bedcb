/*
 * Adapts the SearchResultListener interface to the activity, forwarding each search reply
 * unchanged to its onSearchResult.
 */
package cn.peldarel.baobao.sdk;

/**
 * Hands a search result to the screen.
 */
class SearchResultHandler implements SearchResultListener {
    final MatcherActivity activity;

    SearchResultHandler(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(SearchResponse response) {
        this.activity.onSearchResult(response);
    }
}
